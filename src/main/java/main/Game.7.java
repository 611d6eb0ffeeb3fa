package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import king86.Control;
import king86.DAET;
import king86.MAP;
import king86.PAINT;
import king86.SOUND;
import king86.TextUtil;

public class Game extends Variable implements Control {
	public static Battle battle = new Battle();
	public static SOUND sound=new SOUND();
	public static GameScreen gs = new GameScreen();
	private Image _$1794;
	Image img_sky;
	static Image[] img_kuang=new Image[5];
	static Image[] s_imgTitle = new Image[5];
	static Image s_imgBox, s_imgRed, PIC_King86;
	static Image s_imgkeyhelp,img_selBox;
	static int s_iMenuState;
	// 按键说明
	private static boolean _$1759 = false;
	public static boolean Debug = false;
	int pass;
	static int selectMap;
	static byte[]Maplive={0,0,0,0,0,0,0,0,0,0,0,0,0};
	static boolean GaveResAbout=false;
	static String[]GaveRes={null,null,null,null,null,null,null,null,null,null};
	private boolean _$2000 = false;
	int saveItem;
	boolean ReadOpen;
	static String[] m_strSubMenu = {"Quay lại trò chơi","Bản đồ nhỏ","Âm thanh",
			"Trợ giúp trò chơi","Quay về Menu"};
	
	static boolean s_bGameOver;
	private boolean _$2100;
	//加载
	public  int s_iLoad;
	boolean StartGame;
	public byte s_byInfo;

	public void PauseGame() {
		if (s_iMainCounter == 0) {
			if (!s_bGameOver) {
				renderSelection(true,false);
			} else {
				MAP.SHOW_MAP(CameraX, CameraY, g2);
				gs.showActor();
				TextUtil.renderText(g2, "Trò chơi thất bại", -1, 160, 0, 0xffffff, 20);
				renderSuper();
				TextUtil.renderSelection(g2, "Rời khỏi","Tiếp tục trò chơi");
			}
			s_iMainCounter++;
		}
		if (!s_bGameOver) {
			PAINT.drawPicFull(g2, s_imgTitle[1], 0, 0);
			if (_$2100) {
				_$2101();
			} else {
				m_strSubMenu[1] = _$2102 ? "Bản đồ nhỏ: Mở" : "Bản đồ nhỏ: Đóng";
				m_strSubMenu[2] = s_bIsSound ? "Âm thanh: Mở" : "Âm thanh: Đóng";
				showOneMenu(m_strSubMenu, s_iMenuItem, true, false, 135, 140);
				_$2104();
			}
		} else {
			if (DO_KEY(65536)) {
				pass = 0;
				if (GameData.isGameSave(saveItem)) {
					newGame(true);
					GameData.loadGame(saveItem);
					MainState = 2;
				} else {
					returnMenu();
				}
			} else if(DO_KEY(32768)){
				returnMenu();
			}
		}
	}
	private void _$2101() {
		TextUtil.renderText(g2, "Xác nhận quay về Menu?", -1, 320 - setFontHeight >> 1, 0xff0000, 0xffffff, 20);
		TextUtil.renderSelection(g2, "Có","Không");
		if(DO_KEY(32768)) {
			_$2100 = false;
			returnMenu();
		}else if (DO_KEY(65536)) {
			_$2100 = false;
		}
	}
	
	public static void gameOver() {
		s_iMainCounter = 0;
		s_bGameOver = true;
		MainState = 9;
	}
	private void _$2106() {
		s_imgRed = null;
		s_imgBox = null;
		PIC_King86 = null;
		System.gc();
	}
	////////////////////////////////////////////////////////////////////
	// 加载
	public void Loading() {
		PAINT.clearRect(g2, 0);
		g2.drawImage(s_imgTitle[1], 0, 0, 20);
		TextUtil.renderText(g2, "Loading....", -1, 300, 0xEDFFA4, 0x611700, 20);
		
		int barWidth = 240 * s_iLoad / 16;
		g2.setColor(0xff0000);
		g2.drawLine(0, 319, 240, 319);
		g2.setColor(0xffffff);
		g2.drawLine(0, 319, barWidth, 319);
		if (s_iLoad == 0) {

		} else if (s_iLoad == 1) {
			_$2106();
		} else if (s_iLoad == 2) {

		} else if (s_iLoad == 3) {
			initAnim();
		} else if (s_iLoad > 3 && s_iLoad <= 14) {
		} else if (s_iLoad == 15) {
			Text.LoadAllText();
		} else {
			s_iMainCounter = 1;
			MenuState = 0;
			returnMenu();
			return;
		}
		s_iLoad++;
	}

