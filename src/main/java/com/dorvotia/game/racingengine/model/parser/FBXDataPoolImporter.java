/*
 * Reads a binary model stream into meshes, skeletons (each with its own animation) and mesh
 * groups, then copies every mesh's cluster data onto the bones it links to. getModelPool reads a
 * header, then loops over typed records until a -1 marker and hands each record to getMesh,
 * getSkeleton or getGroup. getBone recurses through the bone tree and its keyframes. The header
 * must be read before any bone, because its test value sets the global Racing.testFlag, and
 * getBone checks that flag to decide whether extra matrix data follows. Binding runs only after
 * the whole stream is read.
 */
package com.dorvotia.game.racingengine.model.parser;

import com.dorvotia.game.racingengine.Racing;
import com.dorvotia.game.racingengine.animation.Animation;
import com.dorvotia.game.racingengine.animation.AnimationTrack;
import com.dorvotia.game.racingengine.animation.Bone;
import com.dorvotia.game.racingengine.animation.KeyFrame;
import com.dorvotia.game.racingengine.animation.Skeleton;
import com.dorvotia.game.racingengine.core.FacesBufferedList;
import com.dorvotia.game.racingengine.core.Mesh;
import com.dorvotia.game.racingengine.core.UvBufferList;
import com.dorvotia.game.racingengine.core.Vector3BufferList;
import com.dorvotia.game.racingengine.core.Vertices;
import com.dorvotia.game.racingengine.core.texture.TextureList;
import com.dorvotia.game.racingengine.math.Matrix4f;
import com.dorvotia.game.racingengine.math.Vector3f;
import com.dorvotia.game.racingengine.vos.TextureVo;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

public class FBXDataPoolImporter {
	
	/**
	 * Static, so every importer instance shares it; getModelPool switches it to big-endian when
	 * the first byte is 1.
	 */
	public static ByteOrder ORDER = ByteOrder.LITTLE_ENDIAN;
	
	public ArrayList<Mesh> meshs = new ArrayList<Mesh>();
	public ArrayList<Skeleton> skeletons = new ArrayList<Skeleton>();
	public ArrayList<Animation> animations = new ArrayList<Animation>();
	
	public ArrayList<MeshGroup> groups = new ArrayList<MeshGroup>();
	
	public void getModelPool(InputStream stream) throws IOException {
		BufferedInputStream bin = new BufferedInputStream(stream);
		
		// read() returns -1 at end of stream; that is not 1, so the order is left unchanged.
		int order = bin.read();
		if(order == 1) {
			ORDER = ByteOrder.BIG_ENDIAN;
		}
		
		// These two header integers are read only to move past them; their values are discarded.
		ReadCommon.readBigInt(bin);
		ReadCommon.readBigInt(bin);
		
		// When this is 1, the global flag is set, and getBone then reads one extra T/R/S triplet
		// for every bone.
		int test = ReadCommon.readBigInt(bin);
		if(test == 1) {
			Racing.testFlag = true;
		}
		
		// node records follow until a -1 type marker
		int type = ReadCommon.readBigInt(bin);
		while(type != -1) {
			if(type == FBXNodeAttributeType.MESH.value()) {
				Mesh mesh = getMesh(bin);
				
				meshs.add(mesh);
			} else if(type == FBXNodeAttributeType.SKELETON.value()) {
				
				// Each skeleton gets a new Animation, and getBone adds one track per keyed bone to
				// it, so skeletons and animations stay index-aligned.
				Animation animation = new Animation();
				
				Skeleton skeleton = getSkeleton(animation, bin);
				
				skeletons.add(skeleton);
				animations.add(animation);
			} else if(type == FBXNodeAttributeType.NULL.value()){
				// Passing meshs makes the group's child meshes also land in the flat mesh list, so
				// bindClusterData binds them too.
				MeshGroup group = getGroup(meshs, bin);
				
				groups.add(group);
			}
			
			type = ReadCommon.readBigInt(bin);
		}
		
		// Runs after the loop because a mesh and the skeleton it links to may appear in either
		// order.
		bindClusterData();
	}
	
