package main;
import javax.microedition.lcdui.Image;

import king86.Common;
import king86.Control;
import king86.PAINT;
import king86.TextUtil;

/**
 * {@code Game} is the main gameplay class. Among other things it drives the
 * in-game menus: bag, equipment, magic, art of war, item composition and tasks.
 */
public class Game extends Variable implements Control {

	public static Battle battle = new Battle();
	public static UsedMethods UM = new UsedMethods();

	private Image bannerImage;
	private Image moneyBar;
	private Image moneyDigits;

	Image img_world;
	static Image[] img_kuang = new Image[5];
	static Image img_iconBK;
	static Image img_tableBK;
	static Image img_selPoint;
	static Image img_next;

	static Image[] img_magicIcon = new Image[15];
	static Image[] img_ArtOfWarIcon = new Image[3];
	static Image[] s_imgTitle = new Image[5];

	static String[] GaveRes = {null, null, null, null, null, null, null, null, null, null};
	static boolean GaveResAbout = false;
	
	// Menu state; each decimal digit is one level of submenu nesting
	private int menuLevel = 0;
	private int listIndex;

	private final int fixedParam;
	private int auxValue;
	int arc_angle;
	int arc_R;
	int RML_State;
	int RML_Frame;
	static String R4about;
	int saveItem;
	boolean ReadOpen;
	int ccccc;
	int s_iMAIN_COUNTER;

	// --- Equip menu ---
	

	private void handleEquipInput() {
		renderSelection(true, false);
		if (DO_KEY(65536)) {
			menuLevel /= 100;
			listIndex = 0;
		} else if (DO_KEY(49184)) {
			if (GameData.isHeroPutOnEquip(listIndex, UM.getListTextID())) {
				UM.setHint("Trang bị thành công.");
				menuLevel *= 10;
				TextUtil.releasePrintText(false);
			} else {
				UM.setHint("Trang bị thất bại, điều kiện không phù hợp.");
				menuLevel *= 10;
				TextUtil.releasePrintText(false);
			}
		}
	}

	private void handleUseItemInput() {
		renderSelection(true, false);
		if (DO_KEY(65536)) {
			menuLevel /= 100;
			listIndex = 0;
		} else if (DO_KEY(49184)) {
			if (GameData.getBAG_NUM(1, UM.getListTextID()) > 0) {
				GameData.setDrugUse(listIndex, GameData.getBAG_ID(1, UM.getListTextID()));
			}
		}
	}

