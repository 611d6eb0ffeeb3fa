package main;

import static main.GameHost.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import king86.Control;
import king86.TextUtil;

import org.junit.Test;

public class StoryTest {

	/** Goes to a gate through the door a player takes (1 from the world map), reading the gate's own script, until its map is played; its wandering enemies keep out of the way. */
	private static void arrive(int gate, int door) throws Exception {
		// The door decides where the hero appears; the loop reads the gate's script until
		// MainState 7, the played map.
		ScriptControl.setGoMap(gate);
		Variable.nextDoorID = door;
		while (Variable.MainState != 7) {
			if (Variable.HelpMessge) {
				press(FIRE);
			} else {
				frames(1);
			}
		}
		calm();
	}

	/** Reads every dialog and hint and fights every battle with ATK until the map is played again. */
	private static void playOut() throws Exception {
		long end = System.currentTimeMillis() + 180000;
		int still = 0;
		// The map counts as played after 5 quiet frames in a row; any dialog, battle, script or
		// state change restarts the count.
		while (still < 5) {
			assertTrue("stuck, gate " + Variable.gate + " dialog " + Game.Daloging, System.currentTimeMillis() < end);
			// MainState 5 is the title, so reaching it here means the party was lost.
			assertTrue("the game ended", Variable.MainState != 5);
			if (Variable.HelpMessge || Game.GaveResAbout || Variable.Battle) {
				press(FIRE);
				still = 0;
			} else if (Variable.ScriptAction || Variable.MainState != 7) {
				frames(1);
				still = 0;
			} else {
				frames(1);
				still++;
			}
		}
	}

