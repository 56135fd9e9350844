/*
 * Plays level 1, and at times other levels, through touches and frames in all three modes: classic
 * swaps that must make a line, modern groups dragged over items of one type, and lazy groups
 * touched once. It also checks the countdown and the lose splash, the stats splash after the last
 * tile, a bought bonus, the extra life and what a restart keeps. Most tests first give the board a
 * known layout with noLines and setType, then settle until items stop moving.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.actors.Button;

public class PlayTest extends GameTestBase {

	/** Items of the type at (5,2), (6,2) and (8,2), no line anywhere, then (8,2) swapped with (7,2) in classic mode. */
	private void swapIntoLine(int type) {
		// After the swap, (5,2), (6,2) and (7,2) share the type, a line of three; (5,2) stands on
		// cell 16 × 2 + 5 = 37, whose tile the tests expect smashed.
		noLines();
		setType(5, 2, type);
		setType(6, 2, type);
		setType(8, 2, type);
		touchItem(8, 2);
		touchItem(7, 2);
	}

	private void drag(int x, int y) {
		Button button = item(x, y).btn;
		app.drag(screenX(button), screenY(button));
	}

	@Test
	public void classicKeepsOnlyASwapThatMakesALineAndRemovesIt() {
		startGame();
		playLevel(1);
		int score = game.score, gold = game.gold, magic = game.magic;
		touchItem(8, 5);
		// a touch on the stats bar, outside the field, takes no item
		app.touch(300, 30);
		// The selected item is the first entry of masDelete, and the stray touch leaves it there.
		assertSame(item(8, 5), game.masDelete.get(0));
		touchItem(7, 5);
		settle();
		// noLines left no line, so swapping with (7,5) makes none and is undone: score, items and
		// field cells (16 × row + column) keep their old types.
		assertEquals(score, game.score);
		assertEquals(4, item(8, 5).type);
		assertEquals(3, item(7, 5).type);
		assertEquals(4, game.masField.get(16 * 5 + 8).type);
		assertEquals(3, game.masField.get(16 * 5 + 7).type);

		swapIntoLine(6);
		settle();
		// The line gives at least 90 points, and the board refills to its 64 items with every
		// item's type matching its field cell.
		assertTrue(game.score >= score + 90);
		assertTrue(game.gold > gold);
		assertTrue(game.magic > magic);
		assertEquals(1, game.masTiles.get(37).type);
		assertEquals(64, game.masItems.size);
		for (int i = 0; i < game.masItems.size; i++) {
			GameObject item = game.masItems.get(i);
			assertEquals(item.type, game.masField.get(item.cell).type);
		}
	}

	@Test
	public void modernRemovesTheDraggedGroupOnceOnRelease() {
		startGame();
		playLevel(1);
		game.mode = 1;
		setType(5, 3, 6);
		setType(6, 3, 6);
		setType(7, 3, 6);
		setType(7, 4, 6);
		setType(8, 4, 5);
		int score = game.score;
		Button first = item(5, 3).btn, last = item(8, 4).btn;

		app.down(screenX(first), screenY(first));
		drag(6, 3);
		drag(7, 3);
		drag(7, 4);
		drag(8, 4);
		// The drag covers four items of type 6; (8,4) is of type 5, so masDelete holds four and no
		// points are given before release.
		assertEquals(4, game.masDelete.size);
		assertEquals(score, game.score);
		app.up(screenX(last), screenY(last));
		for (int i = 0; i < 5; i++)
			app.frame();
		// Release removes the four once: 160 points and 60 items after a few frames.
		assertEquals(score + 160, game.score);
		assertEquals(60, game.masItems.size);
	}

	@Test
	public void lazyRemovesAGroupOfThreeOrMoreOnly() {
		startGame();
		playLevel(1);
		game.mode = 2;
		setType(5, 5, 6);
		setType(6, 5, 6);
		setType(6, 6, 6);
		setType(9, 7, 6);
		setType(10, 7, 6);
		int score = game.score;

		// The pair at (9,7) and (10,7) is too small to remove; the L of (5,5), (6,5) and (6,6)
		// joins across and down, scoring 90 and leaving 61 items.
		touchItem(9, 7);
		assertEquals(score, game.score);
		assertEquals(64, game.masItems.size);
		touchItem(5, 5);
		assertEquals(score + 90, game.score);
		assertEquals(61, game.masItems.size);
	}

	@Test
	public void clockCountsDownAndAtZeroTryAgainCostsALifeAndRestarts() {
		startGame();
		playLevel(1);
		game.countMinLeft = 5;
		game.countSecLeft = 0;
		// A curFrameTime of 1 makes this frame take one second: 5:00 becomes 4:59, shown as 04:59.
		game.curFrameTime = 1;
		app.frame();
		assertEquals(4, game.countMinLeft);
		assertEquals(59, game.countSecLeft);
		assertEquals("04:59", game.GameTime);

		game.countMinLeft = 0;
		game.countSecLeft = 0;
		game.curFrameTime = 1;
		app.frame();
		assertEquals("lose", game.SplashStatus);
		assertTrue(game.paused);
		app.frame();
		// The TRY AGAIN text is on screen only a frame after the clock runs out.
		assertTrue(app.screen().contains("text \"TRY AGAIN\""));

		// no frame runs after the click, so no real time runs off the new clock
		click("btnNext");
		// Trying again costs one of the three lives and restarts level 1 with its five-minute
		// clock.
		assertEquals(2, game.lives);
		assertFalse(game.paused);
		assertEquals(1, game.level);
		assertEquals(5, game.countMinLeft);
	}

	@Test
	public void clearingTheLastTileCountsUpTheStatsAndCloseStartsTheNextLevel() {
		startGame();
		playLevel(1);
		// With tiles 42, 117 and 122 already at 1, the line over cell 37 smashes the last tile
		// left.
		game.masTiles.get(42).type = 1;
		game.masTiles.get(117).type = 1;
		game.masTiles.get(122).type = 1;
		swapIntoLine(6);
		settle();

		assertEquals("stats", game.SplashStatus);
		assertTrue(game.paused);
		// Ten points per second left, e.g. 4:30 left gives 270 × 10 = 2700.
		assertEquals((game.countMinLeft * 60 + game.countSecLeft) * 10, game.timeBonus);
		// Waits up to 300 frames for statsItem to reach 5 before the gold and score labels are
		// read.
		for (int i = 0; i < 300 && game.statsItem < 5; i++)
			app.frame();
		assertEquals(Integer.toString(game.goldLevel), game.lblStatsGold.text);
		assertEquals(Integer.toString(game.scoreLevel), game.lblStatsScore.text);
		app.frame();
		String total = "text \"Total Score: " + game.score + "\"", screen = app.screen();
		assertTrue(screen.contains(total));
		// The total score line must appear exactly once on screen.
		assertEquals(screen.indexOf(total), screen.lastIndexOf(total));

		touch("btnClose");
		app.frame();
		assertEquals(2, game.level);
		assertEquals(2, prefs().getInteger("level"));
		assertEquals("game", game.status);
		assertTrue(app.screen().contains("text \"Level: 2\""));
	}

	@Test
	public void closingTheLastLevelsStatsSavesTheRunAndShowsTheScores() {
		playSavedLevel(50);
		// X clears level 50's tiles, so closing the stats after the last level ends the run: the
		// scores screen opens and the top score and gold are saved.
		app.key("X");
		game.gold = 1234;
		touch("btnClose");

		assertEquals("scores", game.status);
		assertTrue(app.screen().contains("text \"" + game.score + "\""));
		assertEquals(game.score, prefs().getInteger("scores1"));
		assertEquals(1234, prefs().getInteger("gold"));
	}

	@Test
	public void aBoughtBonusChargesFromItsItemsAndTakesEffectWhenTouched() {
		Preferences saved = prefs();
		saved.putBoolean("bonus1", true);
		saved.flush();
		startGame();
		playLevel(1);
		assertEquals(0, itemCount(1));

		// Power at 990 lets one line of type 7 items raise bonus 0 to upgrade 1, which marks its
		// bonus item active.
		game.masBonus.get(0).power = 990;
		swapIntoLine(7);
		settle();
		assertEquals(1, game.masBonus.get(0).upgrade);
		assertTrue(game.masBonusItem.get(0).active);

		touch("0");
		assertTrue(game.bonusActive);
		assertEquals(0, game.masBonus.get(0).upgrade);
		// With the bonus active, touching (10,2) smashes tile 42 (16 × 2 + 10) and uses the bonus
		// up.
		touchItem(10, 2);
		assertEquals(1, game.masTiles.get(42).type);
		assertFalse(game.bonusActive);
	}

	@Test
	public void anExtraLifeComesAtOneHundredThousandPoints() {
		startGame();
		playLevel(1);
		game.mode = 2;
		// 90 points leave scoreLife at 99999, then reach 100000
		for (int under = 1; under >= 0; under--) {
			settle();
			noLines();
			setType(5, 5, 6);
			setType(6, 5, 6);
			setType(6, 6, 6);
			int lives = game.lives;
			game.scoreLife = 100000 - 90 - under;
			touchItem(5, 5);
			assertEquals(lives + 1 - under, game.lives);
		}
	}

	@Test
	public void progressGoldMagicBonusesAndScoresOutlastARestart() {
		startGame();
		playLevel(1);
		// Bonus index 2 is marked bought by hand; X and close move on to level 2, and bMenu saves
		// all that the second start reads back.
		game.masBonus.get(2).bought = true;
		app.key("X");
		touch("btnClose");
		settle();
		int score = game.score, gold = game.gold, magic = game.magic;
		touch("bMenu");

		startGame();
		assertEquals(2, game.levelSaved);
		assertEquals(gold, game.gold);
		assertEquals(magic, game.magic);
		assertTrue(game.masBonus.get(2).bought);
		assertEquals(score, game.masScores.get(0).score);
		touch("bMenu0");
		// Button 1, level 2, is open after the restart.
		assertTrue(actor("1").touchable);
		assertNotNull(game.grpGame.findActor("lblBLevel1"));
	}
}
