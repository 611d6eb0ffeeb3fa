package main;

import static main.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {

	@Test
	public void theTutorialLeadsThroughGate603To109WhichResetsTheHeroesThenTheFirstLevelLoadsWithATip() throws Exception {
		newGame();
		assertEquals(602, Variable.gate);
		assertEquals(40, GameData.getHeroLV(0));
		int rounds = 0;
		while (Variable.gate != 603) {
			press(FIRE);
			assertTrue(++rounds < 400);
		}
		while (Variable.gate != 109) {
			press(FIRE);
		}
		settle();
		assertEquals(1, GameData.getHeroLV(0));
		assertEquals(1, GameData.getTaskState(0));
		int tip = cMIDlet.game.loadingTextSel;
		walk(DOWN, 400);
		settle();
		assertEquals(101, Variable.gate);
		assertEquals((tip + 1) % Text.loadinghelp.length, cMIDlet.game.loadingTextSel);
	}
}