	private void drawEquipList() {
		drawEquipHeader();
		if (GameData.getHEROBAG_EQUIP_MAX() > 0) {
			UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(0, UM.getListTextID()), GameData.getBAG_NUM(0, UM.getListTextID())), 168, 60, 208);
		}

		if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			UM.ResetRenderbox();
			menuLevel = 0;
		} else if (DO_KEY(49184)) {
			if (GameData.getHEROBAG_EQUIP_MAX() > 0) {
				TextUtil.releasePrintText(false);
				menuLevel *= 10;
			}
		} else if (DO_KEY(1028)) {
			TextUtil.releasePrintText(false);
			UM.setUpAction();
		} else if (DO_KEY(2304)) {
			TextUtil.releasePrintText(false);
			UM.setDownAction();
		}
	}

	private void drawEquipHeader() {
		prepareFrame();
		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 142);

		TextUtil.renderText(g2, "Danh xưng", 35 + ((setFontWidth * 5 - font.stringWidth("Danh xưng")) >> 1), 46, 0xffffff, 0x6C6C6C, 20);
		TextUtil.renderText(g2, "Đẳng cấp", 177 - font.stringWidth("Đẳng cấp"), 46, 0xffffff, 0x6C6C6C, 20);
		
		UM.renderListText(g2, 0, GameData.getHEROBAG_EQUIP_MAX(), 31, 68, 182, 118);
		UM.renderBox_Col4(195, 76, 200);
	}

	private void drawEquipMenu() {
		drawEquipHeader();
		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 142);
		if (HelpMessge) {
			if (UM.renderHint(240, 1)) {
				menuLevel /= 10;
			}
			return;
		}
		int index = 0;
		index = UM.renderSelect("Sử dụng", "Vứt bỏ", "Trở về");
		if (index == 1) {
			menuLevel *= 10;
		} else if (index == 2) {
			menuLevel++;
			TextUtil.releasePrintText(false);
		} else if (index == 3) {
			menuLevel /= 10;
			TextUtil.releasePrintText(false);
		}
	}

	// --- Bag ---
	private int bagTab = 0;

	private void handleBagInput() {
		drawBag();
		if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			UM.ResetRenderbox();
			menuLevel = 0;
			bagTab = 0;
		} else if (DO_KEY(49184)) {
			if (bagTab == 0 && GameData.getHEROBAG_RES_MAX() > 0) {
				menuLevel *= 10;
			} else if (bagTab == 1 && GameData.getHEROBAG_STUFF_MAX() > 0) {
				TextUtil.releasePrintText(false);
				menuLevel *= 10;
			}
		} else if (DO_KEY(1028)) {
			TextUtil.releasePrintText(false);
			UM.setUpAction();
		} else if (DO_KEY(2304)) {
			TextUtil.releasePrintText(false);
			UM.setDownAction();
		} else if (DO_KEY(4112)) {
			bagTab = 0;
			UM.ResetRenderbox();
			TextUtil.releasePrintText(false);
		} else if (DO_KEY(8256)) {
			bagTab = 1;
			UM.ResetRenderbox();
			TextUtil.releasePrintText(false);
		}
	}

	private void drawBag() {
		int page = bagTab;

		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 160);

		for (int i = 0; i < 2; i++) {
			if (page == i) {
				PAINT.drawPicFull(g2, Game.img_kuang[3], 41 + i * 63, 50);
			} else {
				PAINT.drawPicFull(g2, Game.img_kuang[4], 41 + i * 63, 50);
			}
		}
		PAINT.drawPic(g2, img_world, 48, 56, 25, 13, 0, 143);
		PAINT.drawPic(g2, img_world, 111, 56, 25, 13, 0, 156);

		PAINT.drawPicFull(g2, Game.img_kuang[1], 23, 81);

		g2.setColor(0xfcf3ea);
		g2.fillRect(31, 86, 182, 90);

		TextUtil.renderText(g2, "Danh xưng", 35 + ((setFontWidth * 5 - font.stringWidth("Danh xưng")) >> 1), 86, 0xffffff, 0x6C6C6C, 20);
		TextUtil.renderText(g2, "Số lượng", 177 - font.stringWidth("Số lượng"), 86, 0xffffff, 0x6C6C6C, 20);

		UM.renderBox_Col4(195, 76, 200);

		PAINT.drawPicFull(g2, moneyBar, (240 - moneyBar.getWidth()) >> 1, 297);
		PAINT.showNum(g2, moneyDigits, GameData.Money, ((240 - moneyBar.getWidth()) >> 1) + 31, 302, 7, 10, 0);

		renderSelection(true, true);

		if (page == 0) {
			UM.renderListText(g2, 1, GameData.getHEROBAG_RES_MAX(), 31, 108, 182, 78);
			if (GameData.getHEROBAG_RES_MAX() > 0) {
				UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(1, UM.getListTextID()), 0), 168, 60, 208);
			}
		} else {
			UM.renderListText(g2, 2, GameData.getHEROBAG_STUFF_MAX(), 31, 108, 182, 78);
			if (GameData.getHEROBAG_STUFF_MAX() > 0 && menuLevel < 10) {
				UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(2, UM.getListTextID()), 0), 168, 60, 208);
			}
		}
	}

	private void drawBagMenu() {
		int index = 0;
		drawBag();

		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 160);

		if (bagTab == 0) {
			index = UM.renderSelect("Sử dụng", "Vứt bỏ", "Trở về");
			if (index == 1) {
				menuLevel *= 10;
				TextUtil.releasePrintText(false);
			} else if (index == 2) {
				menuLevel++;
				TextUtil.releasePrintText(false);
			} else if (index == 3) {
				menuLevel /= 10;
				TextUtil.releasePrintText(false);
			}
		} else {
			index = UM.renderYesNO("Có muốn vứt bỏ" + GameData.getResName(GameData.getBAG_ID(2, UM.getListTextID())) + "？", "Có", "Không");
			if (index == 1) {
				GameData.setHEROBAG_STUFF_SUB(GameData.getBAG_ID(2, UM.getListTextID()), -1);
				UM.ResetRenderbox();
				menuLevel /= 10;
				TextUtil.releasePrintText(false);
			} else if (index == 2) {
				menuLevel /= 10;
				TextUtil.releasePrintText(false);
			}
		}
	}

	// --- Magic ---
	private int heroIndex, magicPage, magicSlot;

	private int getMagicIndex() {
		return magicPage + magicSlot;
	}

	private void drawMagicPage() {
		int offsetX = 12;
		int offsetY = 64;
		
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 123);
		
		renderSelection(false, true);
		
		for (int i = 0; i < battle.getHeroNum(); i++) {
			if (heroIndex == i) {
				PAINT.drawPicFull(g2, img_kuang[3], 41 + i * 63, 50);
			} else {
				PAINT.drawPicFull(g2, img_kuang[4], 41 + i * 63, 50);
			}
		}
		if (battle.getHeroNum() > 0) {
			PAINT.drawPic(g2, img_world, 48, 56, 25, 13, 0, 0);
		}
		if (battle.getHeroNum() > 1) {
			PAINT.drawPic(g2, img_world, 111, 56, 25, 13, 0, 13);
		}
		if (battle.getHeroNum() > 2) {
			PAINT.drawPic(g2, img_world, 174, 56, 25, 13, 0, 26);
		}

		PAINT.drawPicFull(g2, img_kuang[1], 7 + offsetX, 18 + offsetY);
		PAINT.drawPicFull(g2, img_tableBK, offsetX + 47, offsetY + 80);

		for (int i = 0; i < 3 && i < GameData.getHero_Magic_Num(heroIndex); i++) {
			PAINT.drawPicFull(g2, img_iconBK, offsetX + i * 45 + 41, offsetY + 32);
			PAINT.drawPicFull(g2, img_magicIcon[GameData.getHeroMagicID(heroIndex, magicPage + i)], offsetX + i * 45 + 41 + 8, offsetY + 32 + 9);
		}
		if (GameData.getHero_Magic_Num(heroIndex) > 0) {
			PAINT.drawPic(g2, img_selPoint, offsetX + 36 + magicSlot * 45, offsetY + 27, 45, 45, 45 * TeamMagicNextFrame, 0);
		}
		if (magicPage > 0) {
			PAINT.drawPic(g2, img_next, offsetX + 18, offsetY + 41, 19, 13, 0, 0);
		}
		if (GameData.getHero_Magic_Num(heroIndex) > 3 && (magicPage + 3) < GameData.getHero_Magic_Num(heroIndex)) {
			PAINT.drawPic(g2, img_next, offsetX + 172, offsetY + 41, 19, 13, 19, 0);
		}

		if (Common.SleepTime(3)) {
			TeamMagicNextFrame++;
			TeamMagicNextFrame %= 4;
		}

		if (GameData.getHero_Magic_Num(heroIndex) > 0) {
			TextUtil.renderText(g2, GameData.getMAGIC_NAME(GameData.getHeroMagicID(heroIndex, getMagicIndex())), -1, offsetY + 80 + ((26 - setFontHeight) >> 1), 0xffffff, 0x6C6C6C, 20);
		} else {
			TextUtil.renderText(g2, "Không có", -1, offsetY + 80 + ((26 - setFontHeight) >> 1), 0xffffff, 0x6C6C6C, 20);
		}

		if (GameData.getHero_Magic_Num(heroIndex) > 0) {
			UM.renderBoxText(GameData.getMAGIC_HELP(GameData.getHeroMagicID(heroIndex, getMagicIndex())), 168, 60, 138 + offsetY);
		} else {
			UM.renderBoxText("Chưa học được bất kỳ kỹ năng nào.", 168, 60, 138 + offsetY);
		}


		if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			heroIndex = magicSlot = magicPage = 0;
			menuLevel = 0;
		} else if (DO_KEY(1028)) {
			if (heroIndex > 0) {
				heroIndex--;
				magicSlot = magicPage = 0;
				TextUtil.releasePrintText(false);
			}
		} else if (DO_KEY(2304)) {
			if (heroIndex < battle.getHeroNum() - 1) {
				heroIndex++;
				magicSlot = magicPage = 0;
				TextUtil.releasePrintText(false);
			}
		} else if (DO_KEY(4112)) {
			if (magicSlot > 0) {
				magicSlot--;
				TextUtil.releasePrintText(false);
			} else if (magicPage > 0) {
				magicPage--;
				TextUtil.releasePrintText(false);
			}
		} else if (DO_KEY(8256)) {
			if (getMagicIndex() < GameData.getHero_Magic_Num(heroIndex) - 1) {
				if (magicSlot < 2) {
					magicSlot++;
					TextUtil.releasePrintText(false);
				} else {
					magicPage++;
					TextUtil.releasePrintText(false);
				}
			}
		}
	}

	// --- Art of War ---
	int TeamMagicPoint, TeamMagicNextFrame;

	private void drawArtOfWarPage() {
		int y = 33;
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 105);
		renderSelection(false, true);

		PAINT.drawPicFull(g2, img_kuang[1], 19, 32 + y);
		PAINT.drawPicFull(g2, img_tableBK, 59, 94 + y);

		int[] saveID = new int[]{-1, -1, -1};
		for (int i = 0, j = 0; i < battle.getHeroNum(); i++) {
			if (GameData.getHero_ArtOfWar_Num(j) > 0) {
				PAINT.drawPicFull(g2, img_iconBK, 53 + j * 45, 46 + y);
				PAINT.drawPicFull(g2, img_ArtOfWarIcon[j], 61 + j * 45, 55 + y);
				saveID[j] = i;
				j++;
			}
		}
		
		if (battle.getHeroNum() > 0) {
			PAINT.drawPic(g2, img_selPoint, 48 + TeamMagicPoint * 45, 41 + y, 45, 45, 45 * TeamMagicNextFrame, 0);
		}

		if (Common.SleepTime(3)) {
			TeamMagicNextFrame++;
			TeamMagicNextFrame %= 4;
		}

		if (battle.getHeroNum() > 0) {
			TextUtil.renderText(g2, GameData.getArtOfWar_NAME(saveID[TeamMagicPoint]), -1, 94 + y + ((26 - setFontHeight) >> 1), 0xffffff, 0x6C6C6C, 20);
		} else {
			TextUtil.renderText(g2, "Không có", -1, 94 + y + ((26 - setFontHeight) >> 1), 0xffffff, 0x6C6C6C, 20);
		}

		if (battle.getHeroNum() > 0) {
			UM.renderBoxText(GameData.getArtOfWar_HELP(saveID[TeamMagicPoint]), 168, 60, 168 + y);
		} else {
			UM.renderBoxText("Chưa học được bất kỳ trận pháp nào.", 168, 60, 168 + y);
		}

		if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			menuLevel = 0;
		} else if (DO_KEY(5140)) {
			if (TeamMagicPoint > 0) {
				TeamMagicPoint--;
				TextUtil.releasePrintText(false);
			}
		} else if (DO_KEY(10560)) {
			if (TeamMagicPoint < battle.getHeroNum() - 1) {
				TeamMagicPoint++;
				TextUtil.releasePrintText(false);
			}
		}
	}

	private void drawComposeList() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPicFull(g2, img_kuang[1], 23, 41);
		PAINT.drawPic(g2, img_kuang[1], 23, 96, 198, 95, 0, 5);

		g2.setColor(0xfcf3ea);
		g2.fillRect(31, 46, 182, 140);

		PAINT.drawPicFull(g2, moneyBar, (240 - moneyBar.getWidth()) >> 1, 297);
		PAINT.showNum(g2, moneyDigits, GameData.Money, ((240 - moneyBar.getWidth()) >> 1) + 31, 302, 7, 10, 0);
		renderSelection(true, true);
		
		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 87);

		UM.renderListText(g2, GameData.CreatResDate.length, 31, 46, 182, 140);
		UM.renderBoxText(GameData.getResProperty(GameData.getCreatResID(UM.getListTextID()), 1), 168, 60, 208);

		if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			UM.ResetRenderbox();
			menuLevel = 0;
		} else if (DO_KEY(49184)) {
			TextUtil.releasePrintText(false);
			menuLevel *= 10;
		} else if (DO_KEY(1028)) {
			TextUtil.releasePrintText(false);
			UM.setUpAction();
		} else if (DO_KEY(2304)) {
			TextUtil.releasePrintText(false);
			UM.setDownAction();
		}
	}

	private void drawComposeAbout() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPicFull(g2, img_kuang[1], 23, 83);
		PAINT.drawPic(g2, img_kuang[1], 23, 138, 198, 95, 0, 5);

		g2.setColor(0xfcf3ea);
		g2.fillRect(31, 88, 182, 140);

		renderSelection(true, true);
		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 87);

		TextUtil.drawPrint(g2, GameData.getCreatResAbout(UM.getListTextID()), 0, 31, 88, 182, 140);

		if (DO_KEY(65536)) {
			menuLevel /= 10;
			TextUtil.releasePrintText(false);
		} else if (DO_KEY(49184)) {
			menuLevel *= 10;
			TextUtil.releasePrintText(false);
		}
	}

	private void drawComposeAction() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 87);
		renderSelection(true, true);
		if (HelpMessge) {
			if (UM.renderHint(240, 1)) {
				menuLevel /= 100;
			}
			return;
		}
		int index = UM.renderYesNO("Có muốn hợp thành trang bị?", "Có", "Không");
		if (index == 1) {
			if (GameData.getCreatResOK(UM.getListTextID())) {
				UM.setHint("Hợp thành thành công.");
			} else {
				UM.setHint("Hợp thành thất bại, nguyên liệu không đủ hoặc nguyên liệu hiện đang sử dụng.");
			}
		} else if (index == 2) {
			menuLevel /= 10;
			TextUtil.releasePrintText(false);
		}
	}

	// --- Task ---
	private void drawTaskPage() {

		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		renderSelection(true, true);
		PAINT.drawPic(g2, bannerImage, (240 - bannerImage.getWidth()) >> 1, 3, 36, 18, 0, 69);
		

		PAINT.drawPicFull(g2, img_kuang[1], 23, 91);
		PAINT.drawPic(g2, img_kuang[1], 23, 146, 198, 95, 0, 5);

		g2.setColor(0xfcf3ea);
		g2.fillRect(31, 96, 182, 140);

		int index = UM.renderTaskList(g2, 31, 118, 182, 118);

		if (index >= 0) {
			TextUtil.renderText(g2, "Nhiệm vụ: ", 35 + ((setFontWidth * 5 - font.stringWidth("Nhiệm vụ: ")) >> 1), 96, 0xffffff, 0x6C6C6C, 20);
		}

		if (GaveResAbout) {
			GaveRes();
		} else if (DO_KEY(65536)) {

			TextUtil.releasePrintText(false);
			UM.ResetRenderbox();
			menuLevel = 0;
		} else if (DO_KEY(49184) && index >= 0) {
			setGaveRes("Nội dung nhiệm vụ: " + GameData.getTaskAbout(index));
			TextUtil.releasePrintText(false);
		} else if (DO_KEY(1028)) {
			TextUtil.releasePrintText(false);
			UM.setUpAction();
		} else if (DO_KEY(2304)) {
			TextUtil.releasePrintText(false);
			UM.setDownAction();
		}
	}
}
