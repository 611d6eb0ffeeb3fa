package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

public class MenuTest {

	@Test
	public void equipmentFitsOnlyItsOwnHeroFromItsLevelAndOnlyOnce() throws Exception {
		GameHost.start();
		GameData.newAllData(false);
		GameData.setHEROBAG_EQUIP_ADD(8);
		GameData.setHEROBAG_EQUIP_ADD(3);
		GameData.setHEROBAG_EQUIP_ADD(0);
		int forHero1 = GameData.getHEROBAG_EQUIP_MAX() - 3, levelFive = forHero1 + 1, first = forHero1 + 2;
		assertFalse(GameData.isHeroPutOnEquip(0, forHero1));
		assertFalse(GameData.isHeroPutOnEquip(0, levelFive));
		assertTrue(GameData.isHeroPutOnEquip(0, first));
		assertFalse(GameData.isHeroPutOnEquip(0, first));
		assertFalse(GameData.setHEROBAG_EQUIP_SUB(first));
	}

	@Test
	public void theBagStacksItemsAndDropsEmptiedOnes() throws Exception {
		GameHost.start();
		GameData.newAllData(false);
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
