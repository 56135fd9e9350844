/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

/**
 * Draws nothing on a screen: every draw is written as a line to {@link #drawn}, with its rectangle
 * in screen points counted from the top left, as touches are.
 */
public class SpriteBatch {
	/** What all batches drew since the application last cleared it, one line a draw. */
	public static final List<String> drawn = new ArrayList<String>();

	private final Matrix4 projection = new Matrix4();

	public void begin () {
	}

	public void end () {
	}

	public void setColor (Color color) {
	}

	public Matrix4 getProjectionMatrix () {
		return projection;
	}

	public void draw (TextureRegion region, float x, float y, float width, float height) {
		drawn.add("image " + region + " at " + Math.round(x) + "," + Math.round(Gdx.graphics.getHeight() - y - height) + " "
			+ Math.round(width) + "x" + Math.round(height));
	}

	void drawText (String text, float x, float y) {
		drawn.add("text \"" + text + "\" at " + Math.round(x) + "," + Math.round(Gdx.graphics.getHeight() - y));
	}

	public void dispose () {
	}
}
