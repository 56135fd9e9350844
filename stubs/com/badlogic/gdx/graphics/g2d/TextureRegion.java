/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture, in its pixels. */
public class TextureRegion {
	Texture texture;
	int x, y, width, height;

	public TextureRegion (Texture texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion (Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setRegion (TextureRegion region) {
		texture = region.texture;
		x = region.x;
		y = region.y;
		width = region.width;
		height = region.height;
	}

	public Texture getTexture () {
		return texture;
	}

	public int getRegionWidth () {
		return width;
	}

	public int getRegionHeight () {
		return height;
	}

	public String toString () {
		return texture.path() + " [" + x + "," + y + " " + width + "x" + height + "]";
	}
}