	public void About() {
		if ((s_iKeyUsed & 0x10000) != 0) {
			if (!StartGame) {
				MainState = 5;
			} else {
				s_iMainCounter = 0;
				MainState = 9;
			}
			TextUtil.setPageReset();
			return;
		}
		if (s_byInfo == 2) {
			PAINT.clearRect(g2, 0);
			PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
			PAINT.drawPic(g2,_$1794, 240 - _$1794.getWidth() >> 1, 3, 36, 18, 0, 177);
			String strTemp = s_bIsSound ? "Âm thanh: Mở" : "Âm thanh: Đóng";
			TextUtil.renderText(g2, strTemp, 240 - Control.font.stringWidth(strTemp) >> 1, 
					160, 0, 0xffffff, 20);
			TextUtil.renderSelection(g2, "Thay đổi","Quay lại");
			if (DO_KEY(49184)) {
				s_bIsSound = !s_bIsSound;
				PlaySound(0);
			}
		} else if (s_byInfo == 4) {
			TextUtil.SHOWTEXT(g2,Text.about, 120, 39, 280, null, s_imgTitle[2]);
			PAINT.drawPic(g2, _$1794, 240 - _$1794.getWidth() >> 1, 3, 36, 18, 0, 195);
			if (DO_KEY(5140))
				TextUtil.setPageUP();
			if (DO_KEY(10560))
				TextUtil.setPageDown();
		} else if (s_byInfo == 3) {
			TextUtil.SHOWTEXT(g2,Text.help, 120, 39, 280, null, s_imgTitle[2]);
			PAINT.drawPic(g2, _$1794, 240 - _$1794.getWidth() >> 1, 3, 36, 18, 0, 213);
			if (DO_KEY(5140))
				TextUtil.setPageUP();
			if (DO_KEY(10560))
				TextUtil.setPageDown();
		}
	}

	////////////////////////////////////////////////////////////////////
	// 标题
	private void _$2113() {
		ResetImage(true);
		createTitleImage(1, "/UI/splash1.png");
		createTitleImage(2, "/UI/splash2.png");
		createTitleImage(3, "/UI/splash3.png");
		createTitleImage(4, "/UI/splash4.png");
		PlaySound(0);
		ScriptControl.setStory(Text.Story[0]);// 开始剧情
		s_iMainCounter = 0;
		s_iMenuItem = 1;
		StartGame = false;
		pass=0;
		GAME_OLD_STATE = 5;
	}

