/*
 * A named set of meshes with its local translation, rotation and scaling, its pre- and
 * post-rotation, and a geometric matrix; the importer sets the name through the constructor and
 * fills the other fields afterwards.
 */
package com.dorvotia.game.racingengine.model.parser;

import com.dorvotia.game.racingengine.core.Mesh;
import com.dorvotia.game.racingengine.math.Matrix4f;
import com.dorvotia.game.racingengine.math.Vector3f;

import java.util.ArrayList;

public class MeshGroup {
	
	public String Name;
	
	public ArrayList<Mesh> Meshs = new ArrayList<Mesh>();
	
	public Vector3f localTranslation = new Vector3f();
	public Vector3f localRotation = new Vector3f();
	public Vector3f localScaling = new Vector3f();
	
	public Vector3f preRotation = new Vector3f();
	public Vector3f postRotation = new Vector3f();
	
	public Matrix4f GeometricM = new Matrix4f();
	
	public MeshGroup(String name) {
		Name = name;
	}
	
}
