/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Draws its text with the top left at x, y. */
public class Label extends Actor {
	public String text;
	private final BitmapFont font;

	public Label (String name, BitmapFont font, String text) {
		super(name);
		this.font = font;
		this.text = text;
	}

	protected void draw (SpriteBatch batch, float offsetX, float offsetY) {
		font.draw(batch, text, offsetX + x, offsetY + y);
	}
}
