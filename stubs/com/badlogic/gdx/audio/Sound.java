/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

/** Plays nothing aloud. */
public class Sound {
	public Sound (FileHandle file) {
		file.readString();
	}

	public void play () {
	}

	public void dispose () {
	}
}
