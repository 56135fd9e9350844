/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

/** Shows no particles, so it keeps no position: runs for its duration from start, counted by the time handed to draw. */
public class ParticleEffect {
	private int duration;
	private float elapsed;

	public void load (FileHandle effectFile, FileHandle imagesDir) {
		effectFile.readString();
	}

	/** In milliseconds. */
	public void setDuration (int duration) {
		this.duration = duration;
	}

	public void setPosition (float x, float y) {
	}

	public void start () {
		elapsed = 0;
	}

	public void draw (SpriteBatch batch, float delta) {
		elapsed += delta;
	}

	public boolean isComplete () {
		return elapsed * 1000 >= duration;
	}

	public void dispose () {
	}
}
