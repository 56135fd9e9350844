/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	public Music newMusic (FileHandle file);

	public Sound newSound (FileHandle file);
}
