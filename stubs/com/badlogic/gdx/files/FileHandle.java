/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx.files;

import java.io.InputStream;

import com.badlogic.gdx.Files.FileType;

/** A file of the game's, found on the classpath; reading one that isn't there fails. */
public class FileHandle {
	private final String path;

	public FileHandle (String path, FileType type) {
		this.path = path;
	}

	public String path () {
		return path;
	}

	public InputStream read () {
		InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(path);
		if (in == null) throw new RuntimeException("File not found: " + path);
		return in;
	}

	public String readString () {
		try (InputStream in = read()) {
			return new String(in.readAllBytes(), "UTF-8");
		} catch (java.io.IOException e) {
			throw new RuntimeException("Couldn't read: " + path, e);
		}
	}
}
