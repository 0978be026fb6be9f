package com.dorvotia.game.racingengine.core;

import com.dorvotia.game.racingengine.core.texture.TextureList;
import com.dorvotia.game.racingengine.math.Matrix4f;
import com.dorvotia.game.racingengine.math.Vector3f;
import com.dorvotia.game.racingengine.model.parser.FBXCluster;

import java.util.ArrayList;

/**
 * A mesh of a model pool: its vertices, textures and triangles, its transform, and the clusters
 * that link its control points to bones.
 */
public class Mesh {
	public long UniqueID;
	public String Name;

	public Vertices vertices;
	public TextureList textures;
	public FacesBufferedList faces;

	public int[] vertexToControl;
	public Vector3f[] controlPoints;

	public Vector3f localTranslation = new Vector3f ();
	public Vector3f localRotation = new Vector3f ();
	public Vector3f localScaling = new Vector3f ();
	public Vector3f preRotation = new Vector3f ();
	public Vector3f postRotation = new Vector3f ();

	public Matrix4f GeometricM = new Matrix4f ();

	public ArrayList<FBXCluster> clusterList = new ArrayList<FBXCluster> ();

	public Mesh (Vertices vertices, TextureList textures, FacesBufferedList faces) {
		this.vertices = vertices;
		this.textures = textures;
		this.faces = faces;
	}
}
