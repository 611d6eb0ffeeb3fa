/*
 * Drives the title menu through the GameHost helpers. Each test starts in main state 5, moves down
 * to an item and fires it, then waits for the state it opens: 11 for screens, 100 for dialogs. It
 * checks the game's variables and backs out with the right soft key to state 5. The help test
 * reads TextUtil's private page counter by reflection.
 */
package main;

import static main.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class TitleMenuTest {

	@Before
	public void title() throws Exception {
		// Goes back to the title only when not already there, so the tests can run in any order.
		if (Variable.MainState != 5) {
			toTitle();
		}
	}

	private static void choose(int item) throws InterruptedException {
		while (Variable.s_iMenuItem != item) {
			press(DOWN);
		}
		press(FIRE);
	}

	private static int pageCount() throws Exception {
		java.lang.reflect.Field f = king86.TextUtil.class.getDeclaredField("PageCount");
		f.setAccessible(true);
		return f.getInt(null);
	}

	@Test
	public void settingsTogglesTheSoundAndBackReturns() throws Exception {
		choose(3);
		waitState(11);
		boolean sound = Variable.s_bIsSound;
		press(FIRE);
		assertEquals(!sound, Variable.s_bIsSound);
		press(FIRE);
		assertEquals(sound, Variable.s_bIsSound);
		press(SOFT_RIGHT);
		waitState(5);
	}

	@Test
	public void helpTurnsItsPagesAndBackReturns() throws Exception {
		choose(4);
		waitState(11);
		assertEquals(0, pageCount());
		press(RIGHT);
		assertEquals(1, pageCount());
		press(RIGHT);
		// A second RIGHT on the last page leaves the counter at 1.
		assertEquals(1, pageCount());
		press(LEFT);
		assertEquals(0, pageCount());
		press(SOFT_RIGHT);
		waitState(5);
		assertEquals(0, pageCount());
	}

	@Test
	public void aboutShowsAndBackReturns() throws Exception {
		choose(5);
		waitState(11);
		assertEquals(4, cMIDlet.game.s_byInfo);
		press(SOFT_RIGHT);
		waitState(5);
	}

	@Test
	public void moreGamesAndExitDialogsReturnOnNo() throws Exception {
		choose(2);
		waitState(100);
		press(SOFT_RIGHT);
		waitState(5);
		choose(6);
		waitState(100);
		press(SOFT_RIGHT);
		waitState(5);
		// Answering either dialog with the soft key must not have queued any request.
		assertTrue(requests.isEmpty());
	}

	@Test
	public void anIncomingCallPausesUntilAKey() throws Exception {
		canvas().hideNotify();
		assertTrue(Variable.s_bGAME_PAUSED);
		int frame = cMIDlet.game.menuFrame;
		frames(3);
		// While paused, menuFrame stays the same across three frames.
		assertEquals(frame, cMIDlet.game.menuFrame);
		canvas().showNotify();
		assertFalse(Variable.s_bPHONE);
		press(FIRE);
		assertFalse(Variable.s_bGAME_PAUSED);
		final int paused = frame;
		waitFor(new Check() {
			public boolean ok() {
				return paused != cMIDlet.game.menuFrame;
			}
		});
		assertEquals(5, Variable.MainState);
	}

	@Test
	public void touchingTheSoftKeyAreasActsAsTheSoftKeys() throws Exception {
		choose(3);
		waitState(11);
		canvas().pointerPressed(220, 310);
		frames(2);
		canvas().pointerReleased(220, 310);
		waitState(5);
		// printerkey maps a touch point to a key code: the bottom-left area gives -6 and the
		// middle of the screen gives 0.
		assertEquals(-6, canvas().printerkey(10, 310));
		assertEquals(0, canvas().printerkey(120, 160));
	}
}
