/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.files.FileHandle;

/** A font from a BMFont text descriptor: text is measured by its line height and glyph advances. */
public class BitmapFont {
	public static class TextBounds {
		public float width, height;
	}

	private final Map<Integer, Integer> advances = new HashMap<Integer, Integer>();
	private float lineHeight;

	public BitmapFont (FileHandle fontFile, boolean flip) {
		for (String line : fontFile.readString().split("\n")) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("common")) lineHeight = Integer.parseInt(value(words, "lineHeight"));
			if (words[0].equals("char")) advances.put(Integer.parseInt(value(words, "id")), Integer.parseInt(value(words, "xadvance")));
		}
		if (lineHeight == 0) throw new RuntimeException("No line height in font: " + fontFile.path());
	}

	private static String value (String[] words, String key) {
		for (String word : words)
			if (word.startsWith(key + "=")) return word.substring(key.length() + 1);
		return "0";
	}

	public float getLineHeight () {
		return lineHeight;
	}

	public TextBounds getBounds (CharSequence text) {
		TextBounds bounds = new TextBounds();
		for (int i = 0; i < text.length(); i++) {
			Integer advance = advances.get((int)text.charAt(i));
			if (advance != null) bounds.width += advance;
		}
		bounds.height = lineHeight;
		return bounds;
	}

	/** Draws the text with its top left at x, y (y counted upwards). */
	public void draw (SpriteBatch batch, CharSequence text, float x, float y) {
		batch.drawText(text.toString(), x, y);
	}

	public void dispose () {
	}
}
