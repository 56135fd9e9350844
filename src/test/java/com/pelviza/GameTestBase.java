package com.pelviza;

import static org.junit.Assert.assertNotNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Runs the real game in the stand-in application with the start's own handler, its preferences in a
 * fresh home, and drives it through the application's frames and touches.
 */
abstract class GameTestBase {
	static final int W = 1024, H = 768;

	CandyMatchRemove game;
	HeadlessApplication app;
	private String userHome;
	private Path home;

	@Before
	public void freshHome() throws IOException {
		userHome = System.getProperty("user.home");
		home = Files.createTempDirectory("home");
		System.setProperty("user.home", home.toString());
	}

	@After
	public void restoreHome() throws IOException {
		System.setProperty("user.home", userHome);
		try (Stream<Path> paths = Files.walk(home)) {
			paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
	}

	void startGame() {
		game = new CandyMatchRemove(new Main());
		app = new HeadlessApplication(game, W, H);
	}

	/** What the game finds in its preferences when it starts. */
	static Preferences prefs() {
		return new Preferences("candy_match_remove");
	}

	Actor actor(String name) {
		Actor actor = game.grpSplash.findActor(name);
		if (actor == null) actor = game.grpGame.findActor(name);
		assertNotNull("no actor " + name, actor);
		return actor;
	}

	/** A touch at the middle of the actor (the game's groups sit at 0, 0). */
	void touch(Actor actor) {
		app.touch(screenX(actor), screenY(actor));
	}

	void touch(String name) {
		touch(actor(name));
	}

	static int screenX(Actor actor) {
		return (int)(actor.x + actor.width / 2);
	}

	static int screenY(Actor actor) {
		return (int)(H - actor.y - actor.height / 2);
	}

	/**
	 * From the menu through the level grid and the map to the game screen of the level, its tile hint closed. No line stands on
	 * the new board before its first frame, so no chance cascade clears the level's tiles before the test acts.
	 */
	void playLevel(int level) {
		touch("bMenu0");
		touch(String.valueOf(level - 1));
		Actor next = click("bNext");
		if (game.paused && "hint".equals(game.SplashStatus)) {
			app.up(screenX(next), screenY(next));
			next = click("btnClose");
		}
		noLines();
		app.up(screenX(next), screenY(next));
		settle();
	}

	/** The game started with the level saved as reached, then played as playLevel plays it. */
	void playSavedLevel(int level) {
		Preferences saved = prefs();
		saved.putInteger("level", level);
		saved.flush();
		startGame();
		playLevel(level);
	}

	/** The finger down on the actor and lifted, its click run with no frame after it yet; app.up lets that frame pass. */
	Actor click(String name) {
		Actor actor = actor(name);
		app.down(screenX(actor), screenY(actor));
		game.touchUp(screenX(actor), screenY(actor), 0, 0);
		return actor;
	}

	/** Frames until items stop falling and swapping. */
	void settle() {
		for (int i = 0; i < 3000 && (game.drop || game.startChange); i++)
			app.frame();
	}

	GameObject item(int x, int y) {
		return game.masItems.get(game.GetItemID(game.fw * y + x));
	}

	void setType(int x, int y, int type) {
		GameObject item = item(x, y);
		item.type = type;
		game.masField.get(item.cell).type = type;
	}

	/** Gives every item one of the first five types that the game deals such that no line stands anywhere. */
	void noLines() {
		for (int i = 0; i < game.masItems.size; i++) {
			GameObject item = game.masItems.get(i);
			setType(item.xp, item.yp, game.masType.get((item.xp + 2 * item.yp) % 5));
		}
	}

	void touchItem(int x, int y) {
		touch(item(x, y).btn);
	}

	int itemCount(int type) {
		int count = 0;
		for (int i = 0; i < game.masItems.size; i++)
			if (game.masItems.get(i).type == type) count++;
		return count;
	}
}
