/*
 * On the title menu, UP reaches item 6, Exit; confirming it ends the MIDlet without any URL having
 * been handed to the platform.
 */
package main;

import static main.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

	@Test
	public void exitConfirmedEndsTheMidlet() throws Exception {
		toTitle();
		press(UP);
		assertEquals(6, Variable.s_iMenuItem);
		press(FIRE);
		// State 100 is the exit confirmation; SOFT_LEFT does not close it, and SOFT_RIGHT then
		// leads to state 0 and the MIDlet's end.
		waitState(100);
		press(SOFT_LEFT);
		press(SOFT_RIGHT);
		waitState(0);
		waitEnded();
		assertTrue(requests.isEmpty());
	}
}
