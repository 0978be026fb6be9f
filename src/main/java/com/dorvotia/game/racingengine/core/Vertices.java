package com.dorvotia.game.racingengine.core;

/**
 * A mesh's vertex data: positions, UVs, and normals and colours where a mesh has them (null
 * otherwise).
 */
public class Vertices {
	public Vector3BufferList points;
	public UvBufferList uvs;
	public Vector3BufferList normals;
	public Vector3BufferList colors;

	public Vertices (Vector3BufferList points, UvBufferList uvs, Vector3BufferList normals,
			Vector3BufferList colors) {
		this.points = points;
		this.uvs = uvs;
		this.normals = normals;
		this.colors = colors;
	}
}
