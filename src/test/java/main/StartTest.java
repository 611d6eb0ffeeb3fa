/*
 * Starts the game, declines sound with the right soft key, and checks that it passes states 1, 6
 * and 5 in turn with animations and help text loaded.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void soundPromptLogoAndLoadingLeadToTheTitleMenu() throws Exception {
		GameHost.start();
		GameHost.soundPrompt();
		GameHost.press(GameHost.SOFT_RIGHT);
		assertFalse(Variable.s_bIsSound);
		GameHost.waitState(1);
		GameHost.waitState(6);
		GameHost.waitState(5);
		assertEquals(152, Variable.anim.length);
		assertTrue(Text.help.length > 1);
	}
}
