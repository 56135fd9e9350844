/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx;

public interface ApplicationListener {
	public void create ();

	public void resize (int width, int height);

	public void render ();

	public void pause ();

	public void resume ();

	public void dispose ();
}
