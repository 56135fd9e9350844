/*
 * Checks the map that a level button in the grid opens, and the bonus shop on it, where buying
 * needs enough gold and enough magic at once.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Preferences;

public class MapTest extends GameTestBase {

	/**
	 * Counts how often what occurs in screen: the limit -1 keeps trailing empty parts, so "a.png
	 * b.png" split on ".png" gives three parts and a count of two.
	 */
	private static int count(String screen, String what) {
		return screen.split(java.util.regex.Pattern.quote(what), -1).length - 1;
	}

	@Test
	public void aLevelButtonOpensItsMapWithThePathUpToItTheShopAndNext() {
		Preferences saved = prefs();
		saved.putInteger("level", 50);
		saved.flush();
		// With level 50 saved, every level tried here is open; each map shows one path line per
		// level before it, six bonus slots and no stage point at a negative x.
		for (int level : new int[] {1, 10, 11, 40, 50}) {
			startGame();
			touch("bMenu0");
			touch(String.valueOf(level - 1));

			assertEquals("map", game.status);
			assertEquals(level, game.level);
			assertEquals(0, game.score);
			assertEquals(3, game.lives);
			String screen = app.screen();
			assertTrue(screen.contains("data/images/bgMap.jpg"));
			assertEquals("steps of the path to level " + level, level - 1, count(screen, "data/images/line.png"));
			assertEquals(6, count(screen, "data/images/bonusTile.png"));
			assertTrue(screen.contains("text \"NEXT\""));
			assertFalse(screen.contains("stagePoint.png [0,0 16x16] at -"));
		}
	}

	@Test
	public void buyTakesThePriceOnlyWhenGoldAndMagicBothCoverIt() {
		startGame();
		touch("bMenu0");
		touch("0");
		touch("0");
		assertTrue(app.screen().contains("text \"Magic Rock\""));
		assertTrue(app.screen().contains("text \"Not enough resources!\""));

		// The price is 30000 gold and 15000 magic: 40000 gold with 10000 magic fails on magic,
		// 20000 of each fails on gold, and 40000 with 20000 leaves 10000 and 5000.
		game.gold = 40000;
		game.magic = 10000;
		touch("btnBuy0");
		assertFalse(game.masBonus.get(0).bought);
		assertEquals(40000, game.gold);

		game.gold = 20000;
		game.magic = 20000;
		touch("btnBuy0");
		assertFalse(game.masBonus.get(0).bought);

		game.gold = 40000;
		touch("btnBuy0");
		assertTrue(game.masBonus.get(0).bought);
		assertEquals(10000, game.gold);
		assertEquals(5000, game.magic);
		// Bonus index 0 is saved under the key bonus1.
		assertTrue(prefs().getBoolean("bonus1"));
		assertFalse(app.screen().contains("text \"BUY\""));

		touch("0");
		assertTrue(app.screen().contains("text \"Active!\""));
	}
}