	/**
	 * Reads a group record: a name and eight vectors, then nested records until -1. Only MESH
	 * children have a body read here.
	 */
	private static MeshGroup getGroup(ArrayList<Mesh> meshs, 
			InputStream bin) throws IOException {
		String name = ReadCommon.readString(bin);
		MeshGroup group = new MeshGroup(name);
		
		Vector3f vectorLT = ReadCommon.readVector3(bin);
		Vector3f vectorLR = ReadCommon.readVector3(bin);
		Vector3f vectorLS = ReadCommon.readVector3(bin);
		
		Vector3f vectorPreR = ReadCommon.readVector3(bin);
		
		Vector3f vectorPostR = ReadCommon.readVector3(bin);
		
		Vector3f vectorT = ReadCommon.readVector3(bin);
		Vector3f vectorR = ReadCommon.readVector3(bin);
		
		Vector3f vectorS = ReadCommon.readVector3(bin);
		
		group.localTranslation = vectorLT;
		group.localRotation = vectorLR;
		group.localScaling = vectorLS;
		group.preRotation = vectorPreR;
		
		group.postRotation = vectorPostR;
		// The stream holds T, R, S, but set takes scale, rotation, translation, so the order is
		// reversed here.
		group.GeometricM.set(vectorS, vectorR, vectorT);
		
		int cType = ReadCommon.readBigInt(bin);
		while(cType != -1) {
			if(cType == FBXNodeAttributeType.MESH.value()) {
				Mesh mesh = getMesh(bin);
				
				meshs.add(mesh);
				group.Meshs.add(mesh);
			}
			
			cType = ReadCommon.readBigInt(bin);
		}
		
		return group;
	}

	/**
	 * A skeleton has one root bone; getBone reads that bone's whole subtree.
	 */
	private static Skeleton getSkeleton(Animation animation, InputStream bin) throws IOException {
		Skeleton skeleton = new Skeleton();
		
		Bone bone = getBone(animation, bin);
		
		skeleton.addRootBone(bone);
		
		return skeleton;
	}
	
	/**
	 * Reads a mesh record in this order: id, name, eight vectors, control points,
	 * vertex-to-control map, indices, vertex floats, two float-buffer lists, another float buffer,
	 * textures, and clusters.
	 */
	private static Mesh getMesh(InputStream bin) throws IOException {
		long id = ReadCommon.readLong(bin);
		String name = ReadCommon.readString(bin);
		
		Vector3f vectorLT = ReadCommon.readVector3(bin);
		Vector3f vectorLR = ReadCommon.readVector3(bin);
		Vector3f vectorLS = ReadCommon.readVector3(bin);
		
		Vector3f vectorPreR = ReadCommon.readVector3(bin);
		
		Vector3f vectorPostR = ReadCommon.readVector3(bin);
		
		Vector3f vectorT = ReadCommon.readVector3(bin);
		Vector3f vectorR = ReadCommon.readVector3(bin);
		Vector3f vectorS = ReadCommon.readVector3(bin);
		
		int len = ReadCommon.readBigInt(bin);
		Vector3f[] controlPoints = ReadCommon.getVector3Array(bin, len);
		
		len = ReadCommon.readBigInt(bin);
		int[] vertexToControl = ReadCommon.getIntArray(bin, len);
		
		len = ReadCommon.readBigInt(bin); // === numOfIndices
		
		// Indices are 16-bit, so len indices take len*2 bytes; for example, 36 indices read 72
		// bytes.
		byte[] barr = new byte[len * 2];
		
		ByteBuffer ibb = ByteBuffer.allocateDirect(len * 2);
		// The raw bytes go into a native-order buffer, so the shorts are read in the platform's
		// order, not in ORDER.
		ibb.order(ByteOrder.nativeOrder());
		// readFully blocks until all bytes arrive or throws EOFException. The wrapper adds no
		// buffering, so later reads from bin continue right after the indices.
		new DataInputStream(bin).readFully(barr, 0, len* 2);
		ibb.put(barr);
		// rewind is needed after put so the short view starts at byte 0 and covers all len shorts.
		ShortBuffer indexBuffer = ((ByteBuffer) ibb.rewind()).asShortBuffer();
		
		indexBuffer.position(0);
		
		int numOfIndices = len;
		
		len = ReadCommon.readBigInt(bin);
		FloatBuffer vertexBuffer = ReadCommon.getFloatBuffer(bin, len);
		
		// The first float-buffer list is read and discarded, only to keep the stream in step.
		ReadCommon.getFloatBufferList(bin);
		
		ArrayList<FloatBuffer> textureBufferList = ReadCommon.getFloatBufferList(bin);
		
		len = ReadCommon.readBigInt(bin);
		
		// This counted float buffer is also consumed and dropped.
		ReadCommon.getFloatBuffer(bin, len);
		
		TextureList textureList = getTextureList(bin);
		
		// The vertex and UV lists are both sized by the index count, one entry per index.
		Vector3BufferList vertices = new Vector3BufferList(vertexBuffer, numOfIndices);
		UvBufferList uvs = new UvBufferList(textureBufferList.get(0), numOfIndices);
		
		Vertices lVertices = new Vertices(vertices, uvs, null , null);
		
		// The face count is the index count divided by 3; for example, 36 indices give 12
		// triangles.
		FacesBufferedList faces = new FacesBufferedList(indexBuffer, numOfIndices / 3);
		
		Mesh mesh = new Mesh(lVertices, textureList, faces);
		
		mesh.UniqueID = id;
		mesh.Name = name;
		mesh.vertexToControl = vertexToControl;
		mesh.controlPoints = controlPoints;
		mesh.localTranslation.set(vectorLT);
		mesh.localRotation.set(vectorLR);
		mesh.localScaling.set(vectorLS);
		mesh.preRotation.set(vectorPreR);
		mesh.postRotation.set(vectorPostR);
		
		mesh.GeometricM.set(vectorS, vectorR, vectorT);
		
		// The cluster count and clusters come after the texture list in the stream.
		len = ReadCommon.readBigInt(bin);
		for(int n = 0; n < len; n++) {
			FBXCluster cluster = getCluster(bin);
			
			mesh.clusterList.add(cluster);
		}
		
		return mesh;
	}
	
