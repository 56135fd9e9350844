/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

/** Plays nothing aloud; keeps whether it is playing. */
public class Music {
	private boolean playing;

	public Music (FileHandle file) {
		file.readString();
	}

	public void setLooping (boolean looping) {
	}

	public void play () {
		playing = true;
	}

	public void stop () {
		playing = false;
	}

	public boolean isPlaying () {
		return playing;
	}

	public void dispose () {
		playing = false;
	}
}
