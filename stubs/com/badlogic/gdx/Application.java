/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx;

public interface Application {
	public Input getInput ();

	/** The preferences stored under this name; what the last flush wrote is read back. */
	public Preferences getPreferences (String name);

	public void log (String tag, String message);
}
