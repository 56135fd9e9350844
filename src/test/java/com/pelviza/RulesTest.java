/*
 * Calls the game's rule methods straight on a running board: line finding, lazy groups and tile
 * smashing at the field's edges, score ranking, the saved level, tile steps and the effect of each
 * bonus. The field is 16 cells wide, so (x, y) is cell 16 × y + x.
 */
package com.pelviza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Preferences;

public class RulesTest extends GameTestBase {

	private Set<Integer> cellsToDelete() {
		Set<Integer> cells = new HashSet<Integer>();
		for (int i = 0; i < game.masDelete.size; i++)
			cells.add(game.masDelete.get(i).cell);
		return cells;
	}

	@Test
	public void checkLinesMarksRunsOfThreeOrMoreAcrossAndDown() {
		startGame();
		playLevel(1);
		game.CheckLines();
		assertEquals(0, game.masDelete.size);

		for (int x = 4; x <= 7; x++)
			setType(x, 1, 6);
		for (int y = 4; y <= 6; y++)
			setType(11, y, 6);
		setType(9, 8, 6);
		setType(10, 8, 6);
		game.CheckLines();
		// Four across in row 1 are cells 20 to 23 and three down in column 11 are 75, 91 and 107;
		// the pair at (9,8) and (10,8) is too short to mark.
		assertEquals(new HashSet<Integer>(Arrays.asList(20, 21, 22, 23, 75, 91, 107)), cellsToDelete());
	}

	@Test
	public void lazyGroupsStayInTheirRowAtTheFieldsEdges() {
		playSavedLevel(50);
		game.mode = 2;
		// (14,2), (15,2) and (0,3) are cells 46, 47 and 48, one after another, yet lie in two
		// rows, so no group of three forms and nothing scores; the same holds for cells 95, 96 and
		// 97.
		setType(14, 2, 6);
		setType(15, 2, 6);
		setType(0, 3, 6);
		setType(0, 6, 7);
		setType(1, 6, 7);
		setType(15, 5, 7);
		int score = game.score, items = game.masItems.size;

		touchItem(15, 2);
		touchItem(0, 6);
		assertEquals(score, game.score);
		assertEquals(items, game.masItems.size);
	}

	@Test
	public void anItemRemovedAtTheFieldsEdgeSmashesOnlyTheClosedTilesBesideIt() {
		playSavedLevel(32);
		game.mode = 2;
		// Cell 15 is 16 − 1, just before (0,1), and cell 144 is 143 + 1, just after (15,8): next
		// to the removed items by number but in other rows, so they stay at 4 while cells 0 and
		// 159 smash.
		for (int y = 1; y <= 3; y++)
			setType(0, y, 6);
		for (int y = 6; y <= 8; y++)
			setType(15, y, 6);

		touchItem(0, 2);
		settle();
		touchItem(15, 7);
		assertEquals(1, game.masTiles.get(0).type);
		assertEquals(4, game.masTiles.get(15).type);
		assertEquals(1, game.masTiles.get(159).type);
		assertEquals(4, game.masTiles.get(144).type);
	}

	@Test
	public void saveScoresRanksATieAboveTheOlderEntryNeverRecordsZeroAndKeepsTen() {
		Preferences saved = prefs();
		saved.putInteger("scores1", 500);
		saved.putInteger("scores2", 300);
		saved.putInteger("scores3", 200);
		saved.flush();
		startGame();
		GameObject older = game.masScores.get(1), empty = game.masScores.get(3);

		// A score of 0 is not entered, so the old entries keep their places.
		game.score = 0;
		game.SaveScores();
		assertSame(older, game.masScores.get(1));
		assertSame(empty, game.masScores.get(3));

		// A tie with the 300 at index 1 goes in above it, moving it to index 2 and the 200 to
		// index 3, and the list stays at ten; SaveInfo writes index i under scores(i + 1).
		game.score = 300;
		game.SaveScores();
		assertEquals(10, game.masScores.size);
		assertEquals(300, game.masScores.get(1).score);
		assertSame(older, game.masScores.get(2));
		assertEquals(200, game.masScores.get(3).score);
		game.SaveInfo();
		assertEquals(300, prefs().getInteger("scores2"));
		assertEquals(300, prefs().getInteger("scores3"));
		assertEquals(200, prefs().getInteger("scores4"));
	}

	@Test
	public void saveInfoNeverLowersTheSavedLevel() {
		Preferences saved = prefs();
		saved.putInteger("level", 5);
		saved.flush();
		startGame();

		// Level 3 is below the saved 5, so 5 stays; 7 is above it and replaces it.
		game.level = 3;
		game.SaveInfo();
		assertEquals(5, prefs().getInteger("level"));
		game.level = 7;
		game.SaveInfo();
		assertEquals(7, prefs().getInteger("level"));
	}

	@Test
	public void smashTileStepsThreeToTwoToOneAndFourToOneFreeingTheCell() {
		startGame();
		playLevel(1);
		game.masTiles.get(37).type = 3;
		game.SmashTile(37);
		assertEquals(2, game.masTiles.get(37).type);
		game.SmashTile(37);
		assertEquals(1, game.masTiles.get(37).type);

		// A type 4 tile smashes straight to 1 and the type of its field cell becomes 0.
		game.masTiles.get(38).type = 4;
		game.SmashTile(38);
		assertEquals(1, game.masTiles.get(38).type);
		assertEquals(0, game.masField.get(38).type);
	}

	private void activate(int bonusType, int upgrade) {
		game.bonusType = bonusType;
		game.masBonus.get(bonusType - 1).upgrade = upgrade;
		game.ActivateBonus();
		assertEquals(0, game.masBonus.get(bonusType - 1).upgrade);
	}

	@Test
	public void eachBonusTakesItsEffectAndTimeIsCappedAtTheLevelsLimit() {
		startGame();
		playLevel(1);

		// Bonus 4 adds a minute per upgrade, capped at level 1's five minutes: 1:30 plus 3 is
		// 4:30, while 4:30 plus 1 and 4:30 plus 2 both stop at 5:00.
		game.countMinLeft = 1;
		game.countSecLeft = 30;
		activate(4, 3);
		assertEquals(4, game.countMinLeft);
		assertEquals(30, game.countSecLeft);
		activate(4, 1);
		assertEquals(5, game.countMinLeft);
		assertEquals(0, game.countSecLeft);
		game.countMinLeft = 4;
		game.countSecLeft = 30;
		activate(4, 2);
		assertEquals(5, game.countMinLeft);
		assertEquals(0, game.countSecLeft);

		for (int cell : new int[] {37, 42, 117, 122})
			game.masTiles.get(cell).type = 2;
		// With the four tiles at type 2, bonus 2 at upgrade 1 leaves exactly one tile above 1.
		activate(2, 1);
		int tiles = 0;
		for (int cell = 0; cell < 160; cell++)
			if (game.masTiles.get(cell).type > 1) tiles++;
		assertEquals(1, tiles);

		// Bonus 3 at upgrade 2 sets bonusSpeed to 1.5; bonus 5 at upgrade 1 adds 10000 gold and
		// magic; bonus 6 at upgrade 1 adds 250 points and sets its power to 150.
		activate(3, 2);
		assertEquals(1.5f, game.bonusSpeed, 0);

		int gold = game.gold, magic = game.magic;
		activate(5, 1);
		assertEquals(gold + 10000, game.gold);
		assertEquals(magic + 10000, game.magic);

		game.bonusSpeed = 1;
		int score = game.score;
		activate(6, 1);
		assertEquals(score + 250, game.score);
		assertEquals(150, game.masBonus.get(5).power);
	}
}
