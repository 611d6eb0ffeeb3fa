/*
 * Plays maps in the emulator and checks walking and blocking, the special keys, NPC dialogs,
 * doors, scripts, the world map, the pause menu and the ending. Positions are read as Xpos >> 8
 * and Ypos >> 8, pixel coordinates taken from the fixed-point fields, and each test starts with
 * play on gate 101 or 201.
 */
package main;

import static main.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class MapTest {

	/**
	 * smallMapOn is a private Game field, so it is read by reflection.
	 */
	private static boolean smallMapOn() throws Exception {
		Field f = Game.class.getDeclaredField("smallMapOn");
		f.setAccessible(true);
		return f.getBoolean(cMIDlet.game);
	}

	private static void waitHint() throws InterruptedException {
		waitFor(new Check() {
			public boolean ok() {
				return Game.GaveResAbout;
			}
		});
	}

	@Test
	public void theHeroWalksAndSolidTilesStopIt() throws Exception {
		play(101);
		// Gate 101 places the hero at x 120; walking right stops at 213 and walking down stops at
		// 223, where solid tiles block.
		assertEquals(120, hero().Xpos >> 8);
		assertEquals(213, walk(RIGHT, 400));
		assertEquals(223, walk(DOWN, 400));
		assertTrue(walk(LEFT, 150) <= 150);
		assertTrue(walk(UP, 170) <= 170);
	}

	@Test
	public void hashSwitchesTheHeroStarTogglesTheSmallMapAndZeroOpensAMechanism() throws Exception {
		play(101);
		// With one hero in the party, '#' only shows a hint, closed here with FIRE; once dialog 24
		// has given a second hero, '#' switches to actor type 1.
		press('#');
		waitHint();
		while (Game.GaveResAbout) {
			press(FIRE);
		}
		boolean on = smallMapOn();
		press('*');
		assertEquals(!on, smallMapOn());
		press('*');
		assertEquals(on, smallMapOn());

		walk(RIGHT, 400);
		// Walks to the mechanism at y 110; '0' there sets story flag 41 once a frame has handled
		// it.
		walk(UP, 0);
		settle();
		assertEquals(110, walk(UP, 0));
		assertEquals(0, GameData.StoryTF[41]);
		press('0');
		waitFor(new Check() {
			public boolean ok() {
				return GameData.StoryTF[41] == 1;
			}
		});

		Game.setDalog(24, 0);
		while (Variable.HelpMessge || Game.GaveResAbout) {
			press(FIRE);
		}
		assertEquals(2, Game.battle.getHeroNum());
		press('#');
		assertEquals(1, hero().ActorType);
	}

	@Test
	public void nextToAnNpcTheKeyHelpShowsAndFiveTurnsTheDialogPages() throws Exception {
		play(101);
		walk(UP, 0);
		frames(3);
		// Beside an NPC, keyhelpNumber[0] is 5, the key that opens its dialog, here dialog 12.
		assertEquals(5, Game.keyhelpNumber[0]);
		press('5');
		assertTrue(Variable.HelpMessge);
		assertEquals(12, Game.Daloging);
		int pages = 0;
		// A page counts when DalogCount changes or the dialog closes, so the total must equal the
		// entries of FilmDalog[12].
		while (Variable.HelpMessge) {
			int page = Game.DalogCount;
			press(FIRE);
			if (Game.DalogCount != page || !Variable.HelpMessge) {
				pages++;
			}
		}
		assertEquals(Text.FilmDalog[12].length, pages);
	}

	@Test
	public void aDoorLeadsToItsGateBesideTheMatchingDoorAndALockedOneStaysShut() throws Exception {
		play(201);
		walk(UP, 0);
		settle();
		// The door at the top of 201 leads to 202, placing the hero at x 120 and y 40 - 1 + 14.
		assertEquals(202, Variable.gate);
		assertEquals(120, hero().Xpos >> 8);
		assertEquals(40 - 1 + 14, hero().Ypos >> 8);

		play(101);
		walk(LEFT, 0);
		// The left door of 101 is locked: a hint shows and the hero stays on the map of 101.
		waitHint();
		assertEquals(7, Variable.MainState);
		assertEquals(101, Variable.gate);

		ScriptControl.setGoMap(101);
		// Entering with nextDoorID 3 places the hero at door 3, at x 24 + 18 and y 199, instead of
		// the gate's start.
		Variable.nextDoorID = 3;
		settle();
		assertEquals(24 + 18, hero().Xpos >> 8);
		assertEquals(200 - 1, hero().Ypos >> 8);
	}

	@Test
	public void scriptRowsWaitForTheirActorAndTheScriptEndsCleanly() throws Exception {
		play(101);
		short[][] rows = Variable.ScriptDate;
		// An unknown script number leaves the script rows as they were, the same array instance.
		ScriptControl.setInitScript(9999);
		assertSame(rows, Variable.ScriptDate);
		ScriptControl.setInitScript(9001);
		assertTrue(Variable.ScriptAction);
		// Set by the test so that it can check the script's end clears it.
		Variable.ScriptAction_Battle = true;
		// Holding LEFT does not steer the hero during the script: it still moves right past x 120,
		// and the script keeps running while the key is held.
		canvas().keyPressed(LEFT);
		waitFor(new Check() {
			public boolean ok() {
				return (hero().Xpos >> 8) > 120;
			}
		});
		assertTrue(Variable.ScriptAction);
		canvas().keyReleased(LEFT);
		waitFor(new Check() {
			public boolean ok() {
				return !Variable.ScriptAction;
			}
		});
		// The script ends with the hero within 2 pixels of (140, 260), its row marked 99 and story
		// flag 42 set.
		assertTrue(Math.abs((hero().Xpos >> 8) - 140) <= 2);
		assertTrue(Math.abs((hero().Ypos >> 8) - 260) <= 2);
		assertEquals(99, Variable.ScriptDate[1][7]);
		assertEquals(1, GameData.StoryTF[42]);
		assertFalse(Variable.ScriptAction_Battle);
	}

	@Test
	public void theWorldMapOpensOnlyItsOpenNodes() throws Exception {
		play(101);
		// With Maplive[1] at 10, node 1 stays shut: FIRE on it leaves the world map (state 19)
		// open; at 0 the same FIRE goes to gate 201.
		Game.Maplive[1] = 10;
		walk(DOWN, 400);
		waitState(19);
		assertEquals(0, Game.selectMap);
		press(RIGHT);
		assertEquals(1, Game.selectMap);
		press(FIRE);
		frames(3);
		assertEquals(19, Variable.MainState);

		Game.Maplive[1] = 0;
		press(FIRE);
		settle();
		assertEquals(201, Variable.gate);
		assertEquals(296 - 1 - 14, hero().Ypos >> 8);
	}

	@Test
	public void thePauseMenuResumesTogglesShowsHelpAndReturnsToTheTitle() throws Exception {
		play(101);
		// SOFT_LEFT opens the pause menu (state 9); FIRE on its first item resumes the map.
		press(SOFT_LEFT);
		waitState(9);
		press(FIRE);
		waitState(7);

		press(SOFT_LEFT);
		waitState(9);
		boolean on = smallMapOn();
		// The second and third items toggle the small map and the sound; the fourth opens help
		// (state 11), which SOFT_RIGHT closes back to the menu.
		press(DOWN);
		press(FIRE);
		assertEquals(!on, smallMapOn());
		boolean sound = Variable.s_bIsSound;
		press(DOWN);
		press(FIRE);
		assertEquals(!sound, Variable.s_bIsSound);
		press(DOWN);
		press(FIRE);
		waitState(11);
		press(SOFT_RIGHT);
		waitState(9);
		press(FIRE);
		waitState(11);
		press(SOFT_RIGHT);
		waitState(9);
		// The fifth item asks for confirmation: SOFT_RIGHT declines and the menu stays at 9, while
		// SOFT_LEFT returns to the title.
		press(DOWN);
		press(FIRE);
		press(SOFT_RIGHT);
		frames(3);
		assertEquals(9, Variable.MainState);
		press(FIRE);
		press(SOFT_LEFT);
		waitState(5);
	}

	@Test
	public void theEndOfTheGameScrollsTheStoryThenShowsTheTitle() throws Exception {
		play(101);
		// Script 15 is the ending; FIRE reads its dialogs until s_bAllClear, then state 16 scrolls
		// the story until the title.
		ScriptControl.setInitScript(15);
		while (!Variable.s_bAllClear) {
			press(FIRE);
		}
		waitState(16);
		assertEquals(Text.Story[0].length() > 0, TextUtil().length > 0);
		waitFor(new Check() {
			public boolean ok() {
				return Variable.MainState == 5;
			}
		});
		assertFalse(Variable.ScriptAction);
	}

	/**
	 * Gives an empty array when preamble_text is null, so the length check above does not throw.
	 */
	private static String[] TextUtil() {
		return king86.TextUtil.preamble_text == null ? new String[0] : king86.TextUtil.preamble_text;
	}
}
