/*
 * Holds the game's shared state as package-private static fields, so any class in the package
 * reads and writes the same key input, camera, actor, animation and script values; array fields
 * start null and must be assigned before use.
 */
package main;

import javax.microedition.lcdui.Graphics;

// 游戏状态变量
public class Variable {

	static int s_iKeyCode = 0; // 当前被按键的值
	static int s_iKeyUsed = 0; // 被按键已经使用的标示
	static int s_iKeyBuffer = 0; // 过去的被按键值
	
	static int s_iKeyReleased = 0; // 按键松开的标示
	static int s_iKeyDelay = 0; // 按键周期
 
	static Graphics g2;
	
	/**
	 * Unlike its neighbours this field is not static, so each Variable instance keeps its own time
	 * value.
	 */
	long m_lCurrentTime;
	

	static boolean s_bGAME_PAUSED = false;

	static boolean s_bPHONE = false;

	/** 游戏主状态 */
	static int MainState = 8;
	/** 游戏上一主状态 */
	static int GAME_OLD_STATE ;
	

	static int CameraPoint = 0;	
	static boolean AutoCamera=false;
	static boolean CameraAction=false;
	
	
	static int HeroPoint = 0;	
	static final int HeroMAX = 3;
	static int SelHero=0;
	
	static final int AnimMax = 152;

	static int s_iMenuItem = 1;
	
	static int s_iMainCounter = 0;

	static int gate;

	static int nextDoorID = -1;

	static byte goHome = 0;

	static boolean s_bIsSound = true;

	
	
	/**hint*/
	static boolean HelpMessge=false;
	
	
	static boolean Battle=false;		//是否是战斗地图
	
	static boolean s_bAllClear;			/**新的一轮*/

	static short[] s_byScript;
	static byte ScriptDateLen=11;//偏移；
	
	

	/**摄像机z坐标x y*/
	static int CameraX = 0;
	static int CameraY = 0;
	
	static Actor[] actor;
	static short[] actorID;
	static boolean[] actorLife;
	
	
	
	
	
	static Actor[] act;
	
	/**
	 * Created once when the class loads, so every user of actorTemp shares this single Actor
	 * object.
	 */
	static Actor actorTemp = new Actor();
	
	
	static int s_iLevel;
	
	
	static Anim[] anim;
	static int[] s_iPropertyPointer;
	static int[][] s_iRange;
	static int s_iShakeY;	//抖动
	static int s_iShakeX;
	static int s_iShakeL;
	
	
	static boolean ScriptAction = false;

	static boolean ScriptAction_Battle = false;

	static boolean enemy_AI = true;
	
	static short[][] ScriptDate;
	
	static int ScriptPoint;

	/**
	 * Starts at zero until a time is stored in it.
	 */
	static long saveSytemTime;

}
