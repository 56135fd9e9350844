/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color WHITE = new Color();
}