	/////////////////////////////////////////////////////////////////////////////////
	// 显示场景
	private void _$2116() {
		ScriptControl.ScriptAtion();
		gs.actionActor(true);
		ScriptControl.initScript();

		MAP.SHOW_MAP(CameraX, CameraY, g2);
		if (MainState==7) {
			gs.showActor();
			_$2118();
			KeyHelp();
			renderSuper();
		}
	}
	public void gotoPause(){
		MainState = 9;
		s_iMenuItem=0;
		s_iMainCounter=0;
		sound.stopPlaying();
		ResetImage(false);
		createTitleImage(1, "/UI/splash1.png");
		s_imgTitle[1]=PAINT.getGrayImage(s_imgTitle[1]);
		img_kuang[1] =DAET.LoadImage("/UI/resBK.png");
		img_selBox=DAET.LoadImage("/UI/selBox.png");
		s_imgTitle[2] = DAET.LoadImage("/UI/splash2.png");
		img_kuang[2] =DAET.LoadImage("/UI/kuang2.png");
		_$1794 = DAET.LoadImage("/UI/title.png");
	}
	public static boolean shadowType=false;
	private byte _$2125;
	public void GameMain() {
		if(s_bAllClear){
			_$2113();
			return;
		}
		if (shadowType) {
			if(PAINT.Shadow(g2, true, 2, 1)){
				shadowType=false;
				ScriptControl.ScriptAtion();
			}
			return;
		}
		if (Battle) {
			battle.BattleControl();
		}else if(HelpMessge) {
			MAP.SHOW_MAP(CameraX, CameraY, g2);
			gs.showActor();
			renderSuper();
			renderDalog();
		}else if(GaveResAbout){
			MAP.SHOW_MAP(CameraX, CameraY, g2);
			gs.showActor();
			renderSuper();
			GaveRes();
		}else if(_$2000){
			MAP.SHOW_MAP(CameraX, CameraY, g2);
			gs.showActor();
			renderSuper();
			_$2004();
		}else if(_$2123()){
			gs.showActor();
			renderSuper();
		}else{
			_$2116();
		}
	}
	public void renderSuper(){
		if (MAP.BlackScreen){
			return;
		}
		showCool();
	}
	// 闪屏：红白交替
	private boolean _$2123() {
		if(_$2125==0) return false;
		if(_$2125%2==0){
			PAINT.clearRect(g2, 0xff0000);
		}else if(_$2125%2==1){
			PAINT.clearRect(g2, 0xffffff);
		}
		_$2125--;
		return true;
	}
	void setFlashScreen(){
		_$2125=8;
	}
	public void showSKY(Graphics g3) {
		if ((gate/100 == 6)||
				(Battle&&gate/100==1)) {
			PAINT.clearRect(g2, 0x9ABE79);
			PAINT.drawPic(g3, img_sky, 0, 0, 240, 106, 0, 0);
		}
	}

	int showGateTimer;
	private boolean _$2118() {
		if (showGateTimer <= 0)
			return false;
		showGateTimer--;
		if (gate==1||gate==2) {
		} else {
			String sg = MapName[selectMap];
			TextUtil.renderText(g2, sg+"", -1, 
					320 - setFontHeight>> 1, 0, 0xffffff, 20);
		}
		return true;
	}

	static int[] keyhelpNumber = { 0, 0, 0, 0 };
	static int SpriteKEY_ID = 0;
	int keyhelpFrame;

	public static void setKeyHelpNumber(int n, int ID) {
		if (n < 0) {
			keyhelpNumber[0] = n;
			keyhelpNumber[1] = n;
			keyhelpNumber[2] = n;
			keyhelpNumber[3] = n;
			_$1759 = false;
		} else {
			if (ID < 0) {
				SpriteKEY_ID = HeroPoint;
			} else {
				SpriteKEY_ID = ID;
			}
			keyhelpNumber[0] = n % 10;
			keyhelpNumber[1] = n / 10 % 10;
			keyhelpNumber[2] = n / 100 % 10;
			keyhelpNumber[3] = n / 1000;

			_$1759 = true;
		}
	}

	public void KeyHelp() {
		if (!_$1759)
			return;
		int x0 = (act[SpriteKEY_ID].Xpos >> 8) - CameraX - 9;
		int y0 = (act[SpriteKEY_ID].Ypos >> 8) - CameraY - 18;
		int x = 0, y = 0;
		for (int i = 0; i < keyhelpNumber.length; i++) {
			if (keyhelpNumber[i] > 0) {
				if (SpriteKEY_ID == HeroPoint) {
					switch (keyhelpNumber[i]) {
					case 1:
						x = x0;
						y = y0 - 18 - 48;
						break;
					case 2:
						x = x0 - 18;
						y = y0 - 14;
						break;
					case 4:
						x = x0 + 18;
						y = y0 - 14;
						break;
					default:
						x = x0;
						y = y0 - 48;
						break;
					}
				} else {
					x = x0;
					y = y0 + act[SpriteKEY_ID].m_byProperty[1];
				}

				g2.setClip(x, y, 18, 18);
				if (keyhelpFrame % 6 < 3) {
					g2.drawImage(s_imgkeyhelp, x, y - 24, 20);
					showkeyhelpnumber(x + 3, y + 3, keyhelpNumber[i] - 1);
				} else {
					g2.drawImage(s_imgkeyhelp, x - 18, y - 24, 20);
					showkeyhelpnumber2(x + 3, y + 3, keyhelpNumber[i] - 1);
				}
			}
		}
		keyhelpFrame++;
	}

