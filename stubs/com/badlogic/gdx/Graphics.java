/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public interface Graphics {
	public int getWidth ();

	public int getHeight ();

	public GL10 getGL10 ();

	/** Seconds the last frame took. */
	public float getDeltaTime ();

	public int getFramesPerSecond ();
}
