/*
 * Drives the game from the level grid onto the game screen of a level and checks that screen: the
 * board built from the level's layout, the tile and mode hints that pause play the first time, the
 * pause, music and sound buttons, and the keys that change level or clear the tiles. Each test
 * starts the game in a fresh home, so the preferences hold only what the test writes.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Preferences;

public class GameScreenTest extends GameTestBase {

	@Test
	public void nextOpensTheGameScreenOfTheLevel() {
		startGame();
		touch("bMenu0");
		touch("0");
		touch("bNext");

		assertEquals("game", game.status);
		// The tiles follow the first layout cell by cell; a cell whose layout value is 0 or 4 gets
		// a tile but no item, so the expected item count is the number of other nonzero cells.
		int[] layout = new Levels().masLevels[0];
		int items = 0;
		for (int cell = 0; cell < 160; cell++) {
			assertEquals(layout[cell], game.masTiles.get(cell).type);
			if (layout[cell] > 0 && layout[cell] != 4) items++;
		}
		assertEquals(items, game.masItems.size);
		String screen = app.screen();
		for (String part : new String[] {"bgStats.png", "timeBase.png", "timeScale.png", "bonusTile.png", "ButtonPause.png", "ButtonMusic.png",
			"ButtonSound.png", "text \"CLASSIC\"", "text \"MODERN\"", "text \"LAZY\"", "text \"Level: 1\""})
			assertTrue(part, screen.contains(part));
	}

	@Test
	public void onlyLevelsOneSixAndNineShowATileHintTheFirstTime() {
		Preferences saved = prefs();
		saved.putInteger("level", 9);
		saved.flush();
		startGame();
		// With level 9 saved, levels 1 to 9 are open in the grid; the array holds the hint each
		// level shows, with null where play must start unpaused.
		String[] hints = {"Smash all light brown tiles!", null, null, null, null, "Smashed dark brown tile becomes a light brown tile!", null, null,
			"Make a line near closed tile to smash it!"};
		for (int level = 1; level <= 9; level++) {
			touch("bMenu0");
			touch(String.valueOf(level - 1));
			touch("bNext");
			assertEquals("level " + level, hints[level - 1] != null, game.paused);
			if (game.paused) {
				assertTrue(app.screen().contains("text \"" + hints[level - 1] + "\""));
				touch("btnClose");
			}
			// bMenu leaves the game screen for the menu, so each round starts again from bMenu0.
			touch("bMenu");
		}
		// Level 1 a second time: its hint was already shown, so play starts unpaused.
		touch("bMenu0");
		touch("0");
		touch("bNext");
		assertFalse(game.paused);
	}

	@Test
	public void aModeButtonSwitchesTheModeWithAHintTheFirstTime() {
		startGame();
		playLevel(1);

		touch("bMode1");
		assertEquals(1, game.mode);
		assertTrue(game.paused);
		String screen = app.screen();
		assertTrue(screen.contains("text \"In modern game mode you have to select same type items.\""));
		// the hint covers the field: its backdrop is drawn after every item
		assertTrue(screen.indexOf("bgHintArea.png") > screen.lastIndexOf("items.png"));
		touch("btnClose");
		assertFalse(game.paused);
		assertEquals(1, game.mode);

		touch("bMode2");
		assertEquals(2, game.mode);
		assertTrue(app.screen().contains("text \"In lazy game mode you just have to touch the group of items.\""));
		touch("btnClose");

		touch("bMode0");
		assertEquals(0, game.mode);
		assertTrue(app.screen().contains("text \"In classic game mode you have to change 2 nearby\""));
		touch("btnClose");

		// A mode picked before shows no hint again, so the game stays unpaused.
		touch("bMode1");
		assertEquals(1, game.mode);
		assertFalse(game.paused);
	}

	@Test
	public void pauseStopsClockAndMusicAndMusicAndSoundButtonsToggleThem() {
		startGame();
		playLevel(1);

		touch(game.btnPause);
		assertTrue(game.paused);
		assertFalse(game.music.isPlaying());
		// In PlayTest a curFrameTime of 1 makes the next frame take a second off the clock; at 2 a
		// running clock would tick here, so unchanged minutes and seconds show that pause stops
		// it.
		game.curFrameTime = 2;
		int seconds = game.countSecLeft, minutes = game.countMinLeft;
		app.frame();
		assertEquals(seconds, game.countSecLeft);
		assertEquals(minutes, game.countMinLeft);
		touch(game.btnPause);
		assertFalse(game.paused);
		assertTrue(game.music.isPlaying());

		touch(game.btnMusic);
		assertFalse(game.music.isPlaying());
		// Pausing and resuming while the music is off must not start it again, and the music
		// button is then drawn from x 64 of its image.
		touch(game.btnPause);
		touch(game.btnPause);
		assertFalse(game.music.isPlaying());
		assertTrue(app.screen().contains("ButtonMusic.png [64,0"));

		touch(game.btnSound);
		assertFalse(game.soundPlay);
		touch(game.btnSound);
		assertTrue(game.soundPlay);
	}

	@Test
	public void keysGoToTheNextAndPreviousLevelAndXClearsTheTiles() {
		startGame();
		playLevel(1);

		// NUM_0 goes one level on and NUM_9 one level back, each checked after a frame.
		app.key("NUM_0");
		app.frame();
		assertEquals(2, game.level);
		assertTrue(app.screen().contains("text \"Level: 2\""));
		app.key("NUM_9");
		app.frame();
		assertEquals(1, game.level);
		assertTrue(app.screen().contains("text \"Level: 1\""));

		// X sets all 160 tiles to 1, the value a smashed tile ends at, which opens the stats
		// splash of a won level.
		app.key("X");
		for (int cell = 0; cell < 160; cell++)
			assertEquals(1, game.masTiles.get(cell).type);
		assertEquals("stats", game.SplashStatus);
	}
}
