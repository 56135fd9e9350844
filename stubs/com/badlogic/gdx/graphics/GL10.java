/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.graphics;

public interface GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x00004000;

	public void glClear (int mask);
}