	public void showkeyhelpnumber(int x, int y, int n) {
		g2.setClip(x, y, 12, 12);
		g2.drawImage(s_imgkeyhelp, x - n * 12, y, 20);
	}

	public void showkeyhelpnumber2(int x, int y, int n) {
		g2.setClip(x, y, 12, 12);
		g2.drawImage(s_imgkeyhelp, x - n * 12, y - 12, 20);
	}
	public void showCool(){
		_$2139();
		if(HelpMessge){
			
		}else if (GaveResAbout) {
			
		}else if(_$2000){
			
		}else{
			if (!s_bGameOver) {
				TextUtil.renderSelection(g2,"Menu","Nhân vật");
			}
			if (!ScriptAction&&MainState==7) {
				if (DO_KEY(65536)) {
					TextUtil.releasePrintText(false);
					gotoSecondMenu();
				} else if (DO_KEY(32768)) {
					gotoPause();
				}else if (Debug&&DO_KEY(2)) {
					battle.StartBattle(false);
					battle.setGoInHero(3);
					battle.setGoInEnemy(139, 20);
				}else if(!DO_KEY(8)){
					if(DO_KEY(262144)){
						_$2102=!_$2102;
					}
				}
			}
		}
	}
   ////////////////////////////////////////////////////////////////////
	// 小地图
	private boolean _$2102;
	private Image _$1834;
	private void _$2139() {
		if (!_$2102)
			return;
		if (act[HeroPoint].Xpos >> 8 <= CameraX + 8 + (240 >> 1)) {
			g2.translate(240 - ((MAP.s_iTileBorderX * MAP.s_iTileWidth / 8) + 3), 0);
		}
		PAINT.drawPicFull(g2, _$1834, 0, 0);
		Actor actor;
		for (int index = s_iLevel - 1; index > 3; index--) {
			actor = act[index];
			if (actor != null) {// 活动角色
				if (actor.m_bFlag[3]) {
					if (actor.StoryNPC) {
						g2.setColor(0x04BDFE);
						g2.fillRect(actor.Xpos >> 11, actor.Ypos >> 11, 4, 4);
					} else if (actor.ActorType == 94) {
						g2.setColor(0x00FF03);
						g2.fillRect(actor.Xpos >> 11, actor.Ypos >> 11, 4, 4);
					}
				}
			} else if ((s_byScript[index * ScriptDateLen + 2] & 0x08) != 0) {//定位
				if ((s_byScript[index * ScriptDateLen + 2] & 0x80) != 0) {
					g2.setColor(0x04BDFE);
					g2.fillRect(s_byScript[index * ScriptDateLen + 7] >> 3,
							s_byScript[index * ScriptDateLen + 8] >> 3, 4, 4);
				} else {
					if (s_byScript[index * ScriptDateLen] == 94) {
						g2.setColor(0x00FF03);
						g2.fillRect(s_byScript[index * ScriptDateLen + 7] >> 3,
								s_byScript[index * ScriptDateLen + 8] >> 3, 4, 4);
					}
				}
			}
		}
		g2.setColor(0xff0000);
		g2.fillRect(act[HeroPoint].Xpos >> 11, act[HeroPoint].Ypos >> 11, 5, 5);
		g2.translate(-g2.getTranslateX(), 0);
	}

	private void _$1827() {
		_$1834 = MAP.SHOW_SMAILMAP();
	}
   
