/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx;

/** The running application's parts, set by the application before it calls create(). */
public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Audio audio;
	public static Files files;
}
