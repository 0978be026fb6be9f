package com.dorvotia.game.racingengine.math;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class Matrix4fTest {
	@Test
	public void composition () {
		Vector3f s = new Vector3f (2, 3, 4), r = new Vector3f (90, 0, 90), t = new Vector3f (5, 6, 7);
		Matrix4f mt = new Matrix4f (), mr = new Matrix4f (), ms = new Matrix4f ();
		Matrix4f tr = new Matrix4f (), trs = new Matrix4f (), m = new Matrix4f ();
		mt.setT (t);
		mr.setR (r);
		ms.setS (s);
		Matrix4f.multiply (mt, mr, tr);
		Matrix4f.multiply (tr, ms, trs);
		m.set (s, r, t);
		assertArrayEquals (trs.m, m.m, 1e-5f);
		// degrees, about x then z: the y axis turns to z and stays there, scaled by 3
		assertArrayEquals (new float[] {0, 0, 3}, Arrays.copyOfRange (m.m, 4, 7), 1e-5f);

		// column by column, translation last; setS leaves it
		mt.setS (s);
		assertArrayEquals (new float[] {2, 0, 0, 0, 0, 3, 0, 0, 0, 0, 4, 0, 5, 6, 7, 1}, mt.m, 0);
	}
}
