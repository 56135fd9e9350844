/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Draws its region stretched over its rectangle. */
public class Image extends Actor {
	public TextureRegion region;

	public Image (String name, Texture texture) {
		this(name, new TextureRegion(texture));
	}

	public Image (String name, TextureRegion region) {
		super(name);
		this.region = new TextureRegion(region.getTexture(), 0, 0, 0, 0);
		this.region.setRegion(region);
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	protected void draw (SpriteBatch batch, float offsetX, float offsetY) {
		batch.draw(region, offsetX + x, offsetY + y, width, height);
	}
}
