/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shows its down region while pressed; clicked runs when a touch goes down and comes up on it. */
public class Button extends Actor {
	public interface ClickListener {
		public void clicked (Button button);
	}

	public ClickListener clickListener;
	private boolean pressed;
	private final TextureRegion up, down;

	public Button (String name, TextureRegion up, TextureRegion down) {
		super(name);
		this.up = up;
		this.down = down;
		width = up.getRegionWidth();
		height = up.getRegionHeight();
	}

	protected void draw (SpriteBatch batch, float offsetX, float offsetY) {
		batch.draw(pressed ? down : up, offsetX + x, offsetY + y, width, height);
	}

	protected boolean touchDown (float x, float y) {
		pressed = true;
		return true;
	}

	protected void touchUp (float x, float y) {
		pressed = false;
		if (x >= 0 && y >= 0 && x < width && y < height && clickListener != null) clickListener.clicked(this);
	}
}
