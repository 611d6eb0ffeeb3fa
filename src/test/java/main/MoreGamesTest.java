/*
 * Drives the title menu's second entry through its prompt and checks that the game ends after
 * handing exactly one address to the host.
 */
package main;

import static main.GameHost.*;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class MoreGamesTest {

	@Test
	public void moreGamesConfirmedHandsTheUrlToThePhoneAndQuits() throws Exception {
		toTitle();
		press(DOWN);
		press(FIRE);
		waitState(100);
		press(SOFT_LEFT);
		waitState(0);
		waitEnded();
		assertEquals(Collections.singletonList("http://portal.example/gamecms/go/jpgd"), requests);
	}
}