	//////////////////////////////////////////////////////////////////////
	// LOGO
	public void LOGO() {
		drawLogo();
	}
	

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Menu
	public void Menu() {
		PAINT.clearRect(g2, 0xff0000);
		PAINT.clip(g2, 0, 0, 240, 320);
		g2.drawImage(s_imgTitle[1], 0, 0, 20);
		PAINT.ARGBfillRect(g2, 0, 295, 240, 20, 0x7f000000);
		PAINT.drawPic(g2, s_imgTitle[3], 82, 296, 76, 18, 0, 
				(s_iMenuItem - 1) * 18);
		PAINT.drawPicFull(g2, s_imgTitle[4], 68-menuFrame/3%3, 296);
		PAINT.drawDirectPic(g2, s_imgTitle[4],159+menuFrame/3%3, 296,
				12, 17, 0, 0);
		menuFrame++;
		menuFrame %= 12;
		if (DO_KEY(49184)) {
			switch (s_iMenuItem) {
			case 1:
				for(int i=0;i<GameData.isGameSave.length;i++){
					GameData.isGameSave(i);
				}
				ReadOpen = true;
				MainState=18;
				break;
			case 2:
				_$1925(2);
				break;
			case 3:
			case 4:
			case 5:
				_$2151(s_iMenuItem);
				break;
			case 6:
				_$1925(0);
				break;
			}
			s_iMainCounter = 0;
			s_iMenuState = 0;
		}
		if (DO_KEY(5140)) {// Key_Up
			s_iMenuItem--;
			if (s_iMenuItem < 1) {
				s_iMenuItem = menu.length;
			}
		} else if (DO_KEY(10560)) {
			s_iMenuItem++;
			if (s_iMenuItem > menu.length) {
				s_iMenuItem = 1;
			}
		}
	}
	byte MenuState;
	String[] menu;
	int menuFrame;
	//////////////////////////////////////////////////////////////////////////////////////////////
	//显示单个选择菜单
	public void showOneMenu(String[] name, int point, 
			boolean Lkey, boolean Rkey,int Y,int height){
		PAINT.drawPicFull(g2, img_kuang[1], 21, 128);
		if(height>90){
			PAINT.drawPic(g2, img_kuang[1], 21, 133+height-90, 198, 100, 0, 5);
		}
		g2.setColor(0xffffff);
		g2.fillRect(29, 133, 182, height);
		int listrowheight=height/name.length;
		int tiaoY=Y<0?(height-name.length*listrowheight)>>1:Y;
		for(int i=0;i<name.length;i++){
			if(point==i){
				PAINT.drawPicFull(g2, img_selBox, 240-img_selBox.getWidth()>>1, tiaoY+i*listrowheight);
				TextUtil.renderText(g2,name[i] , -1, tiaoY+i*listrowheight+(22-setFontHeight>>1), 0xffffff, 0x59002C, 20);
			}else{
				TextUtil.renderText(g2,name[i] , -1, tiaoY+i*listrowheight+(22-setFontHeight>>1), 0xffffff, 0x59002C, 20);
			}
			PAINT.drawPicFull(g2, img_kuang[2], 240-img_kuang[2].getWidth()>>1, tiaoY+i*listrowheight);
		}
		if(Lkey){
			renderSelection(true,false);
		}
		if(Rkey){
			renderSelection(false,true);
		}
	}
///////////////////////////////////////////////////////////////////////////////////////////////
	static int Daloging;
	static int DalogCount;
	static int DalogType;
	static String[] Dalog;
	boolean headID;
	boolean headLeft;
	private void _$2151(int item) {
		s_iMainCounter = 0;
		s_byInfo = (byte) (item - 1);
		MainState=11;
	}

	////////////////////////////////////////////////////////////////////////////
	// 重设场景图片

	public void returnMenu() {
		ResetImage(true);
		createTitleImage(1, "/UI/splash1.png");
		createTitleImage(2, "/UI/splash2.png");
		createTitleImage(3, "/UI/splash3.png");
		createTitleImage(4, "/UI/splash4.png");
		_$1794 = DAET.LoadImage("/UI/title.png");
		s_imgTitle[0]=PAINT.getGrayImage(s_imgTitle[1]);
		s_iMainCounter = 0;
		s_iMenuItem = 1;
		StartGame = false;
		pass=0;
		PlaySound(0);
		MainState = 5;
	}

	void newGame(boolean newgame) {
		s_bGameOver = false;
		s_bAllClear=false;
		selectMap=0;
		HelpMessge = false;
		GaveResAbout=false;
		goHome=0;
		pass=0;
		_$1963();
		_$1977();
		ScriptControl.resetScript();
		Maplive[0]=0;
		if(newgame){
			Debug=false;
			gate=602;
			for(int i=1;i<Maplive.length;i++){
				Maplive[i]=10;
			}
		}
		battle.setGoInHero(1);
		GameData.newAllData(newgame);
	}
}
