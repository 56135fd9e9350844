/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx;

/** Receives the touches and keys of the screen; x and y are counted from the top left. */
public interface InputProcessor {
	public boolean keyDown (int keycode);

	public boolean keyUp (int keycode);

	public boolean keyTyped (char character);

	public boolean touchDown (int x, int y, int pointer, int button);

	public boolean touchUp (int x, int y, int pointer, int button);

	public boolean touchDragged (int x, int y, int pointer);

	public boolean touchMoved (int x, int y);

	public boolean scrolled (int amount);
}
