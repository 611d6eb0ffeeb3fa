package main;

import static main.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

/** Each side quest from its first dialog to its reward, at the places the level data puts its people. */
public class QuestTest {

	/**
	 * The game's private dalogOn flag, read by reflection, counts as an open choice.
	 */
	private static boolean choosing() throws Exception {
		Field f = Game.class.getDeclaredField("dalogOn");
		f.setAccessible(true);
		return f.getBoolean(cMIDlet.game);
	}

	/** Reads every dialog and hint to its end, taking the first answer of each choice. */
	private static void read() throws Exception {
		// The cap of 60 presses makes a dialog that never closes fail the assert below instead of
		// hanging.
		for (int i = 0; i < 60 && (Variable.HelpMessge || Game.GaveResAbout || choosing()); i++) {
			press(FIRE);
		}
		assertFalse(Variable.HelpMessge || Game.GaveResAbout || choosing());
	}

	/** Walks each way in turn until a wall or someone in the way stops the hero. */
	private static void go(int... keys) throws Exception {
		for (int key : keys) {
			// DOWN and RIGHT aim at 400 and UP and LEFT aim at 0, so only a wall or a person stops
			// the walk.
			walk(key, key == DOWN || key == RIGHT ? 400 : 0);
		}
	}

	/** Walks each way in turn (the level data puts the people of the quests against the walls), presses 5 and reads what follows; a wandering enemy that meets the hero on the way is beaten first. */
	private static void talk(int... keys) throws Exception {
		// Up to three tries: a battle met on the walk is won, and then the walk and the talk are
		// tried again.
		for (int i = 0; i < 3; i++) {
			go(keys);
			// 5 is pressed only on the map; a battle that started during the walk is handled
			// below.
			if (!Variable.Battle) {
				press('5');
			}
			if (!Variable.Battle) {
				break;
			}
			// win needs the battle past state 0.
			waitFor(new Check() {
				public boolean ok() {
					return battleState() != 0;
				}
			});
			win(null);
		}
		// Positions are shown with their low 8 bits dropped.
		assertTrue("no dialog in " + Variable.gate + " at " + (hero().Xpos >> 8) + "," + (hero().Ypos >> 8), Variable.HelpMessge);
		read();
	}

	private static Actor actor(int type) {
		// The search starts at slot 3, as win does for the battle's actors, and matches initType
		// rather than ActorType.
		for (int i = 3; i < Variable.act.length; i++) {
			if (Variable.act[i] != null && Variable.act[i].initType == type) {
				return Variable.act[i];
			}
		}
		throw new AssertionError("no actor " + type);
	}

	/** Walks left into the wandering enemy of the level data (it comes when the hero is near) and wins the battle with ATK. */
	private static void fight() throws Exception {
		meet(LEFT, DOWN);
		win(null);
	}

	/** Walks to the side, then up or down, until a wandering enemy (it comes when the hero is near) starts a battle. */
	static void meet(int side, int way) throws Exception {
		// Up to 20 rounds: the order of side and way alternates and the hero then turns back, so
		// he keeps moving near the enemy until it comes.
		for (int i = 0; i < 20 && !Variable.Battle; i++) {
			go(i % 2 == 0 ? side : way);
			go(i % 2 == 0 ? way : side);
			go(way == DOWN ? UP : DOWN);
		}
		assertTrue(Variable.Battle);
		waitFor(new Check() {
			public boolean ok() {
				return battleState() != 0;
			}
		});
	}

