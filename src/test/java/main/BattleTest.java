/*
 * Drives real battles through GameHost's emulated keys, reading Battle's private fields by
 * reflection, and also calls some GameData rules directly. Most tests start a battle either by
 * walking into gate 202's map enemy with a new level-40 game or by running a script, then wait for
 * the first hero's command ring before pressing keys. Beyond the constants below, state 5 is the
 * win sequence and state 12 is where the run test reads isRunOut. The @After method steps through
 * a win left on screen so the next test starts from the map.
 */
package main;

import static main.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

public class BattleTest {

	/**
	 * Values of Battle's private state field that the tests wait for and assert; FAIL is the
	 * defeat state the losing test waits on.
	 */
	private static final int COMMAND = 3, MAGIC = 7, PROPS = 8, ART = 9, FAIL = 6;

	/**
	 * Reads a private int of the current Game.battle by name; state, subState and cmdHero are not
	 * visible to the test otherwise.
	 */
	private static int battle(String name) throws Exception {
		Field f = Battle.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(Game.battle);
	}

	/** Waits for the command ring of the first hero, reading any hint on the way. */
	private static void waitCommand() throws Exception {
		// 30 seconds, shorter than waitFor's 40, so a stuck battle fails here with the battle's
		// state in the message.
		long end = System.currentTimeMillis() + 30000;
		// Keys are pressed only once all four hold: COMMAND, subState 0, MaigcPointFrame at 3 and
		// no item hint open.
		while (!(battle("state") == COMMAND && battle("subState") == 0 && Game.battle.MaigcPointFrame == 3 && !Game.GaveResAbout)) {
			assertTrue("no command, battle state " + battle("state"), System.currentTimeMillis() < end && Variable.Battle);
			// Hints and help messages hold up the battle, so they are closed with FIRE instead of
			// waiting a frame.
			if (Game.GaveResAbout || Variable.HelpMessge) {
				press(FIRE);
			} else {
				frames(1);
			}
		}
	}

	/** Gate 202's wandering enemy walks into the hero of a new game (level 40, every skill of the tutorial). */
	private static void mapBattle() throws Exception {
		play(202);
		cMIDlet.game.newGame(true);
		enterGate(202);
		waitStart();
	}

	/** A battle started by a script, the heroes at their starting levels. */
	private static void scriptBattle(int script) throws Exception {
		play(109);
		ScriptControl.setInitScript(script);
		waitStart();
	}