	/** The hero stands where the door left it: the story trigger there runs its script once, which opens the dialog. */
	private static void beat(final int flag, int dialog) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!(Variable.HelpMessge && Game.Daloging == dialog)) {
			assertTrue("no dialog " + dialog + " at " + Variable.gate, System.currentTimeMillis() < end);
			if (Variable.HelpMessge || Game.GaveResAbout) {
				press(FIRE);
			} else {
				frames(1);
			}
		}
		// The story flag is 2 once its trigger has run, so the trigger does not fire again.
		assertEquals(2, GameData.StoryTF[flag]);
		playOut();
	}

	@Test
	public void aNewGameMeetsEachStoryDialogInOrderAndEachTaskThatOpensCloses() throws Exception {
		play(109);
		assertEquals(1, GameData.getTaskState(0));
		arrive(101, 1);
		beat(44, 7);
		assertTrue(Game.Maplive[1] < 10);
		arrive(201, 1);
		beat(45, 10);
		arrive(102, 1);
		beat(46, 15);
		arrive(103, 1);
		beat(47, 20);
		arrive(107, 1);
		beat(48, 23);
		assertEquals(2, Game.battle.getHeroNum());
		assertEquals(3, GameData.getTaskState(4));
		assertEquals(1, GameData.getTaskState(5));
		int money = GameData.Money;
		// A second arrival at 107 neither replays its dialog nor pays again.
		arrive(107, 1);
		settle();
		assertFalse(Variable.HelpMessge);
		assertEquals(money, GameData.Money);
		arrive(102, 1);
		beat(49, 38);
		assertEquals(3, Game.battle.getHeroNum());
		// '#' turns the lead through types 1, 2 and 0, so three presses come back to 0.
		for (int type = 1; type <= 3; type++) {
			press('#');
			assertEquals(type % 3, hero().ActorType);
		}
		arrive(107, 1);
		beat(50, 39);
		arrive(301, 1);
		beat(51, 50);
		arrive(113, 1);
		beat(52, 53);
		arrive(202, 1);
		beat(54, 89);
		arrive(115, 1);
		beat(55, 93);
		arrive(809, 1);
		beat(56, 63);
		arrive(117, 1);
		beat(57, 9);
		arrive(204, 2);
		beat(58, 67);
		// At the end of this path, tasks 0 to 12 are closed, task 13 is open and flag 40 is 1.
		for (int task = 0; task < 13; task++) {
			assertEquals("task " + task, 3, GameData.getTaskState(task));
		}
		assertEquals(1, GameData.getTaskState(13));
		assertEquals(1, GameData.StoryTF[40]);
	}

	/** Mac Nhi and Tuyet Doanh join through the story's own dialogs, and the heroes reach the given levels. */
	static void party(int... levels) throws Exception {
		Game.setDalog(24, 0);
		settle();
		Game.setDalog(38, 0);
		settle();
		raise(levels);
	}

	/** Raises each hero by experience to the given level. */
	static void raise(int... levels) {
		for (int h = 0; h < levels.length; h++) {
			while (GameData.getHeroLV(h) < levels[h]) {
				// Each step adds the experience the next level needs, so a level-1 hero takes two
				// steps to reach 3.
				GameData.AddHeroEX(h, GameData.getLvUpEx(h));
			}
		}
	}

	/** Fights with ATK alone until the battle is won or lost; true when it is won. */
	private static boolean fight() throws Exception {
		long end = System.currentTimeMillis() + 240000;
		while (Variable.Battle && System.currentTimeMillis() < end) {
			// Returning to the title or a game over both count as a loss.
			if (Variable.MainState == 5 || Game.s_bGameOver) {
				return false;
			}
			press(FIRE);
		}
		// A win needs the battle over and the map back, not just the time running out.
		return !Variable.Battle && Variable.MainState == 7;
	}

	/** A new game's hero alone, at level 3 (a lone level-2 enemy raises a level-1 hero to level 2), beats 202's level-2 pair with ATK; the win pays. */
	@Test
	public void theWanderingEnemyAt202FallsToAHeroAttackingAloneAndPaysMoney() throws Exception {
		play(109);
		raise(3);
		int money = GameData.Money;
		ScriptControl.setGoMap(202);
		Variable.nextDoorID = 1;
		waitState(7);
		assertEquals(1, Game.battle.getHeroNum());
		// UP is held rather than pressed, so the hero walks until the enemy starts the battle, and
		// only then is UP released.
		canvas().keyPressed(UP);
		waitFor(new Check() {
			public boolean ok() {
				return Variable.Battle;
			}
		});
		canvas().keyReleased(UP);
		assertTrue(fight());
		assertTrue(GameData.getHeroHPing(0) > 0);
		assertTrue(GameData.Money > money);
	}

	/** The party that reaches 809 by the story path (levels 9, 9, 16) meets its wandering boss 133 and wins with ATK. */
	@Test
	public void theWanderingBossAt809FallsToThePartyThatReachesIt() throws Exception {
		play(109);
		party(9, 9, 16);
		enterGate(809);
		QuestTest.meet(LEFT, DOWN);
		assertEquals(133, Variable.act[6].ActorType);
		assertTrue(fight());
	}

	/** The party of a player who followed the story (levels 11, 12, 17) and fought some more enemies at Kim Quoc. */
	@Test
	public void theLastBattleAt120CanBeWonAndTheBossDeathEndsTheGameAtTheTitle() throws Exception {
		play(109);
		party(17, 17, 19);
		// Flag 40 is set to 1, as the full story path leaves it.
		GameData.StoryTF[40] = 1;
		arrive(101, 3);
		settle();
		walk(LEFT, 0);
		long end = System.currentTimeMillis() + 30000;
		while (Variable.gate != 120 || !Variable.Battle) {
			assertTrue("no battle at 120, gate " + Variable.gate + " at " + (hero().Xpos >> 8) + "," + (hero().Ypos >> 8), System.currentTimeMillis() < end);
			if (Variable.HelpMessge || Game.GaveResAbout) {
				press(FIRE);
			} else {
				frames(1);
			}
		}
		waitFor(new Check() {
			public boolean ok() {
				return QuestTest.battleState() > 2;
			}
		});
		assertEquals(135, Variable.act[6].ActorType);
		// The boss's death can end the battle through the all-clear instead of a return to the
		// map, so either outcome counts.
		assertTrue(fight() || Variable.s_bAllClear);
		while (!Variable.s_bAllClear) {
			press(FIRE);
		}
		// Ending dialog 11 comes first, then states 16 and 5 lead back to the title.
		assertEquals(11, Game.Daloging);
		waitState(16);
		waitState(5);
	}

	/** Keeps the gate's wandering enemy out of the way. */
	private static void calm() {
		for (int i = 0; i < Variable.act.length; i++) {
			// Clearing m_bFlag[3] of type 140 keeps the wandering enemy from coming.
			if (Variable.act[i] != null && Variable.act[i].ActorType == 140) {
				Variable.act[i].m_bFlag[3] = false;
			}
		}
	}

	@Test
	public void theStoneTheWebAndTheBoulderOpenTheirDoorsOnlyForTheirHero() throws Exception {
		play(101);
		walk(RIGHT, 400);
		walk(UP, 0);
		settle();
		walk(UP, 0);
		assertEquals(7, Game.keyhelpNumber[0]);
		press('0');
		waitFor(new Check() {
			public boolean ok() {
				return GameData.StoryTF[41] == 1;
			}
		});
		// between the stone and the door to the world map: a held key may carry the hero some way past its target
		walk(LEFT, 195);
		while (hero().Xpos >> 8 > 180) {
			press(LEFT);
		}
		walk(UP, 0);
		walk(RIGHT, 400);
		settle();
		assertEquals(110, Variable.gate);
		calm();
		int money = GameData.Money;
		walk(UP, 0);
		press('5');
		settle();
		assertTrue(GameData.Money > money);
		assertEquals(1, GameData.StoryTF[61]);

		play(109);
		party();
		GameData.StoryTF[53] = 1;
		arrive(301, 1);
		// Type 0 leads here, the wrong hero for the web, so the first 0 is refused.
		assertEquals(0, hero().ActorType);
		// the advice stops the hero some way below the web: the wrong hero's 0 there is refused once
		walk(UP, 0);
		settle();
		assertEquals(7, Game.keyhelpNumber[0]);
		press('0');
		assertTrue(Game.GaveResAbout);
		waitFor(new Check() {
			public boolean ok() {
				return TextUtil.isPrintOver();
			}
		});
		// The refusal must finish printing before FIRE closes it; the 20 frames let the hint go.
		press(FIRE);
		frames(20);
		assertFalse(Game.GaveResAbout);
		assertEquals(0, GameData.StoryTF[59]);
		// '#' hands the lead to the next hero, whose 0 is accepted.
		press('#');
		press('0');
		waitFor(new Check() {
			public boolean ok() {
				return GameData.StoryTF[59] == 1;
			}
		});
		walk(UP, 0);
		beat(53, 56);
		assertEquals(806, Variable.gate);

		arrive(113, 1);
		walk(UP, 0);
		settle();
		assertEquals(7, Game.keyhelpNumber[0]);
		press('0');
		assertTrue(Game.GaveResAbout);
		settle();
		press('#');
		press('0');
		waitFor(new Check() {
			public boolean ok() {
				return GameData.StoryTF[60] == 1;
			}
		});
		walk(UP, 0);
		settle();
		assertEquals(809, Variable.gate);
	}

	@Test
	public void eachSpeakerNamedByTheDialogBoxGetsItsPortrait() throws Exception {
		play(101);
		Field head = Game.class.getDeclaredField("headID");
		Game.setDalog(24, 0);
		for (int page = 0; page < Text.FilmDalog[24].length; page++) {
			frames(3);
			// Every page of dialog 24 must show a portrait, and the page's text is the failure
			// message.
			assertTrue(Text.FilmDalog[24][page], head.getBoolean(cMIDlet.game));
			// Waits on DalogCount, so no extra FIRE skips a page.
			while (Variable.HelpMessge && Game.DalogCount == page) {
				press(FIRE);
			}
		}
		settle();
		Game.setDalog(7, 0);
		frames(3);
		assertFalse(head.getBoolean(cMIDlet.game));
		settle();
	}

	@Test
	public void aFormFeedInALineEndsThePageAfterTheTextBeforeIt() throws Exception {
		start();
		// The \f splits the text into two pages, each holding one line, with a width of 200 and up
		// to 4 lines per page.
		String[] lines = TextUtil.splitString("Một\fHai", Control.font, 200);
		assertArrayEquals(new String[][] { { "Một" }, { "Hai" } }, TextUtil.splitArray(lines, 4));
	}
}
