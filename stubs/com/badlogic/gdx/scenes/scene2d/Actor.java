/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** A thing on the stage; x and y are its bottom left corner in its parent, counted upwards. */
public class Actor {
	public final String name;
	public float x, y, width, height, rotation;
	public boolean touchable = true;
	/** Where the last hit fell, in this actor's own coordinates. */
	float hitX, hitY;

	public Actor (String name) {
		this.name = name;
	}

	/** Draws this actor, its parent's corner being at offsetX, offsetY on the stage. */
	protected void draw (SpriteBatch batch, float offsetX, float offsetY) {
	}

	/** The actor that takes a touch at x, y in its parent's coordinates, or null. */
	protected Actor hit (float x, float y) {
		if (!touchable || x < this.x || x >= this.x + width || y < this.y || y >= this.y + height) return null;
		hitX = x - this.x;
		hitY = y - this.y;
		return this;
	}

	protected boolean touchDown (float x, float y) {
		return true;
	}

	protected void touchUp (float x, float y) {
	}
}