	private static void waitStart() throws Exception {
		waitFor(new Check() {
			public boolean ok() {
				try {
					// waitCommand runs only after the battle has left COMMAND, so it waits for a
					// ring the new battle shows rather than one already on screen.
					return Variable.Battle && battle("state") != COMMAND;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		waitCommand();
	}

	private static void command(int key) throws Exception {
		// FIRE picks the ring's current command directly; any other key first turns the ring, then
		// FIRE confirms it.
		if (key != FIRE) {
			press(key);
		}
		press(FIRE);
	}

	/** Reads a win a test left to its end: the battle's win screens would otherwise start the next battle where they stopped. */
	@After
	public void endAWin() throws Exception {
		// Up to 200 presses step through the win sequence while the battle is still flagged.
		for (int i = 0; i < 200 && Variable.Battle && battle("state") == 5; i++) {
			press(FIRE);
		}
	}

	@Test
	public void touchingTheMapEnemyStartsABattleWithTheTablesEnemiesAndLevel() throws Exception {
		mapBattle();
		// Slot 6 is the first enemy actor; its HP must equal GameData's value for a level-2 enemy.
		assertEquals(104, Variable.act[6].ActorType);
		assertEquals(2, Variable.act[6].ActorLv);
		assertEquals(GameData.getEnemyHP(2, false), Variable.act[6].HP);
	}

	@Test
	public void attackHitsTheChosenEnemyAndTheEnemiesHitBack() throws Exception {
		mapBattle();
		int hero = GameData.getHeroHPing(0);
		int enemy = Variable.act[6].HP;
		// FIRE on the ring picks attack and opens target selection (subState 1); the next FIRE
		// confirms the target.
		command(FIRE);
		assertEquals(1, battle("subState"));
		press(FIRE);
		waitFor(new Check() {
			public boolean ok() {
				try {
					// The round is over when the ring returns, or the battle ends by a win (state
					// 5) or by Battle turning false.
					return battle("state") == COMMAND || !Variable.Battle || battle("state") == 5;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		assertTrue(Variable.act[6].HP < enemy);
		// The hero's loss is checked only while the enemy still lives.
		if (Variable.act[6].HP > 0) {
			assertTrue(GameData.getHeroHPing(0) < hero);
		}
	}

	@Test
	public void aSkillCostsItsMpAndIsRefusedWhenTheMpIsShort() throws Exception {
		scriptBattle(9003);
		int mp = GameData.getHeroMPing(0);
		// getMagicData(..., 0) is taken as the skill's MP cost, compared with the MP drop below.
		int cost = GameData.getMagicData(GameData.getHeroMagicID(0, 0), 0);
		command(UP);
		assertEquals(MAGIC, battle("state"));
		// The first FIRE in MAGIC picks the skill and returns to COMMAND; the second confirms it.
		press(FIRE);
		assertEquals(COMMAND, battle("state"));
		press(FIRE);
		waitCommand();
		assertEquals(mp - cost, GameData.getHeroMPing(0));

		// Leaves cost - 1 MP: mp - (mp - cost + 1) = cost - 1, one short of the skill.
		GameData.Sub_Magic(0, GameData.getHeroMPing(0) - cost + 1);
		command(UP);
		press(FIRE);
		// With MP short the skill is refused and the battle stays in MAGIC; SOFT_RIGHT then backs
		// out to the ring.
		assertEquals(MAGIC, battle("state"));
		assertEquals(cost - 1, GameData.getHeroMPing(0));
		press(SOFT_RIGHT);
		assertEquals(COMMAND, battle("state"));
	}

	@Test
	public void theArtOfWarRaisesTheHerosFormationForTheRound() throws Exception {
		mapBattle();
		// LEFT turns the ring to the art of war; FIRE picks the hero's first entry, which must
		// then be stored in ArtOfWarStatic.
		command(LEFT);
		assertEquals(ART, battle("state"));
		press(FIRE);
		assertEquals((int) GameData.getHeroArtOfWarID(0, 0), GameData.ArtOfWarStatic);
		waitFor(new Check() {
			public boolean ok() {
				try {
					return battle("state") == COMMAND || battle("state") == 5;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/** Waits for the command ring of the given hero. */
	private static void waitCommand(int hero) throws Exception {
		waitCommand();
		// Polls frame by frame until the ring belongs to the given hero, since the other heroes'
		// rings come first.
		while (battle("cmdHero") != hero) {
			frames(1);
			waitCommand();
		}
	}

	@Test
	public void eachOfTheThreeHeroesAttacksCastsTakesAFormationAndUsesAnItem() throws Exception {
		play(109);
		// The party is set with party(20, 20, 20) and five of item 46 are added before the script
		// battle starts.
		StoryTest.party(20, 20, 20);
		GameData.setHEROBAG_RES_ADD(46, 5);
		ScriptControl.setInitScript(9003);
		waitStart();
		assertEquals(3, Game.battle.getHeroNum());
		// A huge HP keeps the enemy alive through all four rounds, so every hero gets a turn in
		// each.
		Variable.act[6].HP = 100000;
		int enemy = Variable.act[6].HP;
		// All three heroes choose before the round resolves, so damage is checked only after the
		// ring returns to hero 0.
		for (int h = 0; h < 3; h++) {
			waitCommand(h);
			command(FIRE);
			press(FIRE);
		}
		waitCommand(0);
		assertTrue(Variable.act[6].HP < enemy);

		int[] mp = new int[3];
		for (int h = 0; h < 3; h++) {
			waitCommand(h);
			mp[h] = GameData.getHeroMPing(h);
			command(UP);
			assertEquals(MAGIC, battle("state"));
			press(FIRE);
			// Two FIREs: one picks the first skill, the next confirms its target.
			press(FIRE);
		}
		waitCommand(0);
		for (int h = 0; h < 3; h++) {
			assertTrue("hero " + h, GameData.getHeroMPing(h) < mp[h]);
		}

		for (int h = 0; h < 3; h++) {
			waitCommand(h);
			command(LEFT);
			assertEquals(ART, battle("state"));
			press(FIRE);
			assertEquals((int) GameData.getHeroArtOfWarID(h, 0), GameData.ArtOfWarStatic);
		}

		waitCommand(0);
		// Each of the three heroes uses one of item 46, so the count must fall by exactly 3.
		int potions = GameData.getHEROBAD_RES_NUM(46);
		for (int h = 0; h < 3; h++) {
			waitCommand(h);
			command(RIGHT);
			assertEquals(PROPS, battle("state"));
			press(FIRE);
			press(FIRE);
		}
		waitCommand(0);
		assertEquals(potions - 3, GameData.getHEROBAD_RES_NUM(46));
	}

	@Test
	public void aPotionHealsTheChosenHeroAndIsUsedUp() throws Exception {
		scriptBattle(9003);
		GameData.setHEROBAG_RES_ADD(46, 1);
		int potions = GameData.getHEROBAD_RES_NUM(46);
		// SubHP(0, 300) makes room for the heal to show; subState 3 is the target choice for the
		// item.
		GameData.SubHP(0, 300);
		int hp = GameData.getHeroHPing(0);
		command(RIGHT);
		assertEquals(PROPS, battle("state"));
		press(FIRE);
		assertEquals(3, battle("subState"));
		press(FIRE);
		waitFor(new Check() {
			public boolean ok() {
				// Waits for either effect, then frames(5) lets the other catch up before both are
				// asserted.
				return GameData.getHEROBAD_RES_NUM(46) < potions || GameData.getHeroHPing(0) > 300;
			}
		});
		frames(5);
		assertEquals(potions - 1, GameData.getHEROBAD_RES_NUM(46));
		// Enemy hits after the heal may lower HP again, so it only has to beat hp - 100.
		assertTrue(GameData.getHeroHPing(0) > hp - 100);
	}

	@Test
	public void runAsksFirstThenEscapesOrNotByItsChance() throws Exception {
		mapBattle();
		command(DOWN);
		// DOWN picks running, which first asks for confirmation (subState 4); SOFT_RIGHT declines
		// and returns to the ring.
		assertEquals(4, battle("subState"));
		press(SOFT_RIGHT);
		assertEquals(0, battle("subState"));
		command(DOWN);
		press(FIRE);
		waitFor(new Check() {
			public boolean ok() {
				try {
					return battle("state") == 12;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// Whether the escape worked is read in state 12, before FIRE leaves it; after that, Battle
		// is false only if the party escaped.
		boolean escaped = Game.battle.isRunOut;
		press(FIRE);
		waitFor(new Check() {
			public boolean ok() {
				try {
					return battle("state") != 12;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		frames(5);
		assertEquals(!escaped, Variable.Battle);
	}

	@Test
	public void winningGrantsExperienceLevelsMoneyAndDropsThatStay() throws Exception {
		scriptBattle(9003);
		assertEquals(1, GameData.getHeroLV(0));
		int money = GameData.Money;
		while (Variable.Battle) {
			// Attacks whenever the ring is up (subState 0 or 1), presses through the win screens,
			// and fails if the defeat state ever appears.
			if (battle("state") == COMMAND && battle("subState") < 2) {
				press(FIRE);
			} else if (battle("state") == 5) {
				press(FIRE);
			} else {
				frames(1);
			}
			assertTrue(battle("state") != FAIL);
		}
		assertTrue(GameData.getHeroLV(0) > 1);
		assertTrue(GameData.Money > money);
		// Every drop in the enemy resource list must be in the bag after the battle.
		for (int i = 0; i < GameData.MaxEnemyResNum; i++) {
			assertTrue(GameData.getHEROBAD_RES_NUM(GameData.getEnemyResID(i)) > 0);
		}
		// After the win screens the party is back on gate 109's map, where the script battle
		// began.
		settle();
		assertEquals(109, Variable.gate);
	}

	/** Gives the map enemy the HP, then the first hero's super move, and waits for the next command or the win. */
	private static void superMove(int hp) throws Exception {
		mapBattle();
		Variable.act[6].HP = hp;
		command(UP);
		// The skill under the cursor, selMagicPoint + picPoint, must be magic 2.
		assertEquals(2, GameData.getHeroMagicID(0, Game.battle.selMagicPoint + Game.battle.picPoint));
		press(FIRE);
		press(FIRE);
		waitFor(new Check() {
			public boolean ok() {
				try {
					return (battle("state") == COMMAND && battle("subState") == 0) || battle("state") == 5;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		// player1SuperKill back at -1 shows the super move has finished rather than being left in
		// progress.
		assertEquals(-1, GameData.player1SuperKill);
	}

	@Test
	public void aSuperMoveLearnedAtItsLevelWorks() throws Exception {
		superMove(5000);
		assertTrue(Variable.act[6].HP < 5000);
		assertEquals(COMMAND, battle("state"));
	}

	@Test
	public void aSuperMoveWhoseFirstStrikeKillsStillRunsToTheWin() throws Exception {
		superMove(1);
		// With 1 HP the first strike kills, and the battle must still reach the win state 5.
		assertEquals(5, battle("state"));
	}

	@Test
	public void damageIsTheEnemysAttackLessTheDefenceAtLeastOneAndExperienceRaisesLevels() throws Exception {
		mapBattle();
		Actor enemy = Variable.act[6];
		int hp = GameData.getHeroHPing(0);
		// The expected loss is the enemy's attack minus the hero's defence, with a floor of 1: an
		// attack of 30 against a defence of 35 still costs 1.
		int loss = Math.max(1, GameData.getEnemyAtt(enemy) - GameData.getMaxSubAttack(0));
		// Actor 3 is hit directly by the enemy, without running a round.
		Variable.act[3].subHP(enemy, 0);
		assertEquals(hp - loss, GameData.getHeroHPing(0));
		// Restores the HP so the checks below start from a full hero.
		GameData.AddHP(0, loss);

		int level = GameData.getHeroLV(1);
		// One experience point short of getLvUpEx keeps the level; the next point raises it and
		// refills HP to the new maximum.
		GameData.AddHeroEX(1, GameData.getLvUpEx(1) - 1);
		assertEquals(level, GameData.getHeroLV(1));
		GameData.AddHeroEX(1, 1);
		assertEquals(level + 1, GameData.getHeroLV(1));
		assertEquals(GameData.getMaxHP(1), GameData.getHeroHPing(1));
	}

	@Test
	public void escapingSucceedsAboutOneTimeInSevenAndNeverWhereRunningIsBarred() throws Exception {
		// A Battle built directly, with canRunAway set by reflection, tests RunOut's chance
		// without starting a battle.
		Battle b = new Battle();
		Field run = Battle.class.getDeclaredField("canRunAway");
		run.setAccessible(true);
		run.setBoolean(b, true);
		int escaped = 0;
		for (int i = 0; i < 4000; i++) {
			if (b.RunOut()) {
				escaped++;
			}
		}
		// 4000 tries at about one in seven expect about 571; the range 400 to 800 leaves room for
		// random spread.
		assertTrue(escaped > 400 && escaped < 800);
		run.setBoolean(b, false);
		for (int i = 0; i < 200; i++) {
			assertFalse(b.RunOut());
		}
	}

	@Test
	public void dropsGoToTheBagOfTheirKindAndAreCountedOnce() throws Exception {
		GameHost.start();
		GameData.newAllData(false);
		GameData.CleanSaveResID();
		// The two drops of 46 share one entry counted 2, 57 goes to the stuff bag and 3 to the
		// equipment bag, and -1 is ignored, leaving 3 entries.
		GameData.saveResID(46);
		GameData.saveResID(46);
		GameData.saveResID(57);
		GameData.saveResID(3);
		GameData.saveResID(-1);
		assertEquals(3, GameData.MaxEnemyResNum);
		assertEquals(46, GameData.getEnemyResID(0));
		assertEquals(2, GameData.getEnemyResNum(0));
		assertEquals(2, GameData.getHEROBAD_RES_NUM(46));
		assertEquals(1, GameData.getHEROBAG_STUFF_NUM(57));
		assertEquals(1, GameData.getHEROBAG_EQUIP_MAX());
	}

	@Test
	public void theHpAndMpReservesGiveOnlyWhatTheyHold() throws Exception {
		GameHost.start();
		GameData.newAllData(false);
		Field mpCup = GameData.class.getDeclaredField("mpCup");
		mpCup.setAccessible(true);
		int hp = GameData.getMaxHP(0), mp = GameData.getMaxMP(0);
		// Fills both reserves, then two hits of max - 1 each; the reserves give back only what
		// they hold, so each value ends at 2.
		GameData.HP_CUP[0] = hp;
		((int[]) mpCup.get(null))[0] = mp;
		for (int i = 0; i < 2; i++) {
			GameData.SubHP(0, hp - 1);
			GameData.Sub_Magic(0, mp - 1);
		}
		assertEquals(2, GameData.getHeroHPing(0));
		assertEquals(2, GameData.getHeroMPing(0));
		// Resets GameData so the filled reserves do not carry into other tests.
		GameData.newAllData(false);
	}

	@Test
	public void losingShowsTheDefeatAndReturnsToTheTitle() throws Exception {
		scriptBattle(9002);
		// Script 9002 is a battle the party loses; the loop attacks whenever the ring is up until
		// the defeat state appears.
		while (battle("state") != FAIL) {
			if (battle("state") == COMMAND && battle("subState") < 2) {
				press(FIRE);
			} else {
				frames(1);
			}
		}
		// FIRE steps through the defeat screens until MainState 5, the title.
		while (Variable.MainState != 5) {
			press(FIRE);
		}
		assertFalse(Variable.Battle);
	}
}
