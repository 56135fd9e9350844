/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

/** Draws nothing: keeps where it looks. */
public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	public float viewportWidth, viewportHeight;

	public OrthographicCamera (float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	public void update () {
	}

	public void apply (GL10 gl) {
	}
}
