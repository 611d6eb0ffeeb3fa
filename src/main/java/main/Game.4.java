package main;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import king86.Common;
import king86.Control;
import king86.DAET;
import king86.MAP;
import king86.PAINT;
import king86.SOUND;
import king86.TextUtil;

public class Game extends Variable implements Control {
	public static Battle battle = new Battle();
	public static SOUND sound = new SOUND();
	public static UsedMethods UM = new UsedMethods();
	private Image worldMapImg, mapSelImg, titleImg, moneyBgImg, moneyNumImg, iconImg;// 地图Image
	private Image[] statImg = new Image[2];
	static Image[] img_kuang = new Image[5];
	static Image[] s_imgTitle = new Image[5];
	static Image img_selBox;
	private int numInput, subSel = 0, heroIndex;

	/** 第一菜单 */
	int RML_State;

	private void drawLevelInfo() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		PAINT.drawPicFull(g2, img_kuang[1], 23, 51);
		PAINT.drawPic(g2, img_kuang[1], 23, 141, 198, 95, 0, 5);
		// 背景
		g2.setColor(0xFCF3EA);
		g2.fillRect(31, 56, 182, 90);
		g2.fillRect(31, 146, 182, 85);

		PAINT.drawPicFull(g2, moneyBgImg, (240 - moneyBgImg.getWidth()) >> 1,
				297);
		PAINT.showNum(g2, moneyNumImg, GameData.Money,
				((240 - moneyBgImg.getWidth()) >> 1) + 31, 302, 7, 10, 0);
		renderSelection(true, true);

		PAINT.drawPic(g2, titleImg, (240 - titleImg.getWidth()) >> 1, 3, 36, 18, 0,
				231);// 确认标题
		String about = "Cấp bật hiện tại\n"
				+ GameData.getResProperty(GameData
						.getBAG_ID(0, UM.getListTextID()), GameData.getBAG_NUM(
						0, UM.getListTextID()))
				+ "\nCấp bậc kế tiếp\n"
				+ GameData.getResProperty(GameData
						.getBAG_ID(0, UM.getListTextID()), GameData.getBAG_NUM(
						0, UM.getListTextID()) + 1)
				+ "\nĐiều kiện thăng cấp"
				+ GameData.getWeaponLvUp(GameData
						.getBAG_NUM(0, UM.getListTextID())) + "Kim tệ";
		TextUtil.drawPrint(g2, about, 0, 31, 56, 182, 180);

