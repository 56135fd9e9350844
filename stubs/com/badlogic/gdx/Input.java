/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx;

public interface Input {
	public static class Keys {
		public static final int NUM_0 = 7;
		public static final int NUM_9 = 16;
		public static final int X = 52;
	}

	/** Answers a text request: input with the text, or cancled when none is given. */
	public interface TextInputListener {
		public void input (String text);

		public void cancled ();
	}

	public int getX ();

	public int getY ();

	public boolean isTouched ();

	public boolean justTouched ();

	public boolean isKeyPressed (int key);

	public void setInputProcessor (InputProcessor processor);

	public void setOnscreenKeyboardVisible (boolean visible);

	public void getTextInput (TextInputListener listener, String title, String text);
}
