/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.math;

/** Keeps nothing: the stand-in draws to no screen. */
public class Matrix4 {
	public Matrix4 setToOrtho2D (float x, float y, float width, float height) {
		return this;
	}
}
