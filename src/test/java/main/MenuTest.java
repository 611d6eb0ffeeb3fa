/*
 * Opens the right soft key's ring menu on the map and checks its pages: heroes, saving and
 * loading, tasks, composing, art of war and magic, equipment and items, plus bag rules called
 * directly on GameData. A page is a ring icon (rmlIndex), and opening it sets rightMenuState to
 * page + 1. backToTheMap runs after each test so the next one starts from the map.
 */
package main;

import static main.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class MenuTest {

	/** Waits until the ring stands still, then turns it one icon with the key. */
	private static void turn(int key) throws Exception {
		waitFor(new Check() {
			public boolean ok() {
				// RML_State 1 is the ring at rest; turn(0) only waits for that.
				return cMIDlet.game.RML_State == 1;
			}
		});
		if (key != 0) {
			press(key);
			// After the key, turn(0) waits for the turn to finish, so rmlIndex is read at rest.
			turn(0);
		}
	}

	/** On the map, the right soft key opens the ring; it turns to the page's icon, and OK opens the page. */
	private static void openPage(int page) throws Exception {
		press(SOFT_RIGHT);
		turn(0);
		// At most 8 steps right, enough to reach every icon of the ring, 0 to 7.
		for (int i = 0; i < 8 && gameState("rmlIndex") != page; i++) {
			turn(RIGHT);
		}
		press(FIRE);
		assertEquals(page + 1, gameState("rightMenuState"));
	}

	/** Backs out of pages, hints and the ring to the map. */
	@After
	public void backToTheMap() throws Exception {
		// MainState 17 is the ring menu; each pass closes a hint and steps back one level, up to
		// 20 times.
		for (int i = 0; i < 20 && Variable.MainState == 17; i++) {
			readHint();
			press(SOFT_RIGHT);
		}
	}

	@Test
	public void theRightSoftKeyOpensTheRingThatTurnsOpensAPageAndGoesBack() throws Exception {
		play(201);
		press(SOFT_RIGHT);
		assertEquals(17, Variable.MainState);
		turn(RIGHT);
		assertEquals(1, gameState("rmlIndex"));
		turn(LEFT);
		turn(LEFT);
		// Two turns left from 1 wrap round: 1, then 0, then 7.
		assertEquals(7, gameState("rmlIndex"));
		press(FIRE);
		// Icon 7 opens as rightMenuState 8; SOFT_RIGHT goes back to the ring (0), and a second
		// press goes back to the map.
		assertEquals(8, gameState("rightMenuState"));
		press(SOFT_RIGHT);
		assertEquals(0, gameState("rightMenuState"));
		press(SOFT_RIGHT);
		assertEquals(7, Variable.MainState);
	}

	@Test
	public void theGrayFrameOfTheRingKeepsTheFramesTransparentPixels() throws Exception {
		play(201);
		press(SOFT_RIGHT);
		int[] frame = new int[1], gray = new int[1];
		// Reads pixel (0, 0) of the frame and of its gray copy; both must have alpha 0, so the
		// gray copy keeps the transparency.
		Game.img_kuang[3].getRGB(frame, 0, 1, 0, 0, 1, 1);
		Game.img_kuang[4].getRGB(gray, 0, 1, 0, 0, 1, 1);
		assertEquals(0, frame[0] >>> 24);
		assertEquals(0, gray[0] >>> 24);
	}

	@Test
	public void theHeroPagePicksAHeroAndShowsItsEquipment() throws Exception {
		play(201);
		// setGoInHero(3) gives a three-hero party, so LEFT from hero 0 wraps to hero 2.
		Game.battle.setGoInHero(3);
		openPage(0);
		press(LEFT);
		assertEquals(2, gameState("heroIndex"));
		press(RIGHT);
		assertEquals(0, gameState("heroIndex"));
		press(FIRE);
		// FIRE opens the chosen hero's equipment (state 10); DOWN moves to its second slot.
		assertEquals(10, gameState("rightMenuState"));
		press(DOWN);
		assertEquals(1, gameState("putonSel"));
	}

	@Test
	public void aSavedSlotShowsItsDateAndLoadsFromTheTitle() throws Exception {
		play(201);
		GameData.Money = 1234;
		GameData.setHEROBAG_RES_ADD(41, 3);
		// Walks off the gate's start, so the saved position differs from where simply entering the
		// gate would put the hero.
		walk(LEFT, 100);
		int x = hero().Xpos, y = hero().Ypos;
		openPage(1);
		// On the save page, the first FIRE picks slot 0 and the second confirms.
		press(FIRE);
		press(FIRE);
		assertTrue(GameData.isGameSave[0]);
		// The slot records the current month, counted from 1, and the first hero's level for its
		// label.
		assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1, GameData.GameMONTH[0]);
		assertEquals(GameData.getHeroLV(0), GameData.LabelHeroLv[0][0]);
		backToTheMap();

		// Money and item 41 are cleared (a count of -1 removes the whole stack) and the party
		// moves to 202, so the checks below pass only if the load restores them.
		GameData.Money = 0;
		GameData.setHEROBAG_RES_SUB(41, -1);
		enterGate(202);
		press(SOFT_LEFT);
		waitState(9);
		// Item 4 of the pause menu, confirmed by SOFT_LEFT, returns to the title; then Start, and
		// FIRE loads slot 0.
		for (int i = 0; i < 6 && Variable.s_iMenuItem != 4; i++) {
			press(DOWN);
		}
		press(FIRE);
		press(SOFT_LEFT);
		waitState(5);
		for (int i = 0; i < 6 && Variable.s_iMenuItem != 1; i++) {
			press(UP);
		}
		press(FIRE);
		waitState(18);
		press(FIRE);
		press(FIRE);
		press(FIRE);
		settle();
		assertEquals(201, Variable.gate);
		// Loading restores the exact fixed-point position, along with the gate, money and bag.
		assertEquals(x, hero().Xpos);
		assertEquals(y, hero().Ypos);
		assertEquals(1234, GameData.Money);
		assertEquals(3, GameData.getHEROBAD_RES_NUM(41));
	}

	@Test
	public void theSaveRecordIsReadBackWhole() throws Exception {
		play(201);
		GameData.Money = 4321;
		GameData.SubHP(0, 10);
		GameData.setHEROBAG_EQUIP_ADD(3);
		GameData.setHEROBAG_RES_ADD(46, 4);
		GameData.setHEROBAG_STUFF_ADD(57, 2);
		GameData.StoryTF[41] = 1;
		GameData.setTaskState(5, 2);
		Game.Maplive[2] = 3;
		int hp = GameData.getHeroHPing(0), equips = GameData.getHEROBAG_EQUIP_MAX();
		// saveGame and loadGame are called directly, without the menu; newGame(true) between them
		// clears what the load has to bring back.
		GameData.saveGame(1);
		assertTrue(GameData.isGameSave(1));
		assertEquals(GameData.getHeroLV(1), GameData.LabelHeroLv[1][1]);

		cMIDlet.game.newGame(true);
		assertTrue(GameData.loadGame(1));
		assertEquals(201, Variable.gate);
		assertEquals(4321, GameData.Money);
		assertEquals(hp, GameData.getHeroHPing(0));
		assertEquals(equips, GameData.getHEROBAG_EQUIP_MAX());
		// The equipment added last sits at the bag's last index, equips - 1, with id 3.
		assertEquals(3, GameData.getBAG_ID(0, equips - 1));
		assertEquals(4, GameData.getHEROBAD_RES_NUM(46));
		assertEquals(2, GameData.getHEROBAG_STUFF_NUM(57));
		assertEquals(1, GameData.StoryTF[41]);
		assertEquals(2, GameData.getTaskState(5));
		assertEquals(3, Game.Maplive[2]);
		// heroX holds the position saved with the game, which matches where the hero stands after
		// loading.
		assertEquals(hero().Xpos, GameData.heroX);
	}

	@Test
	public void theTaskPageListsTheTasksAndShowsOne() throws Exception {
		play(201);
		// Task 20 in state 1 gives the task page an entry, which FIRE shows as a hint.
		GameData.setTaskState(20, 1);
		openPage(2);
		press(FIRE);
		assertTrue(Game.GaveResAbout);
		readHint();
		assertFalse(Game.GaveResAbout);
	}

	@Test
	public void composingMakesTheItemFromItsMaterialsOrIsRefused() throws Exception {
		play(201);
		openPage(3);
		press(FIRE);
		// The compose page opens its list as state 40; without materials, confirming shows a
		// refusal hint, makes nothing and returns to state 4.
		assertEquals(40, gameState("rightMenuState"));
		press(FIRE);
		press(FIRE);
		assertTrue(Variable.HelpMessge);
		assertFalse(GameData.getHEROBAG_EQUIP_NUM(1, 1) > 0);
		readHint();
		assertEquals(4, gameState("rightMenuState"));

		// Three of equipment 0 are added and composing uses one, so its count ends at used + 2,
		// while one of stuff 57 is used and one item is made.
		int made = GameData.getHEROBAG_EQUIP_NUM(1, 1), used = GameData.getHEROBAG_EQUIP_NUM(0, 1);
		GameData.setHEROBAG_EQUIP_ADD(0);
		GameData.setHEROBAG_EQUIP_ADD(0);
		GameData.setHEROBAG_EQUIP_ADD(0);
		GameData.setHEROBAG_STUFF_ADD(57, 1);
		int stuff = GameData.getHEROBAG_STUFF_NUM(57);
		press(FIRE);
		press(FIRE);
		press(FIRE);
		assertEquals(made + 1, GameData.getHEROBAG_EQUIP_NUM(1, 1));
		assertEquals(used + 2, GameData.getHEROBAG_EQUIP_NUM(0, 1));
		assertEquals(stuff - 1, GameData.getHEROBAG_STUFF_NUM(57));
	}

	@Test
	public void theArtOfWarAndMagicPagesGoThroughTheHeroes() throws Exception {
		play(201);
		Game.battle.setGoInHero(3);
		openPage(4);
		press(RIGHT);
		// RIGHT on the art-of-war page moves TeamMagicPoint to the next hero; SOFT_RIGHT then
		// returns to the ring, and the next icon opens state 6.
		assertEquals(1, cMIDlet.game.TeamMagicPoint);
		press(SOFT_RIGHT);
		turn(RIGHT);
		press(FIRE);
		assertEquals(6, gameState("rightMenuState"));
		press(DOWN);
		press(DOWN);
		// Two DOWNs pick hero 2, and RIGHT selects its second magic slot.
		assertEquals(2, gameState("heroIndex"));
		press(RIGHT);
		assertEquals(1, gameState("magicSlot"));
	}

	/** Picks the bag entry and asks to use it on the first hero, or to discard it. */
	private static void chooseEquip(int entry, int action) throws Exception {
		// Steps through the list toward the entry, up to 40 presses; FIRE opens its actions, RIGHT
		// action times picks one (0 uses it, 1 discards it), and two FIREs confirm.
		for (int i = 0; i < 40 && Game.UM.getListTextID() != entry; i++) {
			press(Game.UM.getListTextID() < entry ? DOWN : UP);
		}
		press(FIRE);
		for (int i = 0; i < action; i++) {
			press(RIGHT);
		}
		press(FIRE);
		press(FIRE);
	}

	@Test
	public void equipmentIsPutOnOrRefusedAndInUseCannotBeDiscarded() throws Exception {
		play(201);
		GameData.setHEROBAG_EQUIP_ADD(8);
		GameData.setHEROBAG_EQUIP_ADD(0);
		int last = GameData.getHEROBAG_EQUIP_MAX() - 1;
		openPage(6);
		// The second-to-last entry, equipment 8, is refused for hero 0; the last, equipment 0, is
		// put on and then cannot be discarded, so the bag keeps last + 1 entries.
		chooseEquip(last - 1, 0);
		assertEquals("Trang bị thất bại, điều kiện không phù hợp.", Game.R4about);
		readHint();
		assertEquals(7, gameState("rightMenuState"));

		chooseEquip(last, 0);
		assertEquals("Trang bị thành công.", Game.R4about);
		readHint();
		chooseEquip(last, 1);
		assertEquals("Vật phẩm đang sử dụng không thể vứt bỏ.", Game.R4about);
		readHint();
		assertEquals(last + 1, GameData.getHEROBAG_EQUIP_MAX());
	}

	@Test
	public void aBagItemHealsTheChosenHeroOrIsDiscarded() throws Exception {
		play(201);
		GameData.setHEROBAG_RES_ADD(46, 2);
		int potions = GameData.getHEROBAD_RES_NUM(46);
		GameData.SubHP(0, 100);
		int hp = GameData.getHeroHPing(0);
		openPage(7);
		// Moves down until the list entry is item 46, up to 20 steps.
		for (int i = 0; i < 20 && GameData.getBAG_ID(1, Game.UM.getListTextID()) != 46; i++) {
			press(DOWN);
		}
		press(FIRE);
		press(FIRE);
		// State 800 is the hero choice for the item; FIRE uses it on hero 0.
		assertEquals(800, gameState("rightMenuState"));
		press(FIRE);
		assertTrue(GameData.getHeroHPing(0) > hp);
		assertEquals(potions - 1, GameData.getHEROBAD_RES_NUM(46));
		press(SOFT_RIGHT);

		// FIRE reopens the entry, RIGHT picks discard (state 81), and FIRE throws away the last
		// one, leaving 0.
		press(FIRE);
		press(RIGHT);
		press(FIRE);
		assertEquals(81, gameState("rightMenuState"));
		press(FIRE);
		assertEquals(0, GameData.getHEROBAD_RES_NUM(46));
	}

	@Test
	public void equipmentFitsOnlyItsOwnHeroFromItsLevelAndOnlyOnce() throws Exception {
		GameHost.start();
		GameData.newAllData(false);
		GameData.setHEROBAG_EQUIP_ADD(8);
		GameData.setHEROBAG_EQUIP_ADD(3);
		GameData.setHEROBAG_EQUIP_ADD(0);
		// The entries named forHero1 and levelFive are refused for hero 0; the first piece is put
		// on once, a second put-on is refused, and a worn piece cannot be removed from the bag.
		int forHero1 = GameData.getHEROBAG_EQUIP_MAX() - 3, levelFive = forHero1 + 1, first = forHero1 + 2;
		assertFalse(GameData.isHeroPutOnEquip(0, forHero1));
		assertFalse(GameData.isHeroPutOnEquip(0, levelFive));
		assertTrue(GameData.isHeroPutOnEquip(0, first));
		assertFalse(GameData.isHeroPutOnEquip(0, first));
		assertFalse(GameData.setHEROBAG_EQUIP_SUB(first));
	}

	@Test
	public void aFullEquipmentBagTakesNoMoreAndStillGivesOneUp() throws Exception {
		GameHost.start();
		GameData.newAllData(false);
		// 51 adds leave 49 entries, the full bag refusing the rest; removing one still works when
		// the bag is full.
		for (int i = 0; i < 51; i++) {
			GameData.setHEROBAG_EQUIP_ADD(0);
		}
		assertEquals(49, GameData.getHEROBAG_EQUIP_MAX());
		assertTrue(GameData.setHEROBAG_EQUIP_SUB(0));
		assertEquals(48, GameData.getHEROBAG_EQUIP_MAX());
		GameData.newAllData(false);
	}

	@Test
	public void theBagStacksItemsAndDropsEmptiedOnes() throws Exception {
		GameHost.start();
		GameData.newAllData(false);
		// Two adds of 41 stack into one entry of 5; removing 4 and then 1 empties the entry and
		// drops it, leaving item 46 at index 0, and a count of -1 then removes 46's whole stack.
		GameData.setHEROBAG_RES_ADD(41, 2);
		GameData.setHEROBAG_RES_ADD(41, 3);
		assertEquals(1, GameData.getHEROBAG_RES_MAX());
		assertEquals(5, GameData.getHEROBAD_RES_NUM(41));
		GameData.setHEROBAG_RES_ADD(46, 1);
		GameData.setHEROBAG_RES_SUB(41, 4);
		assertEquals(1, GameData.getHEROBAD_RES_NUM(41));
		GameData.setHEROBAG_RES_SUB(41, 1);
		assertEquals(1, GameData.getHEROBAG_RES_MAX());
		assertEquals(46, GameData.getBAG_ID(1, 0));
		GameData.setHEROBAG_RES_ADD(46, 6);
		GameData.setHEROBAG_RES_SUB(46, -1);
		assertEquals(0, GameData.getHEROBAG_RES_MAX());
	}
}