	/**
	 * Cluster fields are read with readInt, unlike the top-level counts, which use readBigInt.
	 */
	private static FBXCluster getCluster(InputStream bin) throws IOException {
		FBXCluster cluster = new FBXCluster();
		
		long id = ReadCommon.readLong(bin);
		cluster.linkId = id;
		
		int mode = ReadCommon.readInt(bin);
		cluster.linkMode = mode;
		
		int len = ReadCommon.readInt(bin);
		// Both arrays use the same len, so linkIndeices[i] is paired with weightValues[i].
		cluster.linkIndeices = ReadCommon.getIntArray(bin, len);
		cluster.weightValues = ReadCommon.getFloatArray(bin, len);
		
		Vector3f vectorT = ReadCommon.readVector3(bin);
		Vector3f vectorR = ReadCommon.readVector3(bin);
		Vector3f vectorS = ReadCommon.readVector3(bin);
		
		cluster.transformMatrix.set(vectorS, vectorR, vectorT);
		
		// The second triplet, again in T, R, S order, builds transformLinkMatrix.
		vectorT = ReadCommon.readVector3(bin);
		vectorR = ReadCommon.readVector3(bin);
		vectorS = ReadCommon.readVector3(bin);
		
		cluster.transformLinkMatrix.set(vectorS, vectorR, vectorT);
		
		return cluster;
	}