		if (DO_KEY(49184)) {
			if (TextUtil.isPrintOver()) {
				if (!TextUtil.isNextPrint()) {
					TextUtil.releasePrintText(false);
					numInput = numInput * 10;
				}
			} else
				TextUtil.breakPrint();
		} else if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			numInput = numInput / 10;
		}
	}

	private void openLevelInfo() {
		enterMenu(1);
	}

	// 视频
	public void loadCG(int ID) {
		ResetImage(false);
		FilmID = ID;
		MainState = 4;
	}

	private void resetFilm() {
		FilmX = 0;
		FilmY = 0;
		FilmFrame = 0;
		FilmID = 0;
		ScriptControl.ScriptAtion();
	}

	static int FilmID = 0, FilmFrame = 0, FilmX = 0, FilmY = 0;
	static int selectMap;

	public void GameFilm() {
		System.out.println("FilmID = " + FilmID);
		switch (FilmID) {
		case 1:
			drawFilmFrame();
			break;
		}
	}

	private void drawFilmFrame() {
		PAINT.clearRect(g2, 0);
		resetFilm();
	}

	public void ReturnWorldMap() {
		ResetImage(true);
		sound.stopPlaying();
		try {
			worldMapImg = Image.createImage("/UI/mapworld.png");
			mapSelImg = Image.createImage("/UI/selectmap.png");
			titleImg = DAET.LoadImage("/UI/title.png");
		} catch (IOException e) {
		}
		MAP.BlackScreen = true;
		MainState = 19;
	}

	public static String[] MapName = { "Dưới chân núi Thiếu Lâm", "Nga My Trấn",
			"Ngũ Nhạc Sơn", "Ngũ Độc Cốc", "Âm Khí Sâm Lâm", "Nga My Sơn",
			"Ngũ Độc Giáo huyệt động", "Tây Hạ Quốc thôn quê", "Tây Hạ Quốc",
			"Đoạn Thiên Nhai", "Biên Cương Tiểu Trấn", "Dã Ngoại Sâm Lâm", "Kim Quốc" };
	private int[] mapDoorIDs = { 101, 201, 102, 103, 105, 107, 301, 113, 202,
			115, 203, 117, 204 };
	static byte[] Maplive = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private int[] mapPos = { 36, 41, 113, 64, 40, 114, 123, 135, 180, 94, 195,
			175, 182, 47, 74, 163, 38, 209, 119, 205, 106, 253, 183, 225, 213, 277 };

	private int mapAnimFrame;

	private void drawWorldMap() {
		PAINT.drawPicFull(g2, worldMapImg, 0, 0);
		for (int i = 0; i < Maplive.length; i++) {
			if (Maplive[i] == 0) {
				PAINT.drawPic(g2, mapSelImg, mapPos[i * 2], mapPos[i * 2 + 1],
						10, 11, 64, 22);
			} else if (Maplive[i] > 0) {
				switch (Maplive[i]) {
				case 3:
				case 8:// 动画
					PAINT.drawPic(g2, mapSelImg, mapPos[i * 2] - 5,
							mapPos[i * 2 + 1] - 5, 21, 21, 0, 22);
					break;
				case 4:
				case 7:// 动画
					PAINT.drawPic(g2, mapSelImg, mapPos[i * 2] - 5,
							mapPos[i * 2 + 1] - 5, 21, 21, 21, 22);
					break;
				case 5:
				case 6:// 动画
					PAINT.drawPic(g2, mapSelImg, mapPos[i * 2] - 5,
							mapPos[i * 2 + 1] - 5, 21, 21, 42, 22);
					break;
				}
				// 刷帧
				if (Maplive[i] > 1 && Maplive[i] <= 9) {
					Maplive[i]--;
					if (Maplive[i] == 1) {
						Maplive[i] = 0;
					}
				}
			}
		}
		if (Common.SleepTime(5)) {
			mapAnimFrame++;
		}
		if (mapAnimFrame == 0)
			PAINT.drawPic(g2, mapSelImg, mapPos[selectMap * 2] - 12,
					mapPos[selectMap * 2 + 1] - 12, 34, 35, 103, 3);
		else
			PAINT.drawPic(g2, mapSelImg, mapPos[selectMap * 2] - 15,
					mapPos[selectMap * 2 + 1] - 15, 40, 41, 140, 0);
		mapAnimFrame %= 2;

		renderSelection(true, false);
		TextUtil.renderText(g2, MapName[selectMap], -1, 282
				+ ((22 - setFontHeight) >> 1), 16777165,
				4923904, 20);

		if (DO_KEY(49184)) {// 去到指定地点
			if (Maplive[selectMap] == 0) {
				gate = mapDoorIDs[selectMap];
				Maplive[selectMap] = 0;
				if (gate == 101)
					nextDoorID = 2;
				else
					nextDoorID = 1;
				MainState = 2;
			}
		} else if (DO_KEY(5140)) {// 左
			selectMap--;
			if (selectMap < 0) {
				selectMap = Maplive.length - 1;
			}
		} else if (DO_KEY(10560)) {// 右
			selectMap++;
			if (selectMap >= Maplive.length) {
				selectMap = 0;
			}
		}
	}

	// ___________系统菜单辅助__________
	public static void renderHint(int ss, int w, int h, int y) {
		PAINT.renderBox(g2, (240 - w) >> 1, y, w, h, 1710104,
				6840360);
		PAINT.renderBox(g2, (240 - (w - 6)) >> 1, y + 3, w - 6, h - 6,
				6840360, 14474437);

		TextUtil.drawPrint(g2, GaveRes[ss], 5459233,
				(240 - (w - 2 - Control.setFontWidth) + 4) >> 1, y + 5
						+ ((20 - Control.setFontHeight) >> 1), w
						- Control.setFontWidth, (h - 6) / Control.setFontHeight
						* Control.setFontHeight);
		if (DO_KEY(49184)) {
			if (TextUtil.isPrintOver()) {
				if (!TextUtil.isNextPrint()) {
					TextUtil.releasePrintText(false);
					GaveRes[ss] = null;
				}
			} else {
				TextUtil.breakPrint();
			}
		}
	}

	static boolean GaveResAbout = false;

	public static void GaveRes() {// 系统信息
		for (int i = 0; i < GaveRes.length; i++) {
			if (GaveRes[i] != null) {
				int w = 240;
				int h = 30
						+ ((Control.setFontHeight+ 1) * (TextUtil
								.splitString(GaveRes[i], font, w
										- Control.setFontWidth).length - 1));
				renderHint(i, w, h, (320 - h) >> 1);
				return;
			}
		}
		GaveResAbout = false;
	}

	static String[] GaveRes = { null, null, null, null, null, null, null,
			null, null, null };

	public static void setGaveRes(String ss) {
		for (int i = 0; i < GaveRes.length; i++) {
			if (GaveRes[i] == null) {
				GaveRes[i] = ss;
				GaveResAbout = true;
				break;
			}
		}
	}

	/** NPC对话 */
	private boolean dalogOn = false;
	private boolean showSecondPart = false;
	private int selDalogID;

	/** 显示选择对话 */
	void setSelDalog(int ID) {
		showSecondPart = false;
		selDalogID = ID;
		dalogOn = true;
	}

	private void drawSelDalog() {
		String[] ss1 = TextUtil.splitString(Text.SelDalog[selDalogID * 2],
				font, 232);
		String[] ss2 = TextUtil.splitString(Text.SelDalog[(selDalogID * 2) + 1],
				font, 232);
		int h1 = ss1.length * (Control.setFontHeight + 1) + 1;
		int h2 = ss2.length * (Control.setFontHeight + 1);
		int h = h1 + h2 + 6;// 总高度
		int y = (320 - h) >> 1;
		// 边框
		PAINT.renderBox(g2, 0, y, 240, h, 1710104, 6840360);
		// 对话框
		PAINT.renderBox(g2, 3, y + 3, 240 - 6, h - 6, 6840360, 14474437);
		// 显示文字
		g2.setColor(0xC0BB92);
		if (!showSecondPart) {
			g2.fillRect(5, y + 5, 230, h1 - 2);
			for (int i = 0; i < ss1.length; i++) {
				TextUtil.renderText(g2, ss1[i], 6, (y + 4)
						+ (i * (Control.setFontHeight + 1)), 15259487, 5459233, 20);
			}
			g2.setColor(5459233);
			for (int i = 0; i < ss2.length; i++) {
				Game.g2.drawString(ss2[i], 6, y + 2 + h1
						+ (i * (Control.setFontHeight + 1)), 20);
			}
		} else {
			g2.fillRect(5, y + 1 + h1, 230, h2);
			g2.setColor(5459233);
			for (int i = 0; i < ss1.length; i++) {
				Game.g2.drawString(ss1[i], 6, (y + 4)
						+ (i * (Control.setFontHeight + 1)), 20);
			}
			for (int i = 0; i < ss2.length; i++) {
				TextUtil.renderText(g2, ss2[i], 6, y + 2 + h1
						+ (i * (Control.setFontHeight + 1)), 15259487, 5459233, 20);
			}
		}
		// ______________________按键
		if (DO_KEY(3332)) {// 切换
			showSecondPart = !showSecondPart;
		} else if (DO_KEY(49184)) {
			switch (selDalogID) {
			case 0:
				if (!showSecondPart) {
					GameData.Friend_A += 3;
				}
				break;
			case 1:
				if (!showSecondPart) {
					GameData.Friend_A += 4;
					setDalog(43, 0);
				} else {
					GameData.Friend_B += 4;
					setDalog(44, 0);
				}
				break;
			case 2:
				if (!showSecondPart) {
					GameData.Friend_A += 4;
					setDalog(91, 0);
				} else {
					GameData.Friend_B += 4;
					setDalog(92, 0);
				}
				break;
			case 3:
				if (!showSecondPart) {
					GameData.Friend_A += 5;
					setDalog(60, 0);
				} else {
					GameData.Friend_B += 5;
					setDalog(61, 0);
				}
				break;
			case 4:
				if (!showSecondPart) {
					GameData.Friend_A += 5;
					setDalog(77, 0);
				} else {
					GameData.Friend_B += 5;
					setDalog(77, 0);
				}
				break;
			case 5:
				if (!showSecondPart) {
					if (GameData.isMoney(5000)) {
						GameData.SubMoney(5000);
						setDalog(97, 0);
						GameData.setTaskState(14, 1);
					} else {
						setDalog(100, 0);
					}
				}
				break;
			case 6:
				if (!showSecondPart) {
					if (GameData.isMoney(5000)) {
						GameData.SubMoney(5000);
						setDalog(98, 0);
					} else {
						setDalog(100, 0);
					}
				}
				break;
			case 7:
				if (!showSecondPart) {
					if (GameData.isMoney(10000)) {
						GameData.SubMoney(10000);
						setDalog(99, 0);
					} else {
						setDalog(100, 0);
					}
				}
				break;
			case 8:
				if (!showSecondPart) {
					setDalog(102, 0);
				}
				break;
			case 9:
				if (!showSecondPart) {
					setDalog(105, 0);
				} else {
					setDalog(104, 0);
				}
				break;
			case 10:
				if (!showSecondPart) {
					setDalog(114, 0);
				}
				break;
			case 11:
				if (!showSecondPart) {
					setDalog(119, 0);
				}
				break;
			case 12:
				if (!showSecondPart) {
					GameData.StoryTF[26] = 1;
					GameData.setTaskState(24, 1);
				}
				break;
			case 13:
				if (!showSecondPart) {
					GameData.StoryTF[27] = 1;
					GameData.setTaskState(20, 1);
				}
				break;
			case 14:
				if (!showSecondPart) {
					setDalog(133, 0);
				}
				break;
			case 15:
				if (!showSecondPart) {
					setDalog(137, 0);
				}
				break;
			}
			dalogOn = false;
		}
	}

	public void gotoSecondMenu() {
		initRightMenuImage();
		RML_State = 0;
		MainState = 17;
	}

	private int rightMenuState = 0;
	int RMNPoint = 0;

	// 第二菜单
	public void SecondMenu() {
		System.out.println("Right-Menu-State = " + rightMenuState);
		PAINT.drawPicFull(g2, s_imgTitle[0], 0, 0);// 背景
		switch (rightMenuState) {
		case 0:// 主菜单
			drawMainMenu();
			break;
		case 1:
			drawBase();
			if (DO_KEY(65536)) {
				rightMenuState = 0;
				heroIndex = 0;
			} else if (DO_KEY(16416)) {
				rightMenuState *= 10;
			}
			break;
		case 2:
			Record();
			break;
		case 3:
			drawTask();
			break;
		case 4:
			drawTeam();
			break;
		case 5:
			drawStatus();
			break;
		case 6:
			drawSaveMenu();
			break;
		case 7:
			drawItemList();
			break;
		case 8:
			drawEquipInfo();
			break;
		case 10:
			drawEquipPage();
			break;
		case 40:
			drawFormation();
			break;
		case 70:
			drawMoneyMenu();
			break;
		case 71:
			drawDropItem();
			break;
		case 80:
			drawSkillMenu();
			break;
		case 81:
			dropBagItem();
			break;
		case 400:
			drawShop();
			break;
		case 700:
			drawBase();
			drawEquipTop();
			break;
		case 800:
			drawBase();
			drawEquipSub();
			break;
		case 7000:
			drawBase();
			if (HelpMessge) {
				if (UM.renderHint(240, 1)) {
					rightMenuState /= 1000;
					heroIndex = 0;
				}
				return;
			}
			break;
		}
	}

	int putonSel = 0;

	private void drawEquipPage() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		renderSelection(false, true);

		// 金钱
		PAINT.drawPicFull(g2, moneyBgImg, (240 - moneyBgImg.getWidth()) >> 1,
				297);
		PAINT.showNum(g2, moneyNumImg, GameData.Money,
				((240 - moneyBgImg.getWidth()) >> 1) + 31, 302, 7, 10, 0);

		PAINT.drawPic(g2, titleImg, (240 - titleImg.getWidth()) >> 1, 3, 36, 18, 0,
				33);// 确认标题

		// 名字框
		PAINT.drawPicFull(g2, img_selBox, (240 - img_selBox.getWidth()) >> 1,
				50);
		g2.setColor(0xFFFFFF);
		g2.drawString(GameData.heroName[heroIndex],
				(240 - font.stringWidth(GameData.heroName[heroIndex])) >> 1,
				50 + ((22 - Control.setFontHeight) >> 1), 20);

		PAINT.drawPicFull(g2, s_imgTitle[4], 29, 52);
		PAINT.drawDirectPic(g2, s_imgTitle[4], 202, 52, 12, 17, 0, 0);

		PAINT.drawPicFull(g2, img_kuang[1], 21, 86);
		// 白色背景
		g2.setColor(0xFFFFFF);
		g2.fillRect(29, 91, 182, 90);

		for (int i = 0; i < 4; i++) {
			g2.setColor(0x6C6C6C);
			g2.drawLine(30, 91 + 21 + (22) * i, 30 + 128, 91 + 21 + (22) * i);
			PAINT.drawPic(g2, iconImg, 39, 94 + (22) * i, 16, 17, 16 * i, 0);
			g2.setColor(0x4123A2);
			String name = "";
			if (GameData.heroEquip[heroIndex][i] < 0) {
				name = "Trống";
			} else {
				name = GameData.getResName(GameData.getBAG_ID(0,
						GameData.heroEquip[heroIndex][i]));
			}
			if (i == putonSel) {
				g2.setColor(0xFF7200);
				name = "[ " + name + " ]";
			}
			g2.drawString(name, 55 + ((102 - font.stringWidth(name)) >> 1),
					91 - 1 + ((22 - Control.setFontHeight) >> 1) + (22) * i,
					20);
		}
		// 图片
		PAINT.drawPic(g2, statImg[0], 160, 91, 51, 90, 51 * heroIndex, 0);

		// 说明
		if (GameData.heroEquip[heroIndex][putonSel] >= 0) {
			UM.renderBoxText(
					GameData
							.getResProperty(
									GameData
											.getBAG_ID(
													0,
													GameData.heroEquip[heroIndex][putonSel]),
									GameData
											.getBAG_NUM(
													0,
													GameData.heroEquip[heroIndex][putonSel])),
					168, 60, 208);
		}
		if (DO_KEY(4112)) {
			heroIndex--;
			if (heroIndex < 0) {
				heroIndex = battle.getHeroNum() - 1;
			}
			TextUtil.releasePrintText(false);
		} else if (DO_KEY(8256)) {
			heroIndex++;
			if (heroIndex >= battle.getHeroNum()) {
				heroIndex = 0;
			}
			TextUtil.releasePrintText(false);
		} else if (DO_KEY(1028)) {
			TextUtil.releasePrintText(false);
			putonSel--;
			if (putonSel < 0) {
				putonSel = 3;
			}
		} else if (DO_KEY(2304)) {
			TextUtil.releasePrintText(false);
			putonSel++;
			if (putonSel >= 4) {
				putonSel = 0;
			}
		} else if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			putonSel = 0;
			rightMenuState /= 10;
		}
	}

	private void dropBagItem() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		PAINT.drawPic(g2, titleImg, (240 - titleImg.getWidth()) >> 1, 3, 36, 18, 0,
				160);// 确认标题
		PAINT.drawPic(g2, titleImg, (240 - titleImg.getWidth()) >> 1, 3, 36, 18, 0,
				160);// 确认标题
		int is = UM.renderYesNO("Muốn vứt bỏ vật phẩm?", "Có", "Không");
		if (is == 1) {
			GameData.setHEROBAG_RES_SUB(GameData.getBAG_ID(1, UM
					.getListTextID()), -1);
			UM.ResetRenderbox();
			rightMenuState /= 10;
			TextUtil.releasePrintText(false);
		} else if (is == 2) {
			rightMenuState /= 10;
			TextUtil.releasePrintText(false);
		}
	}

	private void drawDropItem() {
		drawBagFrame();

		PAINT.drawPic(g2, titleImg, (240 - titleImg.getWidth()) >> 1, 3, 36, 18, 0,
				142);// 确认标题
		int is = UM.renderYesNO("Muốn vứt bỏ vật phẩm?", "Có", "Không");
		if (is == 1) {
			if (GameData.setHEROBAG_EQUIP_SUB(UM.getListTextID())) {
				rightMenuState /= 10;
				UM.ResetRenderbox();
				TextUtil.releasePrintText(false);
			} else {
				UM.setHint("Vật phẩm đang sử dụng không thể vứt bỏ.");
				rightMenuState--;
				TextUtil.releasePrintText(false);
			}
		} else if (is == 2) {
			rightMenuState /= 10;
			TextUtil.releasePrintText(false);
		}
	}

}
