/*
 * Works the two shops of gate 201 by key presses alone, reading the shop's state value through
 * gameState after each step, and checks bag counts and money after buying, selling and upgrading.
 * talkTo must run first, since it leaves the game in the shop's opening state. The last two tests
 * check that the SMS purchase path, from the shop or called directly, ends with message state 2
 * and nothing paid in.
 */
package main;

import static main.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import king86.MsgPay;

import org.junit.Test;

public class ShopTest {

	private static int shop() throws Exception {
		return gameState("shopState");
	}

	/** Walks to the shopkeeper at x of gate 201 and reads the dialog to its end. */
	private static void talkTo(int x, int state) throws Exception {
		play(201);
		walk(x < 120 ? LEFT : RIGHT, x);
		// Xpos has 8 fraction bits, so Xpos 15360 is x 60; a held key may stop off target, so
		// single presses nudge the hero to within 2 of x, giving up after 10.
		for (int i = 0; i < 10 && Math.abs((hero().Xpos >> 8) - x) > 2; i++) {
			press((hero().Xpos >> 8) < x ? RIGHT : LEFT);
		}
		walk(UP, 0);
		press(FIRE);
		for (int i = 0; i < 20 && Variable.HelpMessge; i++) {
			press(FIRE);
		}
		// The dialog ends in state 3 for the shop at x 60 and in state 14 for the one at x 180.
		waitState(state);
	}

	@Test
	public void theItemShopSellsAChosenCountAndBuysBack() throws Exception {
		talkTo(60, 3);
		GameData.Money = 100000;
		press(FIRE);
		assertEquals(1, shop());
		press(FIRE);
		assertEquals(10, shop());
		// RIGHT before confirming makes the count two, as the later bag and money checks expect.
		press(RIGHT);
		press(FIRE);
		assertEquals(100, shop());
		Field wares = Game.class.getDeclaredField("itemWares");
		wares.setAccessible(true);
		// The selected list index picks the item id out of the shop's wares.
		int id = ((short[]) wares.get(cMIDlet.game))[Game.UM.getListTextID()];
		int before = GameData.getHEROBAD_RES_NUM(id);
		press(FIRE);
		readHint();
		assertEquals(before + 2, GameData.getHEROBAD_RES_NUM(id));
		assertEquals(100000 - 2 * GameData.getResBuyMoney(id), GameData.Money);

		// Backs out to the shop menu and takes its next entry, selling (state 2).
		press(SOFT_RIGHT);
		press(DOWN);
		press(FIRE);
		assertEquals(2, shop());
		// Moves down the bag list until the bought item is selected, at most 20 presses.
		for (int i = 0; i < 20 && GameData.getBAG_ID(1, Game.UM.getListTextID()) != id; i++) {
			press(DOWN);
		}
		int money = GameData.Money;
		press(FIRE);
		press(FIRE);
		press(FIRE);
		readHint();
		// Selling one of the two leaves before + 1 and pays the sell price once.
		assertEquals(before + 1, GameData.getHEROBAD_RES_NUM(id));
		assertEquals(money + GameData.getResSellMoney(id), GameData.Money);
	}

	@Test
	public void theEquipmentShopUpgradesSellsAndBuys() throws Exception {
		talkTo(180, 14);
		GameData.Money = 100000;
		GameData.setHEROBAG_EQUIP_ADD(0);
		// last is the final index of the equipment bag, which the loop below selects.
		int last = GameData.getHEROBAG_EQUIP_MAX() - 1;
		press(FIRE);
		for (int i = 0; i <= last && Game.UM.getListTextID() != last; i++) {
			press(DOWN);
		}
		// Bag 0 keeps the piece's upgrade level here, expected to rise by one.
		int level = GameData.getBAG_NUM(0, last);
		press(FIRE);
		assertEquals(10, shop());
		// Confirms until state 100, at most 5 presses, then the next FIRE buys.
		for (int i = 0; i < 5 && shop() != 100; i++) {
			press(FIRE);
		}
		press(FIRE);
		readHint();
		assertEquals(level + 1, GameData.getBAG_NUM(0, last));
		press(SOFT_RIGHT);
		press(SOFT_RIGHT);
		assertEquals(0, shop());

		// The bought piece takes index equips, which the selling step selects.
		int equips = GameData.getHEROBAG_EQUIP_MAX();
		press(DOWN);
		press(FIRE);
		assertEquals(2, shop());
		press(FIRE);
		press(FIRE);
		readHint();
		assertEquals(equips + 1, GameData.getHEROBAG_EQUIP_MAX());
		press(SOFT_RIGHT);

		press(DOWN);
		press(FIRE);
		assertEquals(3, shop());
		for (int i = 0; i <= equips && Game.UM.getListTextID() != equips; i++) {
			press(DOWN);
		}
		int money = GameData.Money;
		press(FIRE);
		press(FIRE);
		readHint();
		assertEquals(equips, GameData.getHEROBAG_EQUIP_MAX());
		// Only a rise in money is checked, not an exact price.
		assertTrue(GameData.Money > money);
	}

	@Test
	public void tooLittleMoneyOffersTheSmsPurchaseWhichStaysUnpaid() throws Exception {
		talkTo(60, 3);
		GameData.Money = 0;
		press(FIRE);
		press(FIRE);
		press(FIRE);
		press(FIRE);
		assertTrue(MessBuy.MessShoping);
		// SOFT_LEFT accepts the SMS prompt until a message is sending or done.
		for (int i = 0; i < 10 && !MsgPay.Messaging() && MsgPay.getMessageState() != 2; i++) {
			press(SOFT_LEFT);
		}
		waitFor(new Check() {
			public boolean ok() {
				return !MsgPay.Messaging() && MsgPay.getMessageState() == 2;
			}
		});
		for (int i = 0; i < 30 && MessBuy.MessShoping; i++) {
			press(SOFT_RIGHT);
		}
		assertFalse(MessBuy.MessShoping);
		assertEquals(0, GameData.Money);
		assertFalse(GameData.OpenGate);
		assertEquals(0, MsgPay.getBankMoney());
	}

	@Test
	public void aPurchaseThroughTheSmsServiceStaysUnpaid() throws Exception {
		GameHost.start();
		// Calls the payment directly, without a shop; it must end in the same state 2.
		new MsgPay().payOneYuan(1, "13900000000", "01");
		waitFor(new Check() {
			public boolean ok() {
				return !MsgPay.Messaging();
			}
		});
		assertEquals(2, MsgPay.getMessageState());
		assertEquals(0, MsgPay.getBankMoney());
	}
}