	/**
	 * Reads a bone, then its keys, then its children recursively, so bones appear in the stream in
	 * pre-order; a child's keys come after all of its parent's data.
	 */
	private static Bone getBone(Animation animation, InputStream bin) throws IOException {
		Bone bone = new Bone();
		
		long id = ReadCommon.readLong(bin);
		bone.setId(id);
		
		String name = ReadCommon.readString(bin);
		bone.setName(name);
		
		int type = ReadCommon.readInt(bin);
		bone.setType(type);
		
		Vector3f vectorT = ReadCommon.readVector3(bin);
		Vector3f vectorR = ReadCommon.readVector3(bin);
		Vector3f vectorS = ReadCommon.readVector3(bin);
		
		Vector3f vectorPreR = ReadCommon.readVector3(bin);
		
		Vector3f vectorPostR = ReadCommon.readVector3(bin);
		
		bone.setLT(vectorT);
		bone.setLR(vectorR);
		bone.setLS(vectorS);
		
		bone.setPreR(vectorPreR);
		
		bone.setPostR(vectorPostR);
		
		// This triplet exists only when the header test value was 1; reading it on any other
		// setting would shift every later field.
		if(Racing.testFlag) {
			vectorT = ReadCommon.readVector3(bin);
			vectorR = ReadCommon.readVector3(bin);
			vectorS = ReadCommon.readVector3(bin);
			
			Matrix4f matrix = new Matrix4f();
			matrix.set(vectorS, vectorR, vectorT);
			bone.testGlobalTransfromMatrix = matrix;
		}
		
		int keyCount = ReadCommon.readInt(bin);
		
		int i;
		// A bone with zero keys gets no track.
		if(keyCount > 0) {
			AnimationTrack track = new AnimationTrack();
			
			for(i = 0; i < keyCount; i++) {
				KeyFrame keyFrame = getKeyFrame(bin);
				track.addKeyFrame(keyFrame);
			}
			
			// update runs only after all keys have been added.
			track.update();
			track.bindNode(bone);

			
			animation.addTrack(track);
		}
		
		// Child bones are attached in stream order, and each one gets this bone as its parent.
		int childCount = ReadCommon.readInt(bin);
		
		if(childCount > 0) {
			for(i = 0; i < childCount; i++) {
				Bone cBone = getBone(animation, bin);
				
				bone.addChild(cBone);
				cBone.setParent(bone);
			}
		}
		
		return bone;
	}
	
	/**
	 * A keyframe is a long time followed by translation, rotation and scale vectors.
	 */
	private static KeyFrame getKeyFrame(InputStream bin) throws IOException{
		long time = ReadCommon.readLong(bin);
		Vector3f vectorT = ReadCommon.readVector3(bin);
		Vector3f vectorR = ReadCommon.readVector3(bin);
		Vector3f vectorS = ReadCommon.readVector3(bin);
		
		KeyFrame frame = new KeyFrame(time, vectorT, vectorR, vectorS);
		
		return frame;
	}
	
	/**
	 * Texture entries continue until an id of -1; the ids themselves are not stored.
	 */
	private static TextureList getTextureList(InputStream bin) throws IOException {
		TextureList list = new TextureList();
		long id = ReadCommon.readLong(bin);
		while(id != -1) {
			String name = ReadCommon.readString(bin);
			float offsetU = ReadCommon.readFloat(bin);
			float offsetV = ReadCommon.readFloat(bin);
			float scaleU = ReadCommon.readFloat(bin);
			float scaleV = ReadCommon.readFloat(bin);
			
			TextureVo vo = new TextureVo(name);
			vo.offsetU = offsetU;
			vo.offsetV = offsetV;
			vo.scaleU = scaleU;
			vo.scaleV = scaleV;
			
			list.add(vo);
			
			id = ReadCommon.readLong(bin);
		}
		return list;
	}
	
	/**
	 * For each mesh with clusters and each skeleton, the first cluster's linkId decides whether
	 * the mesh belongs to that skeleton; if it does, each cluster's data is copied onto the bone
	 * with the same id.
	 */
	private void bindClusterData() {
		for(Mesh mesh : meshs) {
			for(Skeleton skeleton : skeletons) {
				if(mesh.clusterList.size() > 0) {
					if (skeleton.getBone(mesh.clusterList.get(0).linkId) != null) {
						for(FBXCluster cluster : mesh.clusterList) {
							Bone bone = skeleton.getBone(cluster.linkId);
							
							bone.linkIndeices = cluster.linkIndeices;
							bone.weightValues = cluster.weightValues;
							bone.setLinkMode(cluster.linkMode);
							// These are plain reference assignments, so the bone and the cluster
							// share the same matrices and arrays.
							bone.transformMatrix = cluster.transformMatrix;
							bone.transformLinkMatrix = cluster.transformLinkMatrix;
						}
					}
				}
			}
		}
	}
	
}
