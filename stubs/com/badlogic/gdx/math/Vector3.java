/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.math;

public class Vector3 {
	public Vector3 set (float x, float y, float z) {
		return this;
	}
}
