/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	public enum FileType {
		/** Shipped with the game: on the classpath. */
		Internal
	}

	public FileHandle getFileHandle (String path, FileType type);

	public FileHandle internal (String path);
}
