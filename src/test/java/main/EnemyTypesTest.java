package main;

import static main.GameHost.*;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnemyTypesTest {

	/** Gate, the way from the hero's start to the enemy (a side, then up or down), and the enemy types of its first two columns. */
	private static final int[][] PLACED = {
		{ 103, LEFT, DOWN, 141, 141 },
		{ 301, LEFT, DOWN, 132, 136 },
		{ 806, LEFT, DOWN, 142, 143 },
		{ 809, LEFT, DOWN, 133, 143 },
		{ 115, LEFT, DOWN, 144, 144 },
		{ 117, LEFT, DOWN, 134, 104 },
		{ 110, LEFT, DOWN, 137, 104 },
		{ 110, RIGHT, DOWN, 138, 104 },
		{ 110, LEFT, UP, 139, 104 },
	};

	/** The tutorial's level-40 party of three walks into each wandering enemy of the level data and wins; a party of two or more always meets the first two columns. */
	@Test
	public void eachPlacedEnemyTypeStartsABattleThatCanBeWon() throws Exception {
		play(101);
		cMIDlet.game.newGame(true);
		// One flag per actor type, 0 to 151.
		boolean[] seen = new boolean[152];
		for (int[] row : PLACED) {
			// Three heroes each time, so the first two enemy columns are always filled.
			Game.battle.setGoInHero(3);
			enterGate(row[0]);
			boolean met = false;
			// Up to three tries per row, since a meeting can bring another mix of enemies. Each
			// try is won, so the next one starts from the map.
			for (int i = 0; i < 3 && !met; i++) {
				QuestTest.meet(row[1], row[2]);
				met = Variable.act[6].ActorType == row[3] && Variable.act[7].ActorType == row[4];
				QuestTest.win(seen);
			}
			assertTrue("no battle with " + row[3] + " and " + row[4] + " at " + row[0], met);
			// Both types must also have been seen in the battle, not only placed.
			assertTrue(seen[row[3]] && seen[row[4]]);
		}
		// the party's own battle actors, Mac Nhi's 101 and 100 and Tuyet Doanh's 102 and 103, and 106, an enemy's death
		assertTrue(seen[100] && seen[101] && seen[102] && seen[103] && seen[106]);
	}
}
