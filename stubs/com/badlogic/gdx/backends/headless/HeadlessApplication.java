/*
 * Stand-in of a libGDX desktop application, for the early libGDX API that the game is written
 * against. It opens no window and plays no sound: its screen is the list of what the last frame
 * drew, and its touch screen and keys are commands, one a line, each taken between two frames.
 */
package com.badlogic.gdx.backends.headless;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Commands: touch X Y, down X Y, drag X Y, up X Y, key NAME (NUM_0, NUM_9, X), wait N, screen, quit.
 * X and Y are screen points counted from the top left. The same steps are methods too.
 */
public class HeadlessApplication implements Application, Graphics, Audio, Files, Input {
	private static final long FRAME_NANOS = 1000000000L / 60;
	private static final Map<String, Integer> KEYS = new HashMap<String, Integer>();
	static {
		KEYS.put("NUM_0", Keys.NUM_0);
		KEYS.put("NUM_9", Keys.NUM_9);
		KEYS.put("X", Keys.X);
	}

	private final ApplicationListener listener;
	private final int width, height;
	private InputProcessor processor;
	private int touchX, touchY, keyPressed = -1, frames, framesPerSecond;
	private boolean touched, justTouched;
	private long lastFrame = System.nanoTime(), secondStart = lastFrame;
	private float deltaTime;

	public HeadlessApplication (ApplicationListener listener, int width, int height) {
		this.listener = listener;
		this.width = width;
		this.height = height;
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.audio = this;
		Gdx.files = this;
		listener.create();
		listener.resize(width, height);
	}

	/** Renders one frame; deltaTime is the real time since the last one. */
	public void frame () {
		long now = System.nanoTime();
		deltaTime = (now - lastFrame) / 1e9f;
		lastFrame = now;
		frames++;
		if (now - secondStart >= 1000000000L) {
			framesPerSecond = frames;
			frames = 0;
			secondStart = now;
		}
		SpriteBatch.drawn.clear();
		listener.render();
		justTouched = false;
	}

	/** Finger down at x, y, a frame, finger up, a frame. */
	public void touch (int x, int y) {
		down(x, y);
		up(x, y);
	}

	public void down (int x, int y) {
		touchX = x;
		touchY = y;
		touched = true;
		justTouched = true;
		if (processor != null) processor.touchDown(x, y, 0, 0);
		frame();
	}

	public void drag (int x, int y) {
		touchX = x;
		touchY = y;
		if (processor != null) processor.touchDragged(x, y, 0);
		frame();
	}

	public void up (int x, int y) {
		touchX = x;
		touchY = y;
		touched = false;
		if (processor != null) processor.touchUp(x, y, 0, 0);
		frame();
	}

	/** The key held down for one frame. */
	public void key (String name) {
		Integer key = KEYS.get(name);
		if (key == null) throw new IllegalArgumentException("No such key: " + name);
		keyPressed = key;
		if (processor != null) processor.keyDown(key);
		frame();
		keyPressed = -1;
		if (processor != null) processor.keyUp(key);
	}

	/** What the last frame drew: each text and image with its place, one a line. */
	public String screen () {
		StringBuilder screen = new StringBuilder();
		for (String line : SpriteBatch.drawn)
			screen.append(line).append('\n');
		return screen.toString();
	}

	public void dispose () {
		listener.dispose();
	}

	/** Renders about 60 frames a second, taking the commands from in between frames, until quit or the end of in. */
	public void run (InputStream in) {
		final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<String>();
		final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		Thread readerThread = new Thread(() -> {
			try {
				for (String line; (line = reader.readLine()) != null;)
					commands.add(line);
			} catch (IOException e) {
				log("input", e.toString());
			}
			commands.add("quit");
		});
		readerThread.setDaemon(true);
		readerThread.start();
		int wait = 0;
		while (true) {
			frame();
			sleepUntilNextFrame();
			if (wait > 0) {
				wait--;
				continue;
			}
			String command = commands.poll();
			if (command == null) continue;
			String[] words = command.trim().split("\\s+");
			switch (words[0]) {
			case "":
				break;
			case "touch":
				touch(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				break;
			case "down":
				down(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				break;
			case "drag":
				drag(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				break;
			case "up":
				up(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				break;
			case "key":
				key(words[1]);
				break;
			case "wait":
				// the frame before the next command is the last
				wait = Integer.parseInt(words[1]) - 1;
				break;
			case "screen":
				System.out.print(screen());
				System.out.flush();
				break;
			case "quit":
				dispose();
				return;
			default:
				log("input", "unknown command: " + command);
			}
		}
	}

	private void sleepUntilNextFrame () {
		long left = lastFrame + FRAME_NANOS - System.nanoTime();
		if (left > 0) {
			try {
				TimeUnit.NANOSECONDS.sleep(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	// Application

	public Input getInput () {
		return this;
	}

	public Preferences getPreferences (String name) {
		return new Preferences(name);
	}

	public void log (String tag, String message) {
		System.out.println(tag + ": " + message);
	}

	// Graphics

	public int getWidth () {
		return width;
	}

	public int getHeight () {
		return height;
	}

	public GL10 getGL10 () {
		return mask -> {
		};
	}

	public float getDeltaTime () {
		return deltaTime;
	}

	public int getFramesPerSecond () {
		return framesPerSecond;
	}

	// Audio

	public Music newMusic (FileHandle file) {
		return new Music(file);
	}

	public Sound newSound (FileHandle file) {
		return new Sound(file);
	}

	// Files

	public FileHandle getFileHandle (String path, FileType type) {
		return new FileHandle(path, type);
	}

	public FileHandle internal (String path) {
		return new FileHandle(path, FileType.Internal);
	}

	// Input

	public int getX () {
		return touchX;
	}

	public int getY () {
		return touchY;
	}

	public boolean isTouched () {
		return touched;
	}

	public boolean justTouched () {
		return justTouched;
	}

	public boolean isKeyPressed (int key) {
		return key == keyPressed;
	}

	public void setInputProcessor (InputProcessor processor) {
		this.processor = processor;
	}

	public void setOnscreenKeyboardVisible (boolean visible) {
	}

	/** No keyboard stands behind it: the request is cancelled. */
	public void getTextInput (TextInputListener listener, String title, String text) {
		listener.cancled();
	}
}
