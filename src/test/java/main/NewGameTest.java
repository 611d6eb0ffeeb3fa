/*
 * Presses fire through the tutorial until gate 603, checking that a battle showed an ATK hint and
 * ran a script dialog. It then follows the tutorial on to gate 109, where the level-40 hero drops
 * to level 1, and walks to gate 101, whose loading screen shows the next tip.
 */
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
		boolean hints = false, scriptInBattle = false;
		while (Variable.gate != 603) {
			for (int i = 0; i < Game.GaveRes.length; i++) {
				hints |= Variable.Battle && Game.GaveRes[i] != null && Game.GaveRes[i].indexOf("ATK") > 0;
			}
			scriptInBattle |= Variable.Battle && Variable.ScriptAction_Battle && Game.Daloging == 1;
			press(FIRE);
			// Fails on the 400th press, so a stuck tutorial cannot loop forever.
			assertTrue(++rounds < 400);
		}
		assertTrue(hints);
		assertTrue(scriptInBattle);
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
		// Tips wrap around: with four tips, tip 3 is followed by tip 0.
		assertEquals((tip + 1) % Text.loadinghelp.length, cMIDlet.game.loadingTextSel);
	}
}
