/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

/** Draws nothing and keeps neither where it looks nor a viewport. */
public class OrthographicCamera {
	public final Vector3 position = new Vector3();

	public OrthographicCamera (float viewportWidth, float viewportHeight) {
	}

	public void update () {
	}

	public void apply (GL10 gl) {
	}
}
