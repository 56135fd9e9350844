/* Stand-in of the early libGDX API that the game is written against: only the members the game calls. */
package com.badlogic.gdx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** Named values kept in a file under the user's home (.prefs/NAME); put only takes effect on disk at flush. */
public class Preferences {
	private final File file;
	private final Properties values = new Properties();

	public Preferences (String name) {
		file = new File(new File(System.getProperty("user.home"), ".prefs"), name);
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				values.load(in);
			} catch (IOException e) {
				throw new RuntimeException("Couldn't read preferences: " + file, e);
			}
		}
	}

	public int getInteger (String key) {
		return Integer.parseInt(values.getProperty(key, "0"));
	}

	public boolean getBoolean (String key) {
		return Boolean.parseBoolean(values.getProperty(key, "false"));
	}

	public void putInteger (String key, int value) {
		values.setProperty(key, Integer.toString(value));
	}

	public void putBoolean (String key, boolean value) {
		values.setProperty(key, Boolean.toString(value));
	}

	public void flush () {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			values.store(out, null);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't write preferences: " + file, e);
		}
	}
}
