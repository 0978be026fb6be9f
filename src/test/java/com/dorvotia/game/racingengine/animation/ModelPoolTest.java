/*
 * Builds a binary model pool in memory with small writers and checks what FBXDataPoolImporter
 * makes of it: groups, meshes, textures, a skeleton with its animation track, and a cluster whose
 * weights end up on the bone it links. Counts go through big as big-endian ints, while other
 * numbers use the order that the first byte selects, which is 0 here and leaves little endian. The
 * same bytes are then read again through a stream that yields two bytes a call, and a second test
 * shows the static byte order switching.
 */
package com.dorvotia.game.racingengine.animation;

import static org.junit.Assert.*;

import com.dorvotia.game.racingengine.core.Mesh;
import com.dorvotia.game.racingengine.model.parser.FBXCluster;
import com.dorvotia.game.racingengine.model.parser.FBXDataPoolImporter;
import com.dorvotia.game.racingengine.model.parser.ReadCommon;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.After;
import org.junit.Test;

public class ModelPoolTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream ();

	private ByteBuffer le (int n) {
		return ByteBuffer.allocate (n).order (ByteOrder.LITTLE_ENDIAN);
	}

	private void put (ByteBuffer b) {
		// Writes the whole backing array, so each buffer must be allocated at exactly the size it
		// fills.
		out.write (b.array (), 0, b.capacity ());
	}

	private void big (int v) {
		put (ByteBuffer.allocate (4).putInt (v));
	}

	private void i (int... v) {
		for (int x : v) put (le (4).putInt (x));
	}

	private void l (long v) {
		put (le (8).putLong (v));
	}

	private void f (float... v) {
		for (float x : v) put (le (4).putFloat (x));
	}

	/**
	 * The length prefix counts chars while the bytes come from the default charset; the two match
	 * only for ASCII names like those used here.
	 */
	private void s (String v) {
		i (v.length ());
		out.write (v.getBytes (), 0, v.length ());
	}

	/** LT, LR, LS, PreR, PostR, then T (1, 2, 3), R, S */
	private void transforms () {
		f (new float[15]);
		f (1, 2, 3, 0, 0, 0, 1, 1, 1);
	}

	private void bone (long id, int keys, int children) {
		l (id);
		s ("b" + id);
		i (2);
		f (new float[15]);
		i (keys);
		for (int k = 0; k < keys; k++) {
			l (k * 1000);
			f (k, 0, 0, 0, 0, 0, 1, 1, 1);
		}
		i (children);
	}

	@After
	public void order () {
		// ORDER is static and byteOrder leaves it big endian, so it is reset after every test to
		// keep later imports reading little endian.
		FBXDataPoolImporter.ORDER = ByteOrder.LITTLE_ENDIAN;
	}

	@Test
	public void readsPoolAndBindsClusters () throws IOException {
		out.write (0);
		big (1); big (0); big (0);
		big (1); // group "car" holding one mesh
		s ("car");
		transforms ();
		big (4);
		l (5);
		s ("body");
		transforms ();
		big (3); f (0, 0, 0, 1, 0, 0, 0, 1, 0);
		big (3); i (0, 1, 2);
		// The face indices go as shorts in the platform's native order, not little endian like the
		// ints around them.
		big (3); put (ByteBuffer.allocate (6).order (ByteOrder.nativeOrder ()).putShort ((short) 0).putShort ((short) 2).putShort ((short) 1));
		big (9); f (new float[9]);
		i (0);
		i (1); i (6); f (0, 0, 1, 0, 0, 0.5f);
		big (0);
		l (7); s ("tex"); f (0.5f, 0, 1, 1); l (-1);
		big (1); // cluster linking the child bone
		l (11); i (0); i (2); i (0, 2); f (0.25f, 0.75f);
		f (new float[18]);
		big (-1);
		big (3); // skeleton: root 10, child 11 with two keyframes
		bone (10, 0, 1);
		bone (11, 2, 0);
		big (-1);

		FBXDataPoolImporter pool = new FBXDataPoolImporter ();
		pool.getModelPool (new ByteArrayInputStream (out.toByteArray ()));

		assertEquals (1, pool.meshs.size ());
		Mesh mesh = pool.meshs.get (0);
		assertSame (mesh, pool.groups.get (0).Meshs.get (0));
		assertEquals ("car", pool.groups.get (0).Name);
		// T (1, 2, 3) from transforms is stored column by column, so its z of 3 sits at m[14].
		assertEquals (3f, pool.groups.get (0).GeometricM.m[14], 0);
		assertEquals ("body", mesh.Name);
		assertEquals (5, mesh.UniqueID);
		assertEquals (1f, mesh.controlPoints[2].y, 0);
		assertArrayEquals (new int[] {0, 1, 2}, mesh.vertexToControl);
		assertEquals (2, mesh.faces.buffer.get (1));
		assertEquals (1, mesh.faces.faces);
		assertEquals (0.5f, mesh.vertices.uvs.buffer.get (5), 0);
		assertEquals (0.5f, mesh.textures.get (0).offsetU, 0);

		Skeleton skeleton = pool.skeletons.get (0);
		Bone root = skeleton.getBone (10), child = skeleton.getBone (11);
		assertSame (root, skeleton.roots.get (0));
		assertSame (child, root.children.get (0));
		assertSame (root, child.parent);
		assertNull (skeleton.getBone (12));
		assertNull (root.animationTrack);
		assertSame (child.animationTrack, pool.animations.get (0).AnimTracks.get (0));
		assertEquals (1000, child.animationTrack.getKeyFrame (1).getTime ());

		FBXCluster cluster = mesh.clusterList.get (0);
		assertArrayEquals (new int[] {0, 2}, child.linkIndeices);
		assertArrayEquals (new float[] {0.25f, 0.75f}, child.weightValues, 0);
		assertSame (cluster.transformLinkMatrix, child.transformLinkMatrix);
		assertNull (root.weightValues);

		// a source that hands out two bytes a read gives the same mesh
		FBXDataPoolImporter slow = new FBXDataPoolImporter ();
		// Read calls return at most two bytes and available reports none, so equal results show
		// the importer keeps reading until each value is complete.
		slow.getModelPool (new FilterInputStream (new ByteArrayInputStream (out.toByteArray ())) {
			@Override
			public int read (byte[] b, int off, int len) throws IOException {
				return super.read (b, off, Math.min (len, 2));
			}

			@Override
			public int available () {
				return 0;
			}
		});
		assertEquals (2, slow.meshs.get (0).faces.buffer.get (1));
		assertEquals (0.5f, slow.meshs.get (0).textures.get (0).offsetU, 0);
	}

	@Test
	public void byteOrder () throws IOException {
		byte[] one = {0, 0, 0, 1};
		assertEquals (1, ReadCommon.readBigInt (new ByteArrayInputStream (one)));
		// readBigInt always reads 0, 0, 0, 1 as 1, while readInt under little endian gives 1 << 24
		// = 16777216.
		assertEquals (1 << 24, ReadCommon.readInt (new ByteArrayInputStream (one)));
		// a first byte of 1 turns the stream big endian
		new FBXDataPoolImporter ().getModelPool (new ByteArrayInputStream (
				new byte[] {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1}));
		assertEquals (1, ReadCommon.readInt (new ByteArrayInputStream (one)));
		assertEquals (1, ReadCommon.readBigInt (new ByteArrayInputStream (one)));
	}
}
