/*
 * Checks the main menu: what starting loads from saved preferences, the level grid behind PLAY,
 * the scores, help and credits screens, and that going back to the menu saves the run and shows
 * the ad banner again after a menu item hid it.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MenuTest extends GameTestBase {

	@Test
	public void startBuildsTheMenuStartsTheMusicAndLoadsWhatWasSaved() {
		Preferences saved = prefs();
		saved.putInteger("level", 3);
		saved.putInteger("gold", 1234);
		saved.putInteger("magic", 567);
		saved.putBoolean("bonus2", true);
		saved.putInteger("scores1", 999);
		saved.flush();
		startGame();
		app.frame();

		assertEquals("menu", game.status);
		for (String item : new String[] {"PLAY", "SCORES", "HELP", "CREDITS", "EXIT"})
			assertTrue(item, app.screen().contains("text \"" + item + "\""));
		assertTrue(app.screen().contains("data/images/title.png"));
		assertTrue(game.music.isPlaying());
		assertEquals(3, game.levelSaved);
		assertEquals(1234, game.gold);
		assertEquals(567, game.magic);
		assertFalse(game.masBonus.get(0).bought);
		assertTrue(game.masBonus.get(1).bought);
		// The saved scores1 fills the first slot, and the list still holds ten entries though only
		// one was saved.
		assertEquals(999, game.masScores.get(0).score);
		assertEquals(10, game.masScores.size);
	}

	@Test
	public void playOpensTheLevelGridWithOnlyTheSavedLevelsOpen() {
		Preferences saved = prefs();
		saved.putInteger("level", 2);
		saved.flush();
		startGame();
		touch("bMenu0");

		assertEquals("levels", game.status);
		// Buttons are named by zero-based index, so button i is level i + 1; with level 2 saved
		// only buttons 0 and 1 take touches.
		for (int i = 0; i < 50; i++) {
			Actor button = actor(String.valueOf(i));
			assertEquals("level " + (i + 1), i < 2, button.touchable);
		}
		assertTrue(app.screen().contains("text \"2\""));
		assertFalse(app.screen().contains("text \"3\""));
		// Touching the locked third level leaves the grid open.
		touch("2");
		assertEquals("levels", game.status);
	}

	@Test
	public void scoresHelpAndCreditsShowTheirTexts() {
		Preferences saved = prefs();
		saved.putInteger("scores1", 4321);
		saved.flush();
		startGame();

		touch("bMenu1");
		assertEquals("scores", game.status);
		assertTrue(app.screen().contains("text \"SCORES\""));
		assertTrue(app.screen().contains("text \"4321\""));
		assertTrue(app.screen().contains("text \"10.\""));
		touch("bMenu");

		touch("bMenu2");
		assertEquals("help", game.status);
		assertTrue(app.screen().contains("text \"- match 3 and more same items to collect them.\""));
		touch("bMenu");

		touch("bMenu3");
		assertEquals("credits", game.status);
		assertTrue(app.screen().contains("text \"Sam Carter (c) 2014\""));
	}

	@Test
	public void menuGoesBackSavingAGameAndMenuItemsHideAdsWhileMenuShowsThem() {
		startGame();
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Main reports the banner through Gdx.app.log, read back here from standard output, so
		// System.out is swapped and put back in finally even when an assertion fails.
		System.setOut(new PrintStream(log, true));
		try {
			playLevel(1);
			assertTrue(log.toString().contains("ads hidden"));
			assertFalse(log.toString().contains("ads shown"));
			// Score and level are set by hand so the save on leaving can be checked: 777 becomes
			// the top score and 4 the reached level.
			game.score = 777;
			game.level = 4;
			touch("bMenu");
		} finally {
			System.setOut(out);
		}

		assertEquals("menu", game.status);
		assertTrue(log.toString().contains("ads shown"));
		assertTrue(app.screen().contains("text \"PLAY\""));
		assertEquals(777, prefs().getInteger("scores1"));
		assertEquals(4, prefs().getInteger("level"));
	}
}
