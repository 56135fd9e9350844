/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import com.badlogic.gdx.files.FileHandle;

/** An image file; only its size is read. */
public class Texture {
	private final String path;
	private final int width, height;

	public Texture (FileHandle file) {
		path = file.path();
		try (InputStream in = file.read()) {
			BufferedImage image = ImageIO.read(in);
			if (image == null) throw new RuntimeException("Not an image: " + path);
			width = image.getWidth();
			height = image.getHeight();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load texture: " + path, e);
		}
	}

	public String path () {
		return path;
	}

	public int getWidth () {
		return width;
	}

	public int getHeight () {
		return height;
	}

	public void dispose () {
	}
}