	/**
	 * A reflection failure becomes an unchecked exception, so Check.ok, which declares none, can
	 * call this.
	 */
	static int battleState() {
		try {
			Field f = Battle.class.getDeclaredField("state");
			f.setAccessible(true);
			return f.getInt(Game.battle);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Wins the battle with ATK (taking the ring back to it if the walk's key turned it), noting the types of the battle's actors in seen. */
	static void win(boolean[] seen) throws Exception {
		Field sub = Battle.class.getDeclaredField("subState"), sel = Battle.class.getDeclaredField("magicSel");
		sub.setAccessible(true);
		sel.setAccessible(true);
		// Indexed by magicSel. At 0, ATK is chosen and FIRE confirms it; any other slot gets the
		// key that turns the ring back.
		int[] back = { FIRE, DOWN, UP, RIGHT, LEFT };
		long end = System.currentTimeMillis() + 120000;
		while (Variable.Battle) {
			int s = battleState(), ss = sub.getInt(Game.battle);
			// State 6 fails at once, and a two-minute limit turns a stuck battle into a failure.
			assertTrue("battle state " + s + "." + ss, s != 6 && System.currentTimeMillis() < end);
			// Slots 3 to 8 are read without a null check, so all must be filled in battle. seen is
			// indexed by ActorType and must be longer than the largest type met.
			for (int i = 3; seen != null && i <= 8; i++) {
				seen[Variable.act[i].ActorType] = true;
			}
			if (Game.GaveResAbout || s == 5 || (s == 3 && ss == 1)) {
				press(FIRE);
			} else if (s == 3 && ss == 0) {
				press(back[sel.getInt(Game.battle)]);
			} else if (s == 7 || s == 8 || s == 9 || (s == 3 && ss == 4)) {
				press(SOFT_RIGHT);
			} else {
				frames(1);
			}
		}
		settle();
	}

	/** A new game's hero, as the game makes him on reaching gate 109, at the gate (the tutorial's hero knows as many skills as a hero can). */
	private static void newHero(int gate) throws Exception {
		play(gate);
		// The gate is entered again after newGame, so it loads with the replaced hero data.
		cMIDlet.game.newGame(false);
		enterGate(gate);
	}

	/** The tutorial's level-40 hero (a new game's data), who beats the wandering enemies that meet him on the way. */
	private static void strongParty(int gate) throws Exception {
		play(gate);
		cMIDlet.game.newGame(true);
		enterGate(gate);
	}

	@Test
	public void theSellerOfNewsTellsThreeTimesForPayThenGivesBooks() throws Exception {
		strongParty(201);
		// This pays for the three tellings; the asserts below expect all of it spent.
		GameData.Money = 20000;
		talk(RIGHT);
		assertEquals(3, GameData.StoryTF[23]);
		assertEquals(3, GameData.getTaskState(14));
		assertEquals(0, GameData.Money);
		assertEquals(6, GameData.getHEROBAG_STUFF_NUM(57));
	}

	/** Takes the task of the person at the gate from, who goes along; reaching the gate to closes it and pays three of the reward. */
	private static void escort(int from, int task, int to, int reward) throws Exception {
		strongParty(from);
		talk(RIGHT);
		assertEquals(1, GameData.getTaskState(task));
		// Arriving at the gate closes the task with no talk there.
		enterGate(to);
		assertEquals(3, GameData.getTaskState(task));
		assertEquals(3, GameData.getHEROBAG_STUFF_NUM(reward));
	}

	/** Takes the task of the person at the gate from (reached by keys), does it with the one at the gate to (its flag turns 2), and comes back to be paid three of the reward, the task closed. */
	private static void errand(int from, int task, int to, int flag, int reward, int... keys) throws Exception {
		strongParty(from);
		talk(keys);
		assertEquals(1, GameData.getTaskState(task));
		enterGate(to);
		talk(RIGHT);
		assertEquals(2, GameData.StoryTF[flag]);
		enterGate(from);
		talk(keys);
		assertEquals(3, GameData.getTaskState(task));
		assertEquals(3, GameData.getHEROBAG_STUFF_NUM(reward));
	}

	@Test
	public void theScholarTakenToNgaMyTranPays() throws Exception {
		escort(101, 15, 201, 57);
	}

	@Test
	public void theOldManThanksForHisGrandson() throws Exception {
		errand(102, 16, 103, 22, 58, RIGHT);
	}

	@Test
	public void theTwoStelesTeachASkill() throws Exception {
		newHero(107);
		talk(RIGHT, UP);
		assertEquals(1, GameData.getTaskState(17));
		enterGate(115);
		talk(RIGHT, UP);
		assertEquals(3, GameData.getTaskState(17));
		boolean learned = false;
		for (int i = 0; i < GameData.getHero_Magic_Num(0); i++) {
			learned |= GameData.getHeroMagicID(0, i) == 4;
		}
		assertTrue(learned);
		enterGate(107);
		// Once the task is done, the actor of type 112 at 107 has m_bFlag[3] cleared.
		assertFalse(actor(112).m_bFlag[3]);
	}

	@Test
	public void theGuardTakenToATownPays() throws Exception {
		escort(115, 18, 203, 58);
	}

	@Test
	public void theMartialArtistGetsHisPowderFromTheShop() throws Exception {
		strongParty(204);
		talk(RIGHT);
		assertEquals(1, GameData.getTaskState(19));
		// Talking again without the powder leaves the task open.
		talk(RIGHT);
		assertEquals(1, GameData.getTaskState(19));
		// the item shop of Nga My Tran sells it (ShopTest buys there)
		Field wares = Game.class.getDeclaredField("itemWares");
		wares.setAccessible(true);
		boolean sold = false;
		for (short id : (short[]) wares.get(cMIDlet.game)) {
			sold |= id == 45;
		}
		assertTrue(sold);
		// The powder is put straight into the bag; the check above shows it can also be bought.
		GameData.setHEROBAG_RES_ADD(45, 1);
		talk(RIGHT);
		assertEquals(3, GameData.getTaskState(19));
		// Completing the task takes the powder out of the bag.
		assertEquals(0, GameData.getHEROBAD_RES_NUM(45));
		assertEquals(3, GameData.getHEROBAG_STUFF_NUM(59));
	}

	@Test
	public void theHuntersTrapIsFoundBehindTheCaveDoor() throws Exception {
		errand(107, 20, 806, 27, 59, RIGHT);
	}

	@Test
	public void theLostChildTakenHomeToTayHaQuocPays() throws Exception {
		escort(113, 21, 202, 60);
	}

	@Test
	public void theBookBoyFoundInTheForestGoesBackToHisMaster() throws Exception {
		strongParty(202);
		talk(RIGHT);
		assertEquals(1, GameData.getTaskState(22));
		enterGate(105);
		// The boy stands where a walk left and then down stops, and meeting him opens the dialog
		// with no key.
		go(LEFT, DOWN);
		assertTrue(Variable.HelpMessge);
		read();
		assertEquals(2, GameData.StoryTF[28]);
		enterGate(202);
		talk(RIGHT);
		assertEquals(3, GameData.getTaskState(22));
		assertEquals(3, GameData.getHEROBAG_STUFF_NUM(60));
	}

	@Test
	public void theVillagersNoiseIsFoundBehindTheSecretPathsDoor() throws Exception {
		errand(113, 24, 809, 26, 61, RIGHT, UP);
	}

	@Test
	public void thePharmacistPaysForTwentyHidesOfThePoisonBeasts() throws Exception {
		strongParty(201);
		talk(RIGHT, UP);
		assertEquals(1, GameData.getTaskState(25));
		// With 19 hides in hand, the one fight below brings the twentieth.
		GameData.setHEROBAG_STUFF_ADD(62, 19);
		enterGate(103);
		fight();
		assertEquals(2, GameData.StoryTF[29]);
		enterGate(201);
		talk(RIGHT, UP);
		assertEquals(3, GameData.getTaskState(25));
		assertEquals(0, GameData.getHEROBAG_STUFF_NUM(62));
		assertEquals(3, GameData.getHEROBAG_STUFF_NUM(61));
	}

	@Test
	public void theMerchantMakesTheBringerOfThirtyFeathersAGuest() throws Exception {
		strongParty(203);
		talk(RIGHT);
		assertEquals(1, GameData.getTaskState(23));
		// 29 feathers plus one from the fight make thirty.
		GameData.setHEROBAG_STUFF_ADD(63, 29);
		enterGate(115);
		fight();
		assertEquals(2, GameData.StoryTF[30]);
		enterGate(203);
		// The price is read before the reward, which cuts it to 80 percent with integer division:
		// 250 becomes 200.
		int price = GameData.getResBuyMoney(46);
		talk(RIGHT);
		assertEquals(3, GameData.getTaskState(23));
		assertEquals(0, GameData.getHEROBAG_STUFF_NUM(63));
		assertEquals(price * 80 / 100, GameData.getResBuyMoney(46));
	}

	@Test
	public void fourStumpsOfOneWordGiveTheirItem() throws Exception {
		strongParty(105);
		talk(DOWN);
		enterGate(105);
		int pills = GameData.getHEROBAD_RES_NUM(49);
		// The stumps are tried in this order, each with 5 pressed where the walk stops.
		int[][] ways = { { RIGHT }, { DOWN }, { UP }, { LEFT } };
		for (int[] way : ways) {
			go(way);
			press('5');
		}
		// The item's hint may come some frames after the last press.
		waitFor(new Check() {
			public boolean ok() {
				return Game.GaveResAbout;
			}
		});
		read();
		assertEquals(pills + 1, GameData.getHEROBAD_RES_NUM(49));
	}
}
