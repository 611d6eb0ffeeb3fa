/*
 * Runs the game's top-level loop and every screen as a state machine keyed on MainState: inCore
 * paces itself to about one repaint per 60 ms, and each paint lands in renderFrame. renderFrame
 * turns raw key codes into newly-pressed bits and dispatches to one screen method, such as the
 * logo, loading, title menu, level setup, gameplay, pause, shops, ring menu, save slots or world
 * map. Screens change by assigning MainState and related sub-state counters (pass, shopState,
 * rightMenuState, s_iMenuState, RML_State), and most sub-states move forward by multiplying by 10
 * and back by dividing. State is shared through static fields inherited from Variable and through
 * statics here such as Maplive, the GaveRes message queue and the image caches. Image sets are
 * swapped between map and menu screens with ResetImage followed by initImage or
 * initRightMenuImage, so leaving a menu means reloading the map images and calling initPic on
 * every Anim.
 */
package main;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import king86.Common;
import king86.Control;
import king86.DAET;
import king86.MAP;
import king86.PAINT;
import king86.SOUND;
import king86.TextUtil;

/**
 * Extends Variable so the shared statics (MainState, g2, gate, CameraX, key state and so on) are
 * used unqualified; Control supplies font, setFontHeight and setFontWidth.
 */
public class Game extends Variable implements Control {

    /**
     * Unlock state for each of the 13 world-map locations, indexed like MapName, mapDoorIDs and
     * the coordinate pairs in mapPos. 0 means open and selectable, and 10 means locked (newGame
     * sets every entry but the first to 10). 9 starts the unlock animation: drawWorldMap counts 9
     * down to 2 over frames, then jumps from 1 to 0. Story code sets 9 directly, and InitNewGate
     * turns 10 into 9 for some gates.
     */
    static byte Maplive[] = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private final int teamLimit = 3;
    private int frameCounter = 0;
    private int frameTimer = 0;
    /**
     * Cursor on the art-of-war page, from 0 to one less than the party size.
     */
    int TeamMagicPoint = 0;
    /**
     * Frame 0 to 3 of the blinking selector cell (45 px wide) on the skill and art-of-war pages,
     * advanced when Common.SleepTime(3) returns true.
     */
    int TeamMagicNextFrame = 0;
    private int magicStep = 0;
    /**
     * Ring menu angle in degrees and radius in pixels. 165 and 0 are the starting values restored
     * whenever the ring is closed, so the next opening replays the spin-in.
     */
    int arc_angle = 165;
    int arc_R = 0;
    /**
     * Ring menu phase: 0 spin-in, 1 idle and taking input, 2 turning one slot left, 3 turning one
     * slot right. RML_Frame counts the three steps of a turn.
     */
    int RML_State = 0;
    int RML_Frame = 0;
    private int saveStep = 0;

    /**
     * Selected save slot, 0 to 2. PauseGame also reuses it on game over to reload that slot.
     */
    int saveItem = 0;
    /**
     * Set when the save screen is opened from the title menu, where it picks load-oriented
     * choices. With a save present Record goes to state 5 (use or delete) instead of 1 (save or
     * use); with an empty slot it goes to 6 (new game) instead of 7 (save here).
     */
    boolean ReadOpen = false;
    int ccccc = 10;
    /**
     * Step counter for Option: 0 only advances to 1 on the first frame, and 1 shows the sound
     * question.
     */
    int s_iMAIN_COUNTER = 0;
    static boolean s_bGameOver = false;//游戏失败
    private boolean showHelp = false;
    boolean StartGame;
    private byte prevMenuState = 0;
    /**
     * Frames left to show the location name; showGateName decrements it once per frame.
     */
    int showGateTimer = 0; //显示关卡时间
    /**
     * Frame counter for the key-hint blink; KeyHelp uses keyhelpFrame % 6 to switch between two
     * sprite rows every three frames.
     */
    int keyhelpFrame = 0;
    private boolean firstEnter = true;
    private Image screenBuffer;
    byte MenuState = 0;
    /**
     * Only the length (6) is read, to wrap s_iMenuItem between 1 and 6 in Menu; the visible labels
     * come from rows of s_imgTitle[3].
     */
    String[] menu = new String[]{"\u5f00\u59cb\u6e38\u620f", "\u66f4\u591a\u6e38\u620f", "\u6e38\u620f\u8bbe\u7f6e",
            "Tr\u1ee3 gi\u00fap tr\u00f2 ch\u01a1i", "\u6e38\u620f\u5173\u4e8e", "\u9000\u51fa\u6e38\u620f"};
    /**
     * Animation counter for the arrow bob and the sun frames; Menu wraps it at 12 and drawRingMenu
     * at 18.
     */
    int menuFrame = 0;
    /**
     * Id of the film dialog currently open; renderDalog switches on it when the last line is
     * dismissed. InitNewGate sets it to -1.
     */
    static int Daloging;
    /**
     * headID is true once getDaloghead has resolved a portrait for the current line; headLeft puts
     * that portrait on the left edge instead of the right.
     */
    boolean headID = false;
    boolean headLeft = false;
    /**
     * Created once with the class and shared through static fields.
     */
    public static Battle battle = new Battle();
    public static MessBuy Buy = new MessBuy();
    public static SOUND sound = new SOUND();
    public static GameScreen gs = new GameScreen();
    public static UsedMethods UM = new UsedMethods();
    //
    public static Image img_Actor[];// 人物图
    private Image imgHero1;
    private Image imgHero2;
    private Image imgTitleBar;//标题图
    private Image imgSpare;
    private Image imgMoney;//上面的钱
    private Image imgMoneyNum;//数字
    private Image imgWeapon;//武器
    private Image imgRightMenuIcon[] = new Image[3];//右边选择
    private Image imgSun;//太阳
    private Image imgHead[] = new Image[2];//头像及其灰度图
    Image img_world;//世界地图
    Image img_sky;

    /**
     * Frame images: [0] ring menu base, [1] list panel, [2] row separator, [3] tab and name plate,
     * and [4] a grayscale copy of [3] used for inactive tabs.
     */
    static Image img_kuang[] = new Image[5];//普通边框
    static Image img_selPoint;
    static Image img_next;//三角箭头
    static Image img_iconBK;
    static Image img_tableBK;
    static Image img_ArtOfWarIcon[] = new Image[3];
    static Image img_selhead[] = new Image[3];
    static Image img_magicIcon[] = new Image[15];
    static Image img_5key;
    static Image img_Res;
    /**
     * Digit strips; only [0] is loaded, and drawHeroStatus reads numbers from it in 7x7 cells.
     */
    static Image img_num[] = new Image[4];//显示计数
    static Image img_point;
    static Image img_door;
    //
    static Image s_imgTitle[] = new Image[5];//图片
    static Image s_imgBox;
    static Image s_imgRed;
    static Image PIC_King86;
    static Image s_imgDalog;
    static Image s_imgkeyhelp;
    static Image img_selBox;
    static Image img_listIcon;
    static Image img_numflash;//闪烁计数
    /**
     * Step of Record, the save screen; Menu resets it to 0 on every confirm.
     */
    static int s_iMenuState;
    private static boolean gateReady = false;
    /**
     * When true, the constructor wipes three record stores and key 1 starts a test battle during
     * play; newGame(true) turns it off.
     */
    public static boolean Debug = false;
    /**
     * Step of InitNewGate, one step per frame; reset to 0 when setup finishes or a new game
     * starts.
     */
    int pass;

    /**
     * Wipes three record stores when Debug is set (a store that does not exist throws, and that is
     * ignored), then loads the purchase data and prepares the sound player.
     */
    public Game() {
        try {
            if (Debug) {
                RecordStore.deleteRecordStore("buylike");
                RecordStore.deleteRecordStore("shaolin2Mess");
                RecordStore.deleteRecordStore("shaolin2Mess" + "Bank");
            }
        } catch (Exception ex) {}
        Buy.loadBuyDate();
        sound.initSoundDate("win", true, 1);
    }

    /**
     * Switches to the menu image set. ResetImage(false) first drops every cached image and every
     * Anim picture, so the null checks below reload nearly everything. Code leaving a menu must
     * call ResetImage, initImage and Anim.initPic to get the map back, as shopMenu and
     * drawRingMenu do.
     */
    void initRightMenuImage() {
        ResetImage(false);
        // ////////////////////////////////////////标题////////////////////////////////////////
        createTitleImage(0, "/UI/splash1.png");
        s_imgTitle[0] = PAINT.getGrayImage(s_imgTitle[0]);
        if (imgTitleBar == null) {
            imgTitleBar = DAET.LoadImage("/UI/title.png");
        }
        if (imgMoney == null) {
            imgMoney = DAET.LoadImage("/UI/money.png");
        }
        if (s_imgTitle[2] == null) {
            s_imgTitle[2] = DAET.LoadImage("/UI/splash2.png");
        }
        if (s_imgTitle[4] == null) {
            s_imgTitle[4] = DAET.LoadImage("/UI/splash4.png");
        }
        if (img_point == null) {
            img_point = DAET.LoadImage("/UI/point.png");
        }
        if (img_num[0] == null) {
            img_num[0] = DAET.LoadImage("/f_image/num0.png");
        }
        if (img_kuang[0] == null) {
            img_kuang[0] = DAET.LoadImage("/UI/kuang1.png");
        }
        if (img_kuang[1] == null) {
            img_kuang[1] = DAET.LoadImage("/UI/resBK.png");
        }
        if (img_kuang[2] == null) {
            img_kuang[2] = DAET.LoadImage("/UI/kuang2.png");
        }
        if (imgRightMenuIcon[0] == null) {
            imgRightMenuIcon[0] = DAET.LoadImage("/UI/rightMenuICO1.png");
        }
        if (imgRightMenuIcon[1] == null) {
            imgRightMenuIcon[1] = DAET.LoadImage("/UI/rightMenuICO2.png");
        }
        if (imgRightMenuIcon[2] == null) {
            imgRightMenuIcon[2] = DAET.LoadImage("/UI/rightMenuICO3.png");
        }
        if (imgSun == null) {
            imgSun = DAET.LoadImage("/UI/sun.png");
        }

        if (imgHead[0] == null) {
            imgHead[0] = DAET.LoadImage("/UI/head.png");
        }
        if (imgHead[1] == null) {
            imgHead[1] = PAINT.getGrayImage(imgHead[0]);
        }
        if (img_world == null) {
            img_world = DAET.LoadImage("/UI/world.png");
        }

        //
        if (imgMoneyNum == null) {
            imgMoneyNum = DAET.LoadImage("/UI/moneynum.png");
        }

        if (imgWeapon == null) {
            imgWeapon = DAET.LoadImage("/UI/weapico.png");
        }

        if (img_listIcon == null) {
            img_listIcon = DAET.LoadImage("/UI/listIcon.png");
        }
        if (img_5key == null) {
            img_5key = DAET.LoadImage("/UI/key.png");
        }
        if (img_selBox == null) {
            img_selBox = DAET.LoadImage("/UI/selBox.png");
        }

        for (int i = 0; i < img_ArtOfWarIcon.length; i++) {
            if (img_ArtOfWarIcon[i] == null) {
                img_ArtOfWarIcon[i] = DAET.LoadImage("/UI/ArtOfWarIcon_" + (i + 1) + ".png");
            }
        }

        for (int i = 0; i < img_selhead.length; i++) {
            if (img_selhead[i] == null) {
                img_selhead[i] = DAET.LoadImage("/UI/selhead" + (i + 1) + ".png");
            }
        }
        if (img_selPoint == null) {
            img_selPoint = DAET.LoadImage("/UI/selPoint.png");
        }

        if (img_tableBK == null) {
            img_tableBK = DAET.LoadImage("/UI/tableBK.png");
        }
        if (img_iconBK == null) {
            img_iconBK = DAET.LoadImage("/UI/iconBK.png");
        }
        if (img_next == null) {
            img_next = DAET.LoadImage("/UI/next.png");
        }
        for (int i = 0; i < img_magicIcon.length; i++) {
            if (img_magicIcon[i] == null) {
                img_magicIcon[i] = DAET.LoadImage("/UI/magicIcon_" + (i + 1) + ".png");
            }
        }
        if (img_kuang[3] == null) {
            img_kuang[3] = DAET.LoadImage("/UI/kuang3.png");
        }
        // Recomputed on every call, even when [4] already exists, so it matches the freshly loaded
        // [3].
        img_kuang[4] = PAINT.getGrayImage(img_kuang[3]); // 4为3的灰度图
    }

    /**
     * Loads the map images for a gate. The area is gate / 100, so gate 602 reads level6_tile.png
     * and level6_0_tile.png, and area 6 also gets the sky image. The last CreatMapImage argument
     * is false only in area 6.
     */
    void initImage(int gate) {
        if (s_imgDalog == null) {
            s_imgDalog = DAET.LoadImage("/UI/dalog.png");
        }
        if (s_imgkeyhelp == null) {
            s_imgkeyhelp = DAET.LoadImage("/UI/keyhelp.png");
        }
        if (imgTitleBar == null) {
            imgTitleBar = DAET.LoadImage("/UI/title.png");
        }
        MAP.CreatMapImage("/m_image/level" + (gate / 100)
                + "_tile.png", "/m_image/level" + (gate / 100)
                + "_0_tile.png", null, (Variable.gate / 100) != 6);
        // Builds the small-map image and then the sprites of static script actors; the latter
        // reads s_byScript, which must already hold this gate's script.
        loadGateResources();
        initImageStaticActor();
        if (gate / 100 == 6 && img_sky == null) {
            this.img_sky = DAET.LoadImage("/m_image/sky.png");
        }
    }

    /**
     * Walks s_byScript in records of ScriptDateLen bytes: byte 0 is the actor id and byte 2 holds
     * flags. Records whose bit 0x40 is clear get their mapActor<id>.png sprite, loaded once per id
     * even when several records share it.
     */
    static void initImageStaticActor() {
        for (int i = 0; i < Variable.s_byScript.length; i += ScriptDateLen) {
            if (((Variable.s_byScript[i + 2] & 0x40) == 0)
                    && (img_Actor[Variable.s_byScript[i]] == null)) {
                img_Actor[Variable.s_byScript[i]] = DAET
                        .LoadImage("/m_s_image/mapActor"
                                + Variable.s_byScript[i] + ".png");
            }
        }
    }

    /**
     * Drops references to every cached image so the garbage collector can reclaim them before a
     * different set loads. With Map false it also clears each Anim's m_imgObject, which the caller
     * must rebuild with initPic; with Map true GameScreen releases its own resources instead.
     * imgMoney and imgSpare are not cleared here.
     */
    public void ResetImage(boolean Map) {
        img_next = null;
        img_door = null;
        imgTitleBar = null;
        img_sky = null;

        img_point = null;
        img_tableBK = null;
        img_world = null;
        imgSun = null;
        imgWeapon = null;
        imgMoneyNum = null;
        img_selBox = null;
        img_5key = null;
        img_listIcon = null;
        for (int i = 0; i < imgRightMenuIcon.length; i++) {
            imgRightMenuIcon[i] = null;
        }
        for (int i = 0; i < this.img_Actor.length; i++) {
            this.img_Actor[i] = null;
        }
        for (int i = 0; i < img_magicIcon.length; i++) {
            img_magicIcon[i] = null;
        }
        for (int i = 0; i < img_ArtOfWarIcon.length; i++) {
            img_ArtOfWarIcon[i] = null;
        }
        for (int i = 0; i < img_selhead.length; i++) {
            img_selhead[i] = null;
        }
        img_iconBK = null;
        img_selPoint = null;
        imgHero1 = null;
        imgHero2 = null;
        for (int i = 0; i < s_imgTitle.length; i++) {
            s_imgTitle[i] = null;
        }
        for (int i = 0; i < img_num.length; i++) {
            img_num[i] = null;
        }
        s_imgDalog = null;
        s_imgkeyhelp = null;

        img_kuang[0] = null;
        img_kuang[1] = null;
        img_kuang[2] = null;
        img_kuang[3] = null;
        img_kuang[4] = null;
        imgHead[0] = null;
        imgHead[1] = null;
        if (!Map) {
            for (int i = 0; i < this.anim.length; i++) {
                this.anim[i].m_imgObject = null;
            }
        } else {
            gs.releaseResource();
        }
        // Map tiles and the off-screen buffer go too, then System.gc runs so the memory is free
        // before the next load.
        MAP.ClearMapImage();
        screenBuffer = null;
        System.gc();
    }

    // 读取游戏标题
    static boolean createTitleImage(int index, String str) {
        // On failure the slot keeps its previous value and false is returned; callers here ignore
        // the result.
        try {
            s_imgTitle[index] = Image.createImage(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Main loop: it runs until some screen sets MainState to 0, then stops sound and destroys the
     * MIDlet.
     */
    public void inCore() {
        Thread.yield();
        // When starting in state 8 (the sound question handled by Option), that screen's box and
        // splash images are loaded first.
        if (Variable.MainState == 8) {
            initLOGO();
        }
        while (Variable.MainState != 0) {
            Thread.yield();
            // While paused nothing is repainted and the key delay is frozen; a key press reaching
            // getKeyCoder clears the pause.
            if (!Variable.s_bGAME_PAUSED) {
                if (Variable.s_iKeyDelay > 0) {
                    Variable.s_iKeyDelay--;
                }
                m_lCurrentTime = System.currentTimeMillis();
                GameCanvas.repaints();
                // During a phone call (s_bPHONE) frames are not paced. Otherwise the loop yields
                // until 60 ms have passed since the frame began, about 16 frames a second; the
                // wait also ends when the measured time is not positive.
                if (!Variable.s_bPHONE) {
                    long elapsed;
                    do { // 达到主循环的固定频率
                        Thread.yield();
                    } while ((elapsed = System.currentTimeMillis() - m_lCurrentTime) < 60L
                            && elapsed > 0L);
                }
            }
        }
        ScriptControl.stopSound();
        cMIDlet.instance.destroyApp(true);
    }

    /**
     * Canvas paint callback; every frame's work happens in renderFrame.
     */
    public void paint(Graphics g) {
        renderFrame(g);
    }
    /**
     * Index of the next loading tip in Text.loadinghelp, advanced once per level load.
     */
    int loadingTextSel = 0;
    byte[] mapblack = {1, 2, 3, 5, 5, 6, 7, 8};

    /**
     * Builds a level over several frames while MainState is 2, one step of pass per call. The
     * steps reset flags and start the closing effect, wait for it, draw a loading tip, free images
     * and load script, map and images, choose the opening script, show any help dialog, run the
     * opening effect over the map, then hand out pending rewards and switch to gameplay, state 7.
     * Drawing the tip a frame before the heavy loading leaves it on screen while loading runs.
     */
    public void InitNewGate() {
        switch (pass) {
            case 0:// 准备阶段
                sound.stopPlaying();
                Daloging = -1;
                StartGame = true;
                s_bGameOver = false;
                MAP.BlackScreen = false;
                Variable.Battle = false;
                Variable.enemy_AI = true;
                gateReady = false;
                GameData.standWorldNum = 0;
                // Clears key hints, pending print text and screen actions left from the previous
                // level.
                setKeyHelpNumber(-1, -1);
                TextUtil.releasePrintText(false);
                GameScreen.setScreenAction(0, 0);
                PAINT.setScreenClose();
                // Gate 109 resets game data with newGame(false), which keeps the world-map unlocks
                // from index 1 on.
                if (Variable.gate == 109) {
                    cMIDlet.game.newGame(false);
                }
                pass = 1;
                break;
            case 1:// 关闭过场
                if (!PAINT.drawEffect(Variable.g2)) {
                    pass = 2;
                }
                break;
            case 2:  // 绘制提示
                PAINT.clearRect(Variable.g2, 0);
                // No tip while a script is already running, nor for gates 602 and 603.
                if (!Variable.ScriptAction&&Variable.gate != 602&&Variable.gate!=603) {
                    int tishiY = 92;
                    PAINT.renderBox(Variable.g2, 0, tishiY, 240, 90,
                            1710104,
                            6840360);
                    PAINT.renderBox(Variable.g2, 1, tishiY + 1, 238, 88,
                            6840360,
                            14474437);
                    //显示加载说明
                    TextUtil.renderText(Variable.g2, "Lời khuyên: ", -1, tishiY
                            + 5, 15597476,
                            6362880, 20);
                    // Characters per line is 240 divided by the pixel width of a three-letter
                    // sample, minus one; with a 30-pixel sample the text is split every 7.
                    String[] loadingS = TextUtil.splitString(Text.loadinghelp[loadingTextSel],
                            240 / font.stringWidth("Vào") - 1);//第二个数计算每行显示多少个字
                    for (int i = 0; i < loadingS.length; i++) {
                        TextUtil.renderText(Variable.g2, loadingS[i], -1, tishiY + 25 + i * 20,
                                15259487,
                                5459233, 20);
                    }
                    TextUtil.renderText(Variable.g2, "Loading......", -1,
                            300, 16777215, 0, 20);
                    // Cycles through the tips with wrap-around: with 5 tips, index 4 goes back to
                    // 0.
                    loadingTextSel++;
                    loadingTextSel %= Text.loadinghelp.length;
                }
                pass = 3;
                break;
            case 3:
                // Frees the previous level's images before anything new loads. Script and map are
                // set up before initImage, which reads s_byScript for the static actor sprites.
                ResetImage(true);
                ScriptControl.initActorScript(Variable.gate);// 脚本
                ScriptControl.initMap(Variable.gate);// 创建地图
                initImage(Variable.gate);
                gs.initGameSource();
                pass = 4;
                break;
            case 4:
                // 剧情根据好感不同显示剧情
                if (!Variable.ScriptAction) {
                    // Gate 120 picks a variant from the two affection counters: equal gives 1201,
                    // A higher gives 1202, B higher gives 1203; A = 9 and B = 5 gives 1202. Gate
                    // 201 runs its script only while StoryTF[99] is 0.
                    if (Variable.gate == 120) {
                        if (GameData.Friend_A == GameData.Friend_B) {
                            ScriptControl.setInitScript(1201);
                        } else if (GameData.Friend_A > GameData.Friend_B) {
                            ScriptControl.setInitScript(1202);
                        } else {
                            ScriptControl.setInitScript(1203);
                        }
                    } else if (Variable.gate == 201) {
                        if (GameData.StoryTF[99] == 0) {
                            ScriptControl.setInitScript(Variable.gate);
                        }
                    } else {
                        ScriptControl.setInitScript(Variable.gate);
                    }
                    ScriptControl.ScriptAtion();
                }
                pass = 5;
                break;
            case 5:// 显示帮助对话
                // While a help dialog is up this step repeats each frame; the opening effect
                // starts only after it closes.
                if (Variable.HelpMessge) {
                    renderDalog();
                    break;
                } else {
                    PAINT.setScreenOpen();
                }
                pass = 8;
                break;
            case 8: // 非战斗时绘制地图
                // In battle the map is not drawn and control falls through into step 9 in the same
                // frame.
                if (!Variable.Battle) {
                    MAP.SHOW_MAP(Variable.CameraX, Variable.CameraY, Variable.g2);
                    gs.showActor();
                    renderSuper();
                    if (!PAINT.drawEffect(Variable.g2)) {
                        pass = 9;
                    }
                    break;
                }
                pass = 9;
            case 9:
                // pass is reset first so the next entry into state 2 starts again at step 0.
                pass = 0;
                switch (Variable.gate) {
                    case 201:
                        // Escort reward: a task in state 1 whose story flag is set gets its items
                        // and moves to state 3, so the reward is handed out once.
                        if (GameData.StoryTF[21] == 1) {
                            if (GameData.getTaskState(15) == 1) {
                                setGaveRes("Hoàn thành nhiệm vụ Hộ tống thư sinh.");
                                setGaveRes("Đạt được " + GameData.getResName(57) + " x3");
                                GameData.setHEROBAG_STUFF_ADD(57, 3);
                                GameData.setTaskState(15, 3);
                            }
                        }
                        break;
                    case 202:
                        // Entering certain gates turns a locked location (10) into 9, which starts
                        // its unlock animation on the world map.
                        if (Maplive[8] == 10) {
                            Maplive[8] = 9;
                        }
                        if (GameData.StoryTF[25] == 1) {
                            if (GameData.getTaskState(21) == 1) {
                                setGaveRes("Hoàn thành nhiệm vụ Hộ tống tiểu hài tử.");
                                setGaveRes("Đạt được " + GameData.getResName(60) + " x3");
                                GameData.setHEROBAG_STUFF_ADD(60, 3);
                                GameData.setTaskState(21, 3);
                            }
                        }
                        break;
                    case 204:
                        if (Maplive[12] == 10) {
                            Maplive[12] = 9;
                        }
                        break;
                    case 203:
                        if (Maplive[10] == 10) {
                            Maplive[10] = 9;
                        }
                        break;
                    case 105:
                        if (Maplive[4] == 10) {
                            Maplive[4] = 9;
                        }
                        break;
                }
                // Applies to every gate of area 2, that is gates 200 to 299.
                if (((Variable.gate / 100) == 2)&&GameData.StoryTF[20] == 1) {
                    if (GameData.getTaskState(18) == 1) {
                        setGaveRes("Hoàn thành nhiệm vụ Hộ tống thị vệ.");
                        setGaveRes("Đạt được " + GameData.getResName(58) + " x3");
                        GameData.setHEROBAG_STUFF_ADD(58, 3);
                        GameData.setTaskState(18, 3);
                    }
                }
                // Gate 603 starts without area music.
                if (Variable.gate != 603) {
                    PlaySound(1);
                }
                Variable.MainState = 7;
                break;
        }
    }

    // 游戏音效处理
    public static void PlaySound(int index) {
        // Index 0 is title music, 1 area music and 2 track 4; 3 and 4 pass false for the second
        // flag. Area music depends on gate / 100: areas 2 and 8 use track 1, area 3 uses track 3
        // and the rest track 2, so gate 305 gets track 3. With sound off any call just stops
        // playback.
        if (Variable.s_bIsSound) {
            switch (index) {
                // 主菜单背景音效
                case 0:
                    sound.playSound(Text.MusicName[0], true, 1);
                    break;
                // 大地图背景音效
                case 1:
                    if ((Variable.gate / 100) == 2 || (Variable.gate / 100) == 8) {
                        sound.playSound(Text.MusicName[1], true, 1);
                    } else if ((Variable.gate / 100) == 3) {
                        sound.playSound(Text.MusicName[3], true, 1);
                    } else {
                        sound.playSound(Text.MusicName[2], true, 1);
                    }
                    break;
                case 2:
                    sound.playSound(Text.MusicName[4], true, 1);
                    break;
                case 3:
                    sound.playSound(Text.MusicName[5], false, 1);
                    break;
                case 4:
                    sound.playSound(Text.MusicName[6], false, 1);
                    break;
            }
        } else {
            sound.stopPlaying();
        }
    }

    public void call() {
        // Pauses on an incoming call: music stops, the game is marked paused and frame pacing is
        // skipped while s_bPHONE is set.
        sound.stopPlaying();
        Variable.s_bGAME_PAUSED = true;
        Variable.s_bPHONE = true;
    }

    public void callEnd() {
        // Ending the call does not unpause; the pause screen stays until a key arrives in
        // getKeyCoder.
        Variable.s_bPHONE = false;
    }

    public static void resetKey(int time) {
        // Clears all key state and blocks input for time frames; inCore counts s_iKeyDelay down
        // once per unpaused frame.
        Variable.s_iKeyDelay = time;
        Variable.s_iKeyBuffer = 0;
        Variable.s_iKeyUsed = 0;
        Variable.s_iKeyCode = 0;
    }
    /**
     * Key filter mask for nullkey; 0 lets every key through.
     */
    static int keyPoint = 0;
    public static void setKeyPoint(int point) {
        keyPoint = point;
    }
    /**
     * Turns a device key code into the internal bit mask. Direction codes set a direction bit
     * together with the bit of the matching digit: up 1028 = 1024 | 4 (digit 2), down 2304 = 2048
     * | 256 (8), left 4112 = 4096 | 16 (4), right 8256 = 8192 | 64 (6), centre 16416 = 16384 | 32
     * (5). A test for digit 2 therefore also fires on up.
     */
    public int getKeyCoder(int keyCode) {// 按键码转换
        // When paused, the key only unpauses and resumes the remembered music; returning 0 keeps
        // it from acting on the game.
        if (Variable.s_bGAME_PAUSED) {
            Variable.s_bGAME_PAUSED = false;
            if (Variable.s_bIsSound) {
                sound.playSound(sound.musicName, sound.musicLoop, 1);
            }
            return 0x00;
        }
        // 方向和功能按键
        switch (1) {
            // The selector is the constant 1, so this table for codes -1 to -7 is the one
            // consulted; a code it does not match breaks out to the digit table below.
            case 1:
                switch (keyCode) {
                    case -1: //上
                        return 1028;
                    case -2: //下
                        return 2304;
                    case -3: //左
                        return 4112;
                    case -4: //右
                        return 8256;
                    case -5: //中
                        return 16416;
                    case -6: //左软键
                        return 32768;
                    case -7: //右软键
                        return 65536;
                }
                break;
            case 2:
                switch (java.lang.Math.abs(keyCode)) {
                    case 1: //上
                        return 1028;
                    case 2: //左
                        return 4112;
                    case 5: //右
                        return 8256;
                    case 6: //下
                        return 2304;
                    case 20: //中
                        return 16416;
                    case 21: //左软键
                        return 32768;
                    case 22: //右软键
                        return 65536;
                }
                break;
            case 3:
                switch (keyCode) {
                    case -1: //上
                        return 1028;
                    case -2: //下
                        return 2304;
                    case -3: //左
                        return 4112;
                    case -4: //右
                        return 8256;
                    case -5: //中
                        return 16416;
                    case -21: //左软键
                        return 32768;
                    case -22: //右软键
                        return 65536;
                }
                break;
            case 4:
                switch (keyCode) {
                    case -1: //左
                        return 4112;
                    case -2: //右
                        return 8256;
                    case -3: //下
                        return 2304;
                    case -4: //上
                        return 1028;
                    case -5: //中
                        return 16416;
                    case -6: //左软键
                        return 32768;
                    case -7: //右软键
                        return 65536;
                    case 121://y
                        return 8;
                    case 104://h
                        return 4;
                    case 114://r
                        return 2;
                    case 109://m
                        return 1;
                    case 116://t
                        return 16;
                    case 103://g
                        return 32;
                    case 98://b
                        return 64;
                    case 118://v
                        return 128;
                    case 117://u
                        return 262144;
                    case 106://j
                        return 524288;
                    case 102://f
                        return 256;
                    case 110://n
                        return 512;
                }
                break;
        }
        // Digit keys map to one bit each: '0' is 1, '1' is 2 and so on up to '9' at 512; '*' is
        // 262144 and '#' is 524288. Any other code gives 0.
        switch (keyCode) {
            case '0':
                return 1;
            case '1':
                return 2;
            case '2':
                return 4;
            case '3':
                return 8;
            case '4':
                return 16;
            case '5':
                return 32;
            case '6':
                return 64;
            case '7':
                return 128;
            case '8':
                return 256;
            case '9':
                return 512;
            case '*':
                return 262144;
            case '#':
                return 524288;
        }

        return 0;
    }

    /**
     * True when any bit of keyid was newly pressed this frame. Masks often combine keys: 49184 is
     * left soft key or centre/5, 5140 left or up, 10560 right or down, and 65536 the right soft
     * key.
     */
    public static boolean DO_KEY(int keyid) {// 判断键盘消息
        if ((Variable.s_iKeyUsed & keyid) != 0) {
            return true;
        }
        return false;
    }

    static int FilmID = 0;
    static int FilmFrame = 0;

    /**
     * Fire is centre or 5 (0x4020 = 16416). Every key helper returns false while a dialog is open
     * or the camera runs automatically, and applies nullkey. BUFFERD true tests keys newly pressed
     * this frame; false tests keys currently held.
     */
    static boolean keyFire(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 0x4020) != 0);
    }

    /**
     * Down or 8: 0x900 = 2304.
     */
    static boolean keyDown(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 0x900) != 0);
    }

    /**
     * Up or 2: 0x404 = 1028.
     */
    static boolean keyUp(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 0x404) != 0);
    }

    /**
     * Left or 4: 0x1010 = 4112.
     */
    static boolean keyLeft(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 0x1010) != 0);
    }

    /**
     * Right or 6: 0x2040 = 8256.
     */
    static boolean keyRight(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 0x2040) != 0);
    }

    /**
     * Digit 1, bit 2.
     */
    static boolean key_1(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 2) != 0);
    }

    /**
     * Digit 3, bit 8.
     */
    static boolean key_3(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 8) != 0);
    }

    /**
     * Digit 7, bit 0x80.
     */
    static boolean key_7(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 0x80) != 0);
    }

    /**
     * Digit 9, bit 0x200.
     */
    static boolean key_9(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 0x200) != 0);
    }

    /**
     * Digit 0, bit 1.
     */
    static boolean key_0(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 1) != 0);
    }

    /**
     * Star key, bit 0x40000.
     */
    static boolean key_star(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 0x40000) != 0);
    }

    /**
     * Hash key, bit 0x80000.
     */
    static boolean key_well(boolean BUFFERD) {
        if (HelpMessge == true) {
            return false;
        }
        if (Variable.AutoCamera) {
            return false;
        }
        int temp;
        if (BUFFERD) {
            temp = Variable.s_iKeyUsed;
        } else {
            temp = Variable.s_iKeyBuffer;
        }
        if (nullkey(temp)) {
            return false;
        }
        return ((temp & 0x80000) != 0);
    }

    // true when a key filter is set and the given keys are not part of it
    static boolean nullkey(int TEMP) {
        // With keyPoint = 4 (digit 2), pressing down gives 2304 & 4 = 0 and is blocked, while up
        // gives 1028 & 4 = 4 and passes.
        if (keyPoint > 0) {
            if ((keyPoint & TEMP) == 0) {
                return true;
            }
        }
        return false;
    }

    /////////////////////////////////////LOGO////////////////////////////////
    public void initLOGO() {
        // Loads the box and splash for the sound question; s_imgTitle[0] becomes a grayscale copy.
        // Any failure returns early and leaves the rest unloaded.
        try {
            s_imgBox = Image.createImage("/box.png");
            s_imgTitle[1] = DAET.LoadImage("/UI/splash1.png");
            s_imgTitle[0] = PAINT.getGrayImage(s_imgTitle[1]);

        } catch (Exception e) {
            return;
        }
    }

    /**
     * Reads a single byte as a length, 0 to 255; returns -1 at end of stream or on an I/O error.
     */
    static int getDataLength(InputStream dataStream) {
        try {
            return dataStream.read();
        } catch (Exception e) {
            return -1;
        }

    }

    /**
     * Reads one /anim/<i>.anim resource per index up to AnimMax into Variable.anim and allocates
     * the matching img_Actor array. Any exception, for example from an absent resource, stops the
     * loop and leaves the remaining entries null.
     */
    void initAnim() {
        try {
            DataInputStream dataStream;
            Variable.anim = new Anim[AnimMax];
            img_Actor = new Image[AnimMax];

            for (int i = 0; i < AnimMax; i++) {
                dataStream = new DataInputStream(getClass().getResourceAsStream("/anim/" + i + ".anim"));


                Variable.anim[i] = new Anim();
                Variable.anim[i].readAnimData(dataStream, i);
                dataStream.close();
            }
            System.out.println("LoadAnim:OK");
        } catch (Exception e) {
            System.out.println("LoadAnim:err");
        }

    }

    /**
     * Per-frame entry. The first two lines detect edges: s_iKeyUsed gets the bits held now but not
     * last frame, so holding up for two frames gives 1028 and then 0, and DO_KEY sees one press.
     * Pause and a running MessBuy purchase take over the frame; otherwise MainState picks the
     * screen.
     */
    private void renderFrame(Graphics g) {
        Variable.s_iKeyUsed = (~Variable.s_iKeyBuffer) & Variable.s_iKeyCode;
        Variable.s_iKeyBuffer = Variable.s_iKeyCode;
        Variable.g2 = g;
        // Every screen here assumes a 240x320 canvas.
        PAINT.clip(Variable.g2, 0, 0, 240, 320);
        int linelong;
        try {
            if (Variable.s_bGAME_PAUSED) {
                PAINT.clearRect(Variable.g2, 0);
                linelong = Control.font.stringWidth("Nhấn phím tùy ý") + 40;
                // Centres the line, whose length is the text width plus 40 pixels of margin: a
                // 120-pixel text gives 160 and starts at x 40.
                int linex = (240 - linelong) >> 1;
                Variable.g2.setColor(0xffffff);
                Variable.g2.drawLine(linex, 160, linex + linelong, 160);
                TextUtil.renderText(Variable.g2, "Tạm dừng trò chơi", -1, 160 - Control.setFontHeight - 2, 0xffffff, 0xBA0012, 20);
                TextUtil.renderText(Variable.g2, "Nhấn phím tùy ý", -1, 162, 0xffffff, 0xBA0012, 20);
                // A key release reported this frame clears the held code, so the key stops
                // counting as held from the next frame.
                if (Variable.s_iKeyReleased != 0) {
                    Variable.s_iKeyCode = 0;
                }
                Variable.s_iKeyReleased = 0;
                // g2 is only valid during this paint call and is cleared on each exit path.
                Variable.g2 = null;
                return;
            } else if (MessBuy.Buying()) {
                // While MessBuy.Buying() is true no screen runs, but the key release still has to
                // be consumed here.
                if (Variable.s_iKeyReleased != 0) {
                    Variable.s_iKeyCode = 0;
                }
                Variable.s_iKeyReleased = 0;
                Variable.g2 = null;
                return;
            }

            // MainState values: 1 logo, 2 level setup, 3 item shop, 4 film, 5 title menu, 6
            // loading, 7 gameplay, 8 sound question, 9 pause, 11 info pages, 14 equipment shop, 16
            // preamble, 17 ring menu, 18 save screen from the title, 19 world map, 86 game list,
            // 100 exit dialog; 0 ends the loop in inCore.
            switch (MainState) {
                case 1:
                    LOGO();
                    break;
                case 2:
                    InitNewGate();
                    break;
                case 3:
                    ItemShop();
                    break;
                case 4:
                    GameFilm();
                    break;
                case 5:
                    Menu();
                    break;
                case 6:
                    Loading();
                    break;
                case 7:
                    GameMain();
                    break;
                case 8:
                    Option();
                    break;
                case 9:
                    PauseGame();
                    break;
                case 11:
                    About();
                    break;

                case 14:
                    EquipShop();
                    break;
                case 16:
                    // State 16 plays the preamble over the splash until TextUtil.preamble reports
                    // it finished, then returns to GAME_OLD_STATE; the right soft key ends it
                    // early.
                    PAINT.drawPicFull(Variable.g2, s_imgTitle[1], 0, 0);
                    if (TextUtil.preamble(Variable.g2) == true) {
                        Variable.MainState = Variable.GAME_OLD_STATE;
                    } else if (DO_KEY(65536)) {
                        TextUtil.EndPreamble();
                    }
                    break;
                case 17:
                    SecondMenu();
                    break;
                case 18:
                    Record();
                    break;
                case 19:
                    drawWorldMap();
                    break;
                case 86:
                    GameUp();
                    break;

                case 100:
                    drawExitDialog();
                    break;

                case 0:
                default:
                    break;
            }
            if (Variable.s_iKeyReleased != 0) {
                Variable.s_iKeyCode = 0;
            }
            Variable.s_iKeyReleased = 0;
            Variable.g2 = null;
        } catch (Exception exception) {
            // The exception is printed and the frame abandoned instead of reaching the canvas.
            exception.printStackTrace();
        }
    }

    /**
     * Exit flow drawn over the box image. Step 0 asks to confirm: left soft key goes to step 1,
     * right soft key returns to the title. Step 1 ends the game on either key (MainState 0 stops
     * inCore), the left key first asking the platform to open gameUrl. Step 2 comes from the
     * title's second item: left opens the page and exits, right goes back.
     */
    private void drawExitDialog() {
        Variable.g2.drawImage(s_imgBox, 0, 0, Graphics.LEFT | Graphics.TOP);
        switch (dialogState) {
            case 0:
                TextUtil.renderText(Variable.g2, "Xác nhận rời khỏi?", -1, (320 - Control.setFontHeight) >> 1, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);
                TextUtil.renderSelection(
                        Variable.g2,
                        "Có",
                        "Không");
                if (DO_KEY(32768)) {
                    dialogState = 1;
                } else if (DO_KEY(65536)) {
                    Variable.MainState = 5;
                    // The box image belongs to this dialog and is dropped when going back to the
                    // title.
                    s_imgBox = null;
                    System.gc();
                }
                break;
            case 1:
                Variable.g2.drawImage(s_imgBox, 0, 0, Graphics.LEFT | Graphics.TOP);
                TextUtil.renderText(Variable.g2, "Download thêm trò chơi", -1, ((320 - Control.setFontHeight) >> 1) - Control.setFontHeight, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);
                TextUtil.renderText(Variable.g2, "ở trang wed:", -1, (320 - Control.setFontHeight) >> 1, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);
                TextUtil.renderText(Variable.g2, "wap.portal.example", -1, ((320 - Control.setFontHeight) >> 1) + Control.setFontHeight, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);
                TextUtil.renderSelection(
                        Variable.g2,
                        "Xác định",
                        "Rời khỏi");
                if (DO_KEY(32768)) {
                    Variable.MainState = 0;
                    try {
                        cMIDlet.instance.platformRequest(gameUrl);
                    } catch (Exception ex) {
                    }
                } else if (DO_KEY(65536)) {
                    Variable.MainState = 0;
                }
                break;
            case 2:
                Variable.g2.drawImage(s_imgBox, 0, 0, Graphics.LEFT | Graphics.TOP);
                TextUtil.renderText(Variable.g2, "Xác nhận truy cập", -1, ((320 - Control.setFontHeight) >> 1) - Control.setFontHeight, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);
                TextUtil.renderText(Variable.g2, "và thoát khỏi", -1, (320 - Control.setFontHeight) >> 1, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);
                TextUtil.renderText(Variable.g2, "trò chơi?", -1, ((320 - Control.setFontHeight) >> 1) + Control.setFontHeight, 0xffffff, 0, Graphics.LEFT | Graphics.TOP);
                TextUtil.renderSelection(
                        Variable.g2,
                        "Xác định",
                        "Quay lại");
                if (DO_KEY(32768)) {
                    Variable.MainState = 0;
                    try {
                        cMIDlet.instance.platformRequest(gameUrl);
                    } catch (Exception ex) {
                    }
                } else if (DO_KEY(65536)) {
                    Variable.MainState = 5;
                    s_imgBox = null;
                    System.gc();
                }
                break;

        }
    }

    private void showExitDialog(int state) {
        // Loads the dialog background and enters state 100 at the given dialog step.
        s_imgBox = DAET.LoadImage("/bk.png");
        Variable.MainState = 100;
        dialogState = state;
    }
    private String gameUrl = "http://portal.example/gamecms/go/jpgd";
    private int dialogState = 0;

    public void createLogoRes() {
        // Loads the nine logo images and starts the logo screen, state 1; an IOException stops
        // loading and leaves the later images null. The jingle plays only if sound was switched on
        // in Option.
        try {
            logoMain = Image.createImage("/logo_m.png");
            logoS = Image.createImage("/logo_s.png");
            logoC = Image.createImage("/logo_c.png");
            logoBg = Image.createImage("/logo_bg.png");
            logoT1 = Image.createImage("/logo_t1.png");
            logoT2 = Image.createImage("/logo_t2.png");
            logoUp = Image.createImage("/logo_up.png");
            logoMiddle = Image.createImage("/logo_middle.png");
            logoDown = Image.createImage("/logo_down.png");
        } catch (IOException e) {
        }

        Variable.MainState = 1;
        if (Variable.s_bIsSound) {
            sound.playSound("sound1", false, 1);
        }
    }

    public void cleanLogoRes() {
        // Releases the logo images once the animation ends and stops its sound.
        logoMain = null;
        logoS = null;
        logoC = null;
        logoBg = null;
        logoT1 = null;
        logoT2 = null;
        logoUp = null;
        logoMiddle = null;
        logoDown = null;
        System.gc();
        sound.stopPlaying();
    }
    int addX = 0;
    int addY = 0;
    /**
     * Logo frame counter; it starts at -5, giving a lead-in before the timed sequence, and
     * drawLogo steps it when Common.SleepTime(2) returns true.
     */
    int count = -5;
    /**
     * Horizontal offset of logoC from the logo's base x.
     */
    int logoCOffsetX = 0;
    private Image logoMain;
    private Image logoS;
    private Image logoC;
    private Image logoBg;
    private Image logoT1;
    private Image logoT2;
    private Image logoDown;
    private Image logoMiddle;
    private Image logoUp;

    /**
     * Plays the logo by the value of count. Below 5 it draws the main logo with its text, dropping
     * a few pixels at counts 2 to 4; 5 and 40 show only the background; 6 to 34 cycle the up,
     * middle and down pieces and bring in logoC and logoS; 35 to 39 hold the final pose. Past 40
     * it frees the logo, selects film 5 and moves to Loading.
     */
    public void drawLogo() {
        Variable.g2.setColor(0X000000);
        // addX and addY are 0, so this clears the whole screen.
        Variable.g2.fillRect(addX, addY, 240, 320);

        int x = 44;
        int y = 131;



        PAINT.drawPicFull(Variable.g2, logoBg, 0, 0);


        if (count < 5) {
            // y 131 is the resting height; 133, 143 and 146 make the drop at counts 2, 3 and 4.
            if (count == 2) {
                y = 133;
            } else if (count == 3) {
                y = 143;
            } else if (count == 4) {
                y = 146;
            }

            PAINT.drawPicFull(Variable.g2, logoMain, x, y);
            PAINT.drawPicFull(Variable.g2, logoT1, x + 53, y + 7);
            PAINT.drawPicFull(Variable.g2, logoT2, x + 104, y + 7);

        } else if (count > 5) {
            if (count == 6 || count == 10) {
                PAINT.drawPicFull(Variable.g2, logoDown, x + 51, y - 8);
            } else
            {
                if (count == 7) {
                    PAINT.drawPicFull(Variable.g2, logoMiddle, x + 51, y - 9);
                } else if (count == 8) {
                    PAINT.drawPicFull(Variable.g2, logoUp, x + 51, y - 8);
                } else if (count == 11) {

                    PAINT.drawPicFull(Variable.g2, logoMiddle, x + 51, y - 9);
                    PAINT.drawPicFull(Variable.g2, logoUp, x + 103, y - 8);
                } else if (count == 12) {

                    PAINT.drawPicFull(Variable.g2, logoUp, x + 51, y - 9);
                    PAINT.drawPicFull(Variable.g2, logoMiddle, x + 103, y - 8);

                } else if (count == 13) {

                    PAINT.drawPicFull(Variable.g2, logoDown, x - 1, y - 8);
                    PAINT.drawPicFull(Variable.g2, logoUp, x + 103, y - 8);
                } else if (count == 14) {

                    PAINT.drawPicFull(Variable.g2, logoMiddle, x - 1, y - 9);
                    PAINT.drawPicFull(Variable.g2, logoDown, x + 51, y - 8);
                } else if (count == 15) {

                    PAINT.drawPicFull(Variable.g2, logoUp, x - 1, y - 8);
                    PAINT.drawPicFull(Variable.g2, logoMiddle, x + 51, y - 9);
                    PAINT.drawPicFull(Variable.g2, logoDown, x + 103, y - 8);
                } else if (count == 16) {

                    PAINT.drawPicFull(Variable.g2, logoUp, x + 51, y - 8);
                    PAINT.drawPicFull(Variable.g2, logoMiddle, x + 103, y - 9);
                } else if (count == 17) {

                    PAINT.drawPicFull(Variable.g2, logoDown, x - 1, y - 8);
                    PAINT.drawPicFull(Variable.g2, logoUp, x + 103, y - 8);
                } else if (count == 18) {

                    PAINT.drawPicFull(Variable.g2, logoMiddle, x - 1, y - 9);
                    PAINT.drawPicFull(Variable.g2, logoDown, x + 51, y - 8);
                } else if (count == 19) {

                    PAINT.drawPicFull(Variable.g2, logoUp, x - 1, y - 8);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y + 10);
                    PAINT.drawPicFull(Variable.g2, logoDown, x + 103, y - 8);
                } else if (count == 20) {

                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y + 7);
                    PAINT.drawPicFull(Variable.g2, logoMiddle, x + 103, y - 9);
                } else if (count == 21) {

                    PAINT.drawPicFull(Variable.g2, logoDown, x - 1, y - 8);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y + 3);
                    PAINT.drawPicFull(Variable.g2, logoUp, x + 103, y - 8);
                } else if (count == 22) {

                    PAINT.drawPicFull(Variable.g2, logoMiddle, x - 1, y - 9);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                } else if (count == 23) {

                    PAINT.drawPicFull(Variable.g2, logoUp, x - 1, y - 8);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoDown, x + 103, y - 8);
                } else if (count == 24) {

                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y - 2);
                    PAINT.drawPicFull(Variable.g2, logoMiddle, x + 103, y - 9);
                } else if (count == 25) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y + 15);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoUp, x + 103, y - 8);

                } else if (count == 26) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y + 12);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                } else if (count == 27) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y + 2);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoDown, x + 103, y - 8);
                } else if (count == 28) {
                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoMiddle, x + 103, y - 9);
                } else if (count == 29) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y - 4);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoUp, x + 103, y - 8);
                } else if (count == 30) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y - 2);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);

                } else if (count == 31) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 20);

                } else if (count == 32) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 17);

                } else if (count == 33) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 10);

                } else if (count == 34) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 3);

                } else if (count < 40) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + logoCOffsetX, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 5);

                } else if (count > 40) {
                    // Cleanup happens once: count is reset and MainState changes, so this branch
                    // does not run again.
                    count = 0;
                    cleanLogoRes();
                    FilmID = 5;
                    FilmFrame = 0;
                    s_iMainCounter = 0;
                    s_iMenuState = 0;
                    Variable.MainState = 6;
                }
            }
        }
        // count advances only when the timer returns true, so each pose lasts one timer interval.
        if (Common.SleepTime(2)) {
            count++;
        }
    }
    /**
     * Cursor in upGame; it wraps over 0 and 1, which is length minus 2.
     */
    int selGame = 0;
    String[] upGame = {"精品游戏推荐", "<<Thiếu Lâm II>>", "<<Tình kiếm thiên nhai>>"};
    private int tempIndexA;
    private int tempIndexB;
    // shop sub state: menu index, times 10 for the count box, times 100 for the confirm dialog
    private int shopState;
    // cursor in the shop menu
    private int shopCursor;

    /**
     * Lists upGame with a notice; left soft key or centre on entry 0 or 1 asks the platform to
     * open a download page. The right soft key releases the print text and returns to the title
     * menu.
     */
    public void GameUp() {
        PAINT.clearRect(g2, 0);
        PAINT.clip(g2, 0, 0, 240, 320);
        PAINT.clearRect(g2, 138803);
        showOneMenu(upGame, selGame, false, false, 40, 90);

        UM.renderAutoDalog("温馨提示：免费下载（不含通信费），游戏过程中会收取部分功能费，具体资费游戏中会提示确认！", 240, 120, 180);
        TextUtil.renderSelection(g2, "立即下载", "Quay về Menu");
        if (DO_KEY(49184)) {
            try {
                switch (selGame) {
                    case 0:
                        cMIDlet.instance.platformRequest("http://download.example/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId=MA2009041600001&chargeMethod=S&feeType=F&brand=Nokia&series=N7370");
                        break;
                    case 1:
                        cMIDlet.instance.platformRequest("http://download.example/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId=MA2009041600001&chargeMethod=S&feeType=F&brand=Nokia&series=N7370");
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
            }
        }
        if (DO_KEY(65536)) {
            TextUtil.releasePrintText(false);
            MainState = 5;
        } else if (DO_KEY(5140)) {
            selGame--;
            // Moving back from 0 wraps to upGame.length - 2, which is 1.
            if (selGame < 0) {
                selGame = upGame.length - 2;
            }
        } else if (DO_KEY(10560)) {
            selGame++;
            if (selGame > upGame.length - 2) {
                selGame = 0;
            }
        }
    }    // ─────────────── 通用列表菜单 ───────────────

    /**
     * Handles a shop's top menu. The last entry leaves the shop: map images and every Anim picture
     * are rebuilt, since opening the shop had replaced them, and play resumes. Any other entry
     * sets shopState to cursor + 1, so cursor 1 in the item shop gives state 2, the sell list.
     */
    private void shopMenu(String[] list) {
        showOneMenu(list, this.shopCursor, true, false, 135, 110);
        if (DO_KEY(49184)) {
            if (this.shopCursor == list.length - 1) {
                ResetImage(false);
                initImage(gate);
                for (int j1 = 0; j1 < anim.length; j1++) {
                    anim[j1].initPic();
                }
                MainState = 7;
            } else {
                this.shopState = this.shopCursor + 1;
            }
        } else if (DO_KEY(5140)) {
            // Left or up moves back, wrapping from 0 to the last entry.
            this.shopCursor--;
            if (this.shopCursor < 0) {
                this.shopCursor = list.length - 1;
            }
        } else if (DO_KEY(10560)) {
            this.shopCursor++;
            if (this.shopCursor >= list.length) {
                this.shopCursor = 0;
            }
        }
    }

    // ─────────────── 通用列表翻页渲染 ───────────────

    private void buyList(int type) {
        // Buy list for type 0 items or type 1 equipment. Confirm multiplies shopState by 10: in
        // the item shop 1 becomes 10 (quantity box), in the equipment shop 2 becomes 20 (direct
        // confirmation). Back returns to the top menu and resets the list box.
        drawBuyList(type);
        if (DO_KEY(65536)) {
            TextUtil.releasePrintText(false);
            UM.ResetRenderbox();
            this.shopState = 0;
        } else if (DO_KEY(49184)) {
            TextUtil.releasePrintText(false);
            this.shopState *= 10;
        } else if (DO_KEY(1028)) {
            TextUtil.releasePrintText(false);
            UM.setUpAction();
        } else if (DO_KEY(2304)) {
            TextUtil.releasePrintText(false);
            UM.setDownAction();
        }
    }

    /**
     * Draws the shop backdrop, column headers and wares list; the description box shows only while
     * the list has entries and shopState is below 10, that is before a count or confirm overlay.
     */
    private void drawBuyList(int type) {
        prepareFrame();

        PAINT.drawPic(g2, imgTitleBar, 240 - imgTitleBar.getWidth() >> 1, 3, 36, 18, 0, 231);
        TextUtil.renderText(g2, "Danh xưng", 35 + (setFontWidth * 5 - font.stringWidth("Danh xưng") >> 1),
                46, 0xFFFFFF, 0x6C6C6C, 20);
        TextUtil.renderText(g2, "Giá", 177 - font.stringWidth("Giá"),
                46, 0xFFFFFF, 0x6C6C6C, 20);

        if (type == 0) { // buy item
            UM.renderListText(g2, itemWares, 31, 68, 182, 118, true);

            if (itemWares.length > 0 && shopState < 10) {
                UM.renderBoxText(GameData.getResProperty(itemWares[UM.getListTextID()], 0), 168, 60, 208);
            }
        } else if (type == 1) { // Buy Equip
            UM.renderListText(g2, equipWares, 31, 68, 182, 118, true);

            if (equipWares.length > 0 && shopState < 10) {
                UM.renderBoxText(GameData.getResProperty(equipWares[UM.getListTextID()], 1), 168, 60, 208);
            }
        }
    }

    // ─────────────── 通用装备翻页渲染 ───────────────
    private void enterMenu(int type) {
        // Sell list over the player's bag. Confirm advances (state times 10) only when the
        // matching bag section has entries: item shop 2 becomes 20 (count box), equipment shop 3
        // becomes 30 (confirmation), and the upgrade picker 1 becomes 10.
        drawBagList(type);
        if (DO_KEY(65536)) {
            TextUtil.releasePrintText(false);
            UM.ResetRenderbox();
            this.shopState = 0;
        } else if (DO_KEY(49184)) {
            if ((GameData.getHEROBAG_RES_MAX() > 0 && type == 0) || (GameData.getHEROBAG_EQUIP_MAX() > 0 && type == 1)) {
                TextUtil.releasePrintText(false);
                this.shopState *= 10;
            }
        } else if (DO_KEY(1028)) {
            TextUtil.releasePrintText(false);
            UM.setUpAction();
        } else if (DO_KEY(2304)) {
            TextUtil.releasePrintText(false);
            UM.setDownAction();
        }
    }

    /**
     * Type 0 lists bag section 1 with quantities; type 1 lists section 0 with levels, and its
     * description passes the stored level to getResProperty so it matches that piece.
     */
    private void drawBagList(int type) {
        prepareFrame();

        PAINT.drawPic(g2, imgTitleBar, 240 - imgTitleBar.getWidth() >> 1, 3, 36, 18, 0, 231);
        TextUtil.renderText(g2, "Danh xưng", 35 + (setFontWidth * 5 - font.stringWidth("Danh xưng") >> 1),
                46, 0xFFFFFF, 0x6C6C6C, 20);

        if (type == 0) { // item bag, with quantities
            TextUtil.renderText(g2, "Số lượng", 177 - font.stringWidth("Số lượng"), 46, 0xFFFFFF, 0x6C6C6C, 20);
            UM.renderListText(g2, 1, GameData.getHEROBAG_RES_MAX(), 31, 68, 182, 118);
            if (GameData.getHEROBAG_RES_MAX() > 0 && shopState < 10) {
                UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(1, UM.getListTextID()), 0), 168, 60, 208);
            }
        } else if (type == 1) { // equipment bag, with levels
            TextUtil.renderText(g2, "Đẳng cấp", 177 - font.stringWidth("Đẳng cấp"), 46, 0xFFFFFF, 0x6C6C6C, 20);
            UM.renderListText(g2, 0, GameData.getHEROBAG_EQUIP_MAX(), 31, 68, 182, 118);
            UM.renderBox_Col4(195, 76, 200);
            if (GameData.getHEROBAG_EQUIP_MAX() > 0 && shopState < 10) {
                UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(0,
                        UM.getListTextID()), GameData.getBAG_NUM(0, UM.getListTextID())), 168, 60, 208);
            }
        }
    }

    /**
     * Shared backdrop for shop and equipment lists: panel, light list area of 182x140 at (31, 46),
     * money counter at the bottom and both soft-key icons.
     */
    private void prepareFrame() {
        PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

        PAINT.drawPicFull(g2, img_kuang[1], 23, 41);
        PAINT.drawPic(g2, img_kuang[1], 23, 96, 198, 95, 0, 5);
        g2.setColor(16577514);
        g2.fillRect(31, 46, 182, 140);

        UM.renderBox_Col4(195, 76, 200);

        PAINT.drawPicFull(g2, imgMoney, 240 - imgMoney.getWidth() >> 1, 297);
        PAINT.showNum(g2, imgMoneyNum, GameData.Money, (240 - imgMoney.getWidth() >> 1) + 31, 302, 7, 10, 0);
        renderSelection(true, true);
    }

    // ─────────────── 购买相关 ───────────────
    private String[] itemShopMenu = {"Mua vật phẩm", "Bán đạo cụ", "Rời khỏi cửa hàng"};
    // ids of the items sold in the item shop
    private short[] itemWares;

    /**
     * Builds itemWares in two passes, counting first so the array is sized exactly. A resource
     * qualifies when its type has bits 0x04 and 0x10 both set, or bits 0x04 and 0x20; type 0x15
     * passes because 0x15 & 0x14 = 0x14.
     */
    private void initItemWares() {
        int len = 0;
        for (int i = 0; i < GameData.getResMaxNum(); i++) {
            if ((GameData.getResType(i) & 0x14) == 20 || (GameData.getResType(i) & 0x24) == 36) {
                len++;
            }
        }
        itemWares = new short[len];
        len = 0;
        for (short i = 0; i < GameData.getResMaxNum(); i++) {
            if ((GameData.getResType(i) & 0x14) == 20 || (GameData.getResType(i) & 0x24) == 36) {
                itemWares[len++] = i;
            }
        }
    }

    private void openItemShop() {
        // Opening a shop replaces the map images with the menu set; shopMenu reloads them on exit.
        initRightMenuImage();
        shopState = 0;
        shopCursor = 0;
        MainState = 3;
    }

    /**
     * Item shop states: 0 menu, 1 buy list, 2 sell list, 10 and 20 quantity boxes, 100 and 200
     * confirmations. Buying runs 1, 10, 100, and dividing walks back.
     */
    private void ItemShop() {
        PAINT.drawPicFull(g2, s_imgTitle[0], 0, 0);
        switch (shopState) {
            case 0:
                shopMenu(itemShopMenu);
                break;
            case 1:
                buyList(0);
                break;
            case 2:
                enterMenu(0);
                break;
            case 10:
                drawBuyList(0);
                selectCount(0);
                break;
            case 20:
                drawBagList(0);
                selectCount(1);
                break;
            case 100:
                drawBuyList(0);
                confirmTrade(0);
                break;
            case 200:
                drawBagList(0);
                confirmTrade(1);
                break;
            default:
                break;
        }
    }
    /**
     * Quantity chosen in the count box; starts at 1 and goes back to 1 after each trade or cancel.
     */
    short ResCount = 1;

    /**
     * Centred 176x60 quantity box with its top-left at (32, 130). Left or down (6416) lowers the
     * count to no less than 1; right or up (9284) raises it, without limit when buying and up to
     * the owned amount when selling. Confirm goes from 10 to 100; back resets the count and
     * returns to the list.
     */
    private void selectCount(int type) {
        int w = 176, h = 60;
        PAINT.renderBox(g2, 240 - w >> 1, 320 - h >> 1, w, h, 6907220, 15580812);
        PAINT.renderBox(g2, 240 - (w - 4) >> 1, 320 - (h - 4) >> 1, w - 4, h - 4, 15580812, 16707534);
        g2.setColor(13549230);
        g2.fillRect(240 - (w - 8) >> 1, (320 - h >> 1) + 8, 64, 20);
        g2.fillRect((240 - (w - 8) >> 1) + 65, (320 - h >> 1) + 8, 101, 20);

        PAINT.drawPic(g2, img_point, ((240 - (w - 8) >> 1) + 65) + 45, (320 - h >> 1) - 1, 11, 11, 22, 0);
        PAINT.drawPic(g2, img_point, ((240 - (w - 8) >> 1) + 65) + 45, (320 - h >> 1) + 25, 11, 11, 33, 0);

        TextUtil.renderText(g2, "Số lượng", (240 - (w - 8) >> 1) + (64 - font.stringWidth("Số lượng") >> 1), (320 - h >> 1) + 8 + (20 - setFontHeight >> 1), 15597476, 7366729, 20);
        TextUtil.renderText(g2, String.valueOf(ResCount), (240 - (w - 8) >> 1) + 65 + (101 - font.stringWidth(String.valueOf(ResCount)) >> 1), (320 - h >> 1) + 8 + (20 - setFontHeight >> 1), 15597476, 6895186, 20);

        // Buying shows unit price times count, for example 30 x 4 = 120.
        if (type == 0) { // buying: total price
            TextUtil.renderText(g2, "Tổng số" + (GameData.getResBuyMoney(itemWares[UM.getListTextID()]) * ResCount) + "Kim tệ", -1, (320 - h >> 1) + 38, 15597476, 6895186, 20);
        } else if (type == 1) { // selling: total earnings
            int m = GameData.getResSellMoney(GameData.getBAG_ID(1, UM.getListTextID())) * ResCount;
            // A negative sell price shows as 0.
            if (m < 0) {
                m = 0;
            }
            TextUtil.renderText(g2, "Tổng số" + m + "Kim tệ", -1, (320 - h >> 1) + 38, 15597476, 6895186, 20);
        }

        if (DO_KEY(65536)) {
            TextUtil.releasePrintText(false);
            ResCount = 1;
            shopState /= 10;
        } else if (DO_KEY(49184)) {
            TextUtil.releasePrintText(false);
            shopState *= 10;
        } else if (DO_KEY(6416)) {
            if (ResCount > 1)
                ResCount--;
        } else if (DO_KEY(9284)) {
            if (type == 0) {
                ResCount++;
            } else if (type == 1) {
                if (ResCount < GameData.getBAG_NUM(1, UM.getListTextID())) {
                    ResCount++;
                }
            }
        }
    }

    /**
     * Yes/no step for a trade; renderYesNO returns 1 for yes, 2 for no and anything else while
     * undecided. After a yes the result is posted with setHint and the state is kept, so the
     * branch at the top shows that hint on later frames. Once renderHint reports it dismissed, the
     * state drops back to its list: the item shop divides by 100, the equipment shop by 10.
     */
    private void confirmTrade(int type) {
        int is = 0;
        switch (type) {
            case 0: // Vật phẩm购买物品
                if (HelpMessge) {
                    if (UM.renderHint(240, 1)) {
                        shopState /= 100;
                    }
                    return;
                }
                is = UM.renderYesNO("Mua hay không?", "Có", "Không");
                switch (is) {
                    case 1:
                        // Total cost is unit price times ResCount, checked with isMoney before
                        // anything changes.
                        int m = GameData.getResBuyMoney(itemWares[UM.getListTextID()]) * ResCount;
                        if (GameData.isMoney(m)) {
                            GameData.SubMoney(m);
                            GameData.setHEROBAG_RES_ADD(itemWares[UM.getListTextID()], ResCount);
                            UM.setHint("Mua thành công. Đạt được " + GameData.getResName(itemWares[UM.getListTextID()]) + "x" + ResCount);
                        } else {
                            UM.setHint("Mua thất bại, kim tệ không đủ.");
                        }
                        ResCount = 1;
                        break;
                    case 2:
                        shopState /= 100;

                        ResCount = 1;
                        TextUtil.releasePrintText(false);
                        break;
                    default:
                        break;
                }
                break;
            case 1: // Bán vật phẩm出售物品
                if (HelpMessge) {
                    if (UM.renderHint(240, 1)) {
                        shopState /= 100;
                    }
                    return;
                }
                is = UM.renderYesNO("Bán hay không?", "Có", "Không");
                switch (is) {
                    case 1:
                        int m = GameData.getResSellMoney(GameData.getBAG_ID(1, UM.getListTextID())) * ResCount;
                        // Items whose sell price is 0 or less cannot be sold.
                        if (m > 0) {
                            GameData.AddMoney(m);
                            GameData.setHEROBAG_RES_SUB(GameData.getBAG_ID(1, UM.getListTextID()), ResCount);
                            UM.ResetRenderbox();
                            UM.setHint("Bán thành công, đạt được " + m + " Kim tệ.");
                        } else {
                            UM.setHint("Vật phẩm ấy không thể bán ra.");
                        }
                        ResCount = 1;
                        break;
                    case 2:
                        shopState /= 100;

                        ResCount = 1;
                        TextUtil.releasePrintText(false);
                        break;
                    default:
                        break;
                }
                break;
            case 2: // Mua trang bị確認購買裝備
                if (HelpMessge) {
                    if (UM.renderHint(240, 1)) {
                        shopState /= 10;
                    }
                    return;
                }
                is = UM.renderYesNO("Mua hay không" + GameData.getResName(equipWares[UM.getListTextID()]) + "？", "Có", "Không");
                switch (is) {
                    case 1:
                        // Equipment is bought one piece at a time, so no quantity is involved.
                        int m = GameData.getResBuyMoney(equipWares[UM.getListTextID()]);
                        if (GameData.isMoney(m)) {
                            GameData.SubMoney(m);
                            GameData.setHEROBAG_EQUIP_ADD(equipWares[UM.getListTextID()]);
                            UM.setHint("Mua thành công. Đạt được " + GameData.getResName(equipWares[UM.getListTextID()]) + "。");
                        } else {
                            UM.setHint("Mua thất bại, kim tệ không đủ.");
                        }
                        break;
                    case 2:
                        shopState /= 10;

                        TextUtil.releasePrintText(false);
                        break;
                    default:
                        break;
                }
                break;
            case 3: // Bán trang bị確認出售背包1裝備
                if (HelpMessge) {
                    if (UM.renderHint(240, 1)) {
                        shopState /= 10;
                    }
                    return;
                }
                int m = GameData.getResSellMoney(GameData.getBAG_ID(0, UM.getListTextID()));
                is = UM.renderYesNO(m + "Kim tệ bán ra" + GameData.getResName(GameData.getBAG_ID(0, UM.getListTextID())) + "？", "Có", "Không");
                switch (is) {
                    case 1:
                        if (m > 0) {
                            // When setHEROBAG_EQUIP_SUB returns false no money is paid and the
                            // in-use hint is shown.
                            if (GameData.setHEROBAG_EQUIP_SUB(UM.getListTextID())) {
                                GameData.AddMoney(m);
                                UM.ResetRenderbox();
                                UM.setHint("Bán thành công, đạt được " + m + " Kim tệ.");
                            } else {
                                UM.setHint("Vật phẩm đang sử dụng không thể bán.");
                            }
                        } else {
                            UM.setHint("Vật phẩm ấy không thể bán ra.");
                        }
                        ResCount = 1;
                        break;
                    case 2:
                        shopState /= 10;

                        ResCount = 1;
                        TextUtil.releasePrintText(false);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
    // ─────────────── 装备 菜单 ───────────────

    private String[] equipShopMenu = {"Thăng cấp trang bị", "Mua trang bị", "Bán trang bị", "Rời khỏi cửa hàng"};
    // ids of the equipment sold in the equipment shop
    private short[] equipWares;

    /**
     * Same two-pass build as initItemWares; a resource qualifies when bit 0x04 is set together
     * with one of 0x80, 0x100, 0x200 or 0x400, so type 0x84 = 132 passes the first test.
     */
    private void initEquipWares() {
        int len = 0;
        for (int i = 0; i < GameData.getResMaxNum(); i++) {
            if ((GameData.getResType(i) & 0x84) == 132 || (GameData.getResType(i) & 0x104) == 260
                    || (GameData.getResType(i) & 0x204) == 516 || (GameData.getResType(i) & 0x404) == 1028) {
                len++;
            }
        }
        equipWares = new short[len];
        len = 0;
        for (short i = 0; i < GameData.getResMaxNum(); i++) {
            if ((GameData.getResType(i) & 0x84) == 132 || (GameData.getResType(i) & 0x104) == 260
                    || (GameData.getResType(i) & 0x204) == 516 || (GameData.getResType(i) & 0x404) == 1028) {
                equipWares[len++] = i;
            }
        }
    }

    private void openEquipShop() {
        initRightMenuImage();
        shopState = 0;
        shopCursor = 0;
        // The equipment shop runs as MainState 14.
        MainState = 14;
    }

    /**
     * Equipment shop states: 1 pick gear to upgrade, 10 upgrade info, 100 confirm upgrade; 2 buy
     * list and 20 confirm purchase; 3 sell list and 30 confirm sale.
     */
    private void EquipShop() {
        PAINT.drawPicFull(g2, s_imgTitle[0], 0, 0);
        switch (shopState) {
            case 0:
                shopMenu(equipShopMenu);
                break;
            case 1:
                openLevelInfo();
                break;
            case 2:
                buyList(1);
                break;
            case 3:
                enterMenu(1);
                break;
            case 10:
                drawLevelInfo();
                break;
            case 20:
                drawBuyList(1);
                confirmTrade(2);
                break;
            case 30:
                drawBagList(1);
                confirmTrade(3);
                break;
            case 100:
                confirmLevelUp();
                break;
            default:
                break;
        }
    }

    /**
     * Upgrade cost comes from getWeaponLvUp with the piece's current level. After a yes the hint
     * shows until dismissed, then 100 / 100 returns to the picker, state 1.
     */
    private void confirmLevelUp() {
        drawBagList(1);
        if (HelpMessge) {
            if (UM.renderHint(240, 1)) {
                shopState /= 100;
            }
            return;
        }
        int is = UM.renderYesNO("Thăng cấp" + GameData.getResName(GameData.getBAG_ID(0, UM.getListTextID())) + "？", "Có", "Không");
        switch (is) {
            case 1:
                int m = GameData.getWeaponLvUp(GameData.getBAG_NUM(0, UM.getListTextID()));
                if (GameData.isMoney(m)) {
                    GameData.SubMoney(m);
                    GameData.setHEROBAG_EQUIP_LvUp(UM.getListTextID());
                    UM.setHint("Thăng cấp thành công.");
                } else {
                    UM.setHint("Thăng cấp thất bại, kim tệ không đủ.");
                }
                break;
            case 2:
                shopState /= 100;

                TextUtil.releasePrintText(false);
                break;
            default:
                break;
        }
    }
	private Image worldMapImg, mapSelImg;// 地图Image
	private int heroIndex;

	/**
	 * Shows the selected gear's properties at its current and next level, and the upgrade cost.
	 * Confirm first completes the typed-out text, then, with no further page, goes from 10 to 100;
	 * back returns to 1.
	 */
	private void drawLevelInfo() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		PAINT.drawPicFull(g2, img_kuang[1], 23, 51);
		PAINT.drawPic(g2, img_kuang[1], 23, 141, 198, 95, 0, 5);
		// 背景
		g2.setColor(0xFCF3EA);
		g2.fillRect(31, 56, 182, 90);
		g2.fillRect(31, 146, 182, 85);

		PAINT.drawPicFull(g2, imgMoney, (240 - imgMoney.getWidth()) >> 1,
				297);
		PAINT.showNum(g2, imgMoneyNum, GameData.Money,
				((240 - imgMoney.getWidth()) >> 1) + 31, 302, 7, 10, 0);
		renderSelection(true, true);

		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0,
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
					shopState = shopState * 10;
				}
			} else
				TextUtil.breakPrint();
		} else if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			shopState = shopState / 10;
		}
	}

	private void openLevelInfo() {
		// The upgrade picker reuses the equipment sell list, whose confirm turns 1 into 10.
		enterMenu(1);
	}

	// 视频
	public void loadCG(int ID) {
		// Frees images and switches to film playback, state 4, for film ID.
		ResetImage(false);
		FilmID = ID;
		MainState = 4;
	}

	private void resetFilm() {
		// Clears the film position and id, then resumes the script.
		FilmX = 0;
		FilmY = 0;
		FilmFrame = 0;
		FilmID = 0;
		ScriptControl.ScriptAtion();
	}

	/**
	 * Film scroll offsets. selectMap is the world-map cursor and also names the current location
	 * in showGateName.
	 */
	static int FilmX = 0, FilmY = 0;
	static int selectMap;

	public void GameFilm() {
		// Only film 1 has a handler, which clears the screen and returns to the script on the same
		// frame.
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
		// Leaves the level for the world map: frees the map set, loads the map and marker images,
		// and sets BlackScreen, which makes renderSuper skip the HUD.
		ResetImage(true);
		sound.stopPlaying();
		try {
			worldMapImg = Image.createImage("/UI/mapworld.png");
			mapSelImg = Image.createImage("/UI/selectmap.png");
			imgTitleBar = DAET.LoadImage("/UI/title.png");
		} catch (IOException e) {
		}
		MAP.BlackScreen = true;
		MainState = 19;
	}

	/**
	 * Location names, one per Maplive entry.
	 */
	public static String[] MapName = { "Dưới chân núi Thiếu Lâm", "Nga My Trấn",
			"Ngũ Nhạc Sơn", "Ngũ Độc Cốc", "Âm Khí Sâm Lâm", "Nga My Sơn",
			"Ngũ Độc Giáo huyệt động", "Tây Hạ Quốc thôn quê", "Tây Hạ Quốc",
			"Đoạn Thiên Nhai", "Biên Cương Tiểu Trấn", "Dã Ngoại Sâm Lâm", "Kim Quốc" };
	/**
	 * Gate entered for each location; index 0 leads to gate 101.
	 */
	private int[] mapDoorIDs = { 101, 201, 102, 103, 105, 107, 301, 113, 202,
			115, 203, 117, 204 };
	/**
	 * Marker x, y pairs: location i sits at mapPos[2i], mapPos[2i + 1], so location 1 is at (113,
	 * 64).
	 */
	private int[] mapPos = { 36, 41, 113, 64, 40, 114, 123, 135, 180, 94, 195,
			175, 182, 47, 74, 163, 38, 209, 119, 205, 106, 253, 183, 225, 213, 277 };

	/**
	 * Toggles the world-map cursor between its two sizes.
	 */
	private int mapAnimFrame;

	/**
	 * Draws every location marker and the cursor. An open location (0) gets a small marker, values
	 * 8 down to 3 draw the unlock animation, and each frame decrements values 2 to 9. Tracing from
	 * 9: nothing is drawn, then cells at x 0, 21, 42, 42, 21, 0 for 8 to 3, then 2 becomes 1 and
	 * is set to 0. Locked entries (10) draw nothing and do not change.
	 */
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
		// mapAnimFrame can reach 2 after the increment; that draws the large cursor and then wraps
		// to 0.
		mapAnimFrame %= 2;

		renderSelection(true, false);
		TextUtil.renderText(g2, MapName[selectMap], -1, 282
				+ ((22 - setFontHeight) >> 1), 16777165,
				4923904, 20);

		// Only open locations can be entered: gate comes from mapDoorIDs, the arrival door is 2
		// for gate 101 and 1 elsewhere, and state 2 builds the level.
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
		// Draws the queued message in slot ss inside a double-framed box. The text width leaves
		// one character of margin and the height is rounded down to whole lines: with h = 30 and
		// 12-pixel lines, (30 - 6) / 12 * 12 = 24. Confirm first completes the typed text; when no
		// page follows, the slot is cleared so GaveRes moves on.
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

	/**
	 * True while GaveRes holds any message; GameMain shows the queue instead of running the scene.
	 */
	static boolean GaveResAbout = false;

	/**
	 * Shows the lowest non-null slot, sized to its text: 30 pixels plus line height and one pixel
	 * for each extra line, so three lines at height 12 give 56, placed at y 132. When every slot
	 * is empty it clears GaveResAbout.
	 */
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

	/**
	 * Ten message slots.
	 */
	static String[] GaveRes = { null, null, null, null, null, null, null,
			null, null, null };

	/**
	 * Stores ss in the first empty slot. Because freed low slots are reused, a message added while
	 * others wait may show before them; with all ten full it is dropped.
	 */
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
	/**
	 * showSecondPart marks which of the two choices is highlighted; selDalogID picks the pair of
	 * texts Text.SelDalog[id * 2] and [id * 2 + 1].
	 */
	private boolean showSecondPart = false;
	private int selDalogID;

	/** 显示选择对话 */
	void setSelDalog(int ID) {
		// Opens choice dialog ID with the first option highlighted; GameMain draws it while
		// dalogOn is set.
		showSecondPart = false;
		selDalogID = ID;
		dalogOn = true;
	}

	/**
	 * Draws both options stacked in a centred box, the highlighted one on a filled band. Up or
	 * down (3332) switches; confirm applies the choice for this dialog id and closes it. In choice
	 * 1, the first option adds 4 to Friend_A and opens dialog 43, the second adds 4 to Friend_B
	 * and opens 44.
	 */
	private void drawSelDalog() {
		String[] ss1 = TextUtil.splitString(Text.SelDalog[selDalogID * 2],
				font, 232);
		String[] ss2 = TextUtil.splitString(Text.SelDalog[(selDalogID * 2) + 1],
				font, 232);
		// Each line takes font height plus 1; the first block has one extra pixel and the box adds
		// 6 for its border.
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
					// Paid choices check money first; too little opens dialog 100 instead and
					// charges nothing.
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
			// Any confirm closes the choice, including a second option that has no effect.
			dalogOn = false;
		}
	}

	public void gotoSecondMenu() {
		// Opens the ring menu with menu images loaded and RML_State 0, so the ring spins in.
		initRightMenuImage();
		RML_State = 0;
		MainState = 17;
	}

	/**
	 * Page of the ring menu: 0 the ring, 1 to 8 the page for rmlIndex + 1, with deeper steps
	 * multiplied by 10; for example bag 8, item menu 80, use item 800.
	 */
	private int rightMenuState = 0;
	int RMNPoint = 0;

	// 第二菜单
	public void SecondMenu() {
		// Dispatches on rightMenuState. Status page 1 goes to 10, equipment slots, on the centre
		// key. Equipment list 7 leads to 70, then 700 to pick the wearer and 7000 for the result
		// hint, which divides by 1000 back to 7; compose 4 leads to 40 and 400.
		System.out.println("Right-Menu-State = " + rightMenuState);
		PAINT.drawPicFull(g2, s_imgTitle[0], 0, 0);// 背景
		switch (rightMenuState) {
		case 0:// 主菜单
			drawRingMenu();
			break;
		case 1:
			drawHeroStatus();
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
			drawTaskPage();
			break;
		case 4:
			drawComposeList();
			break;
		case 5:
			drawArtOfWarPage();
			break;
		case 6:
			drawMagicPage();
			break;
		case 7:
			drawEquipList();
			break;
		case 8:
			handleBagInput();
			break;
		case 10:
			drawEquipPage();
			break;
		case 40:
			drawComposeAbout();
			break;
		case 70:
			drawEquipMenu();
			break;
		case 71:
			drawDropItem();
			break;
		case 80:
			drawBagMenu();
			break;
		case 81:
			dropBagItem();
			break;
		case 400:
			drawComposeAction();
			break;
		case 700:
			drawHeroStatus();
			handleEquipInput();
			break;
		case 800:
			drawHeroStatus();
			handleUseItemInput();
			break;
		case 7000:
			drawHeroStatus();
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

	/**
	 * Selected equipment slot, 0 to 3.
	 */
	int putonSel = 0;

	/**
	 * Shows a hero's four equipment slots; a negative heroEquip entry is an empty slot. Left and
	 * right change hero, wrapping over the party size; up and down change slot, wrapping over 0 to
	 * 3. Back divides 10 to 1.
	 */
	private void drawEquipPage() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		renderSelection(false, true);

		// 金钱
		PAINT.drawPicFull(g2, imgMoney, (240 - imgMoney.getWidth()) >> 1,
				297);
		PAINT.showNum(g2, imgMoneyNum, GameData.Money,
				((240 - imgMoney.getWidth()) >> 1) + 31, 302, 7, 10, 0);

		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0,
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
			// Slot icon i is the 16-pixel cell at x 16 * i of imgWeapon.
			PAINT.drawPic(g2, imgWeapon, 39, 94 + (22) * i, 16, 17, 16 * i, 0);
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
		PAINT.drawPic(g2, imgHead[0], 160, 91, 51, 90, 51 * heroIndex, 0);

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

	/**
	 * Confirms discarding the selected entry of bag section 1 (count argument -1, as drawBagMenu
	 * also passes), then returns from 81 to 8.
	 */
	private void dropBagItem() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0,
				160);// 确认标题
		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0,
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

	/**
	 * Confirms discarding equipment. If the bag refuses, the hint is set and the state drops from
	 * 71 to 70, where drawEquipMenu shows it and then divides to 7.
	 */
	private void drawDropItem() {
		drawEquipHeader();

		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0,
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

	private int fixedParam;
	private int auxValue;
	static String R4about;

	// --- Equip menu ---
	

	private void handleEquipInput() {
		// State 700, choosing the hero who wears the selected gear. Either outcome sets a hint and
		// multiplies to 7000, where SecondMenu shows it and returns to 7; back divides 700 by 100
		// to 7.
		renderSelection(true, false);
		if (DO_KEY(65536)) {
			rightMenuState /= 100;
			heroIndex = 0;
		} else if (DO_KEY(49184)) {
			if (GameData.isHeroPutOnEquip(heroIndex, UM.getListTextID())) {
				UM.setHint("Trang bị thành công.");
				rightMenuState *= 10;
				TextUtil.releasePrintText(false);
			} else {
				UM.setHint("Trang bị thất bại, điều kiện không phù hợp.");
				rightMenuState *= 10;
				TextUtil.releasePrintText(false);
			}
		}
	}

	/**
	 * State 800: confirm uses the selected item on heroIndex while any remain; the state stays, so
	 * the item can be used again or on another hero.
	 */
	private void handleUseItemInput() {
		renderSelection(true, false);
		if (DO_KEY(65536)) {
			rightMenuState /= 100;
			heroIndex = 0;
		} else if (DO_KEY(49184)) {
			if (GameData.getBAG_NUM(1, UM.getListTextID()) > 0) {
				GameData.setDrugUse(heroIndex, GameData.getBAG_ID(1, UM.getListTextID()));
			}
		}
	}

	/**
	 * Equipment list, page 7; confirm opens the item menu (70) only when the list has entries.
	 */
	private void drawEquipList() {
		drawEquipHeader();
		if (GameData.getHEROBAG_EQUIP_MAX() > 0) {
			UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(0, UM.getListTextID()), GameData.getBAG_NUM(0, UM.getListTextID())), 168, 60, 208);
		}

		if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			UM.ResetRenderbox();
			rightMenuState = 0;
		} else if (DO_KEY(49184)) {
			if (GameData.getHEROBAG_EQUIP_MAX() > 0) {
				TextUtil.releasePrintText(false);
				rightMenuState *= 10;
			}
		} else if (DO_KEY(1028)) {
			TextUtil.releasePrintText(false);
			UM.setUpAction();
		} else if (DO_KEY(2304)) {
			TextUtil.releasePrintText(false);
			UM.setDownAction();
		}
	}

	/**
	 * Shared drawing for the equipment pages: list backdrop, title, column headers and the
	 * section-0 list.
	 */
	private void drawEquipHeader() {
		prepareFrame();
		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 142);

		TextUtil.renderText(g2, "Danh xưng", 35 + ((setFontWidth * 5 - font.stringWidth("Danh xưng")) >> 1), 46, 0xffffff, 0x6C6C6C, 20);
		TextUtil.renderText(g2, "Đẳng cấp", 177 - font.stringWidth("Đẳng cấp"), 46, 0xffffff, 0x6C6C6C, 20);
		
		UM.renderListText(g2, 0, GameData.getHEROBAG_EQUIP_MAX(), 31, 68, 182, 118);
		UM.renderBox_Col4(195, 76, 200);
	}

	/**
	 * Item menu 70: use goes to 700, discard to 71 and back to 7. A pending hint from a refused
	 * discard is shown first and then leads back to 7.
	 */
	private void drawEquipMenu() {
		drawEquipHeader();
		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 142);
		if (HelpMessge) {
			if (UM.renderHint(240, 1)) {
				rightMenuState /= 10;
			}
			return;
		}
		int index = 0;
		index = UM.renderSelect("Sử dụng", "Vứt bỏ", "Trở về");
		if (index == 1) {
			rightMenuState *= 10;
		} else if (index == 2) {
			rightMenuState++;
			TextUtil.releasePrintText(false);
		} else if (index == 3) {
			rightMenuState /= 10;
			TextUtil.releasePrintText(false);
		}
	}

	// --- Bag ---
	private int bagTab = 0;

	/**
	 * Bag page 8 with two tabs, 0 for bag section 1 and 1 for section 2. Left and right switch tab
	 * and reset the list; confirm opens the menu (80) only when the current tab has entries, and
	 * back returns to the ring.
	 */
	private void handleBagInput() {
		drawBag();
		if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			UM.ResetRenderbox();
			rightMenuState = 0;
			bagTab = 0;
		} else if (DO_KEY(49184)) {
			if (bagTab == 0 && GameData.getHEROBAG_RES_MAX() > 0) {
				rightMenuState *= 10;
			} else if (bagTab == 1 && GameData.getHEROBAG_STUFF_MAX() > 0) {
				TextUtil.releasePrintText(false);
				rightMenuState *= 10;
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

	/**
	 * Draws the tab frames (grayscale for the inactive one), the list of the current section and
	 * its description.
	 */
	private void drawBag() {
		int page = bagTab;

		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 160);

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

		PAINT.drawPicFull(g2, imgMoney, (240 - imgMoney.getWidth()) >> 1, 297);
		PAINT.showNum(g2, imgMoneyNum, GameData.Money, ((240 - imgMoney.getWidth()) >> 1) + 31, 302, 7, 10, 0);

		renderSelection(true, true);

		if (page == 0) {
			UM.renderListText(g2, 1, GameData.getHEROBAG_RES_MAX(), 31, 108, 182, 78);
			if (GameData.getHEROBAG_RES_MAX() > 0) {
				UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(1, UM.getListTextID()), 0), 168, 60, 208);
			}
		} else {
			UM.renderListText(g2, 2, GameData.getHEROBAG_STUFF_MAX(), 31, 108, 182, 78);
			if (GameData.getHEROBAG_STUFF_MAX() > 0 && rightMenuState < 10) {
				UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(2, UM.getListTextID()), 0), 168, 60, 208);
			}
		}
	}

	/**
	 * State 80. On tab 0, use goes to 800, discard to 81 and back to 8; on tab 1 the only action
	 * is a yes/no to discard the selected entry.
	 */
	private void drawBagMenu() {
		int index = 0;
		drawBag();

		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 160);

		if (bagTab == 0) {
			index = UM.renderSelect("Sử dụng", "Vứt bỏ", "Trở về");
			if (index == 1) {
				rightMenuState *= 10;
				TextUtil.releasePrintText(false);
			} else if (index == 2) {
				rightMenuState++;
				TextUtil.releasePrintText(false);
			} else if (index == 3) {
				rightMenuState /= 10;
				TextUtil.releasePrintText(false);
			}
		} else {
			index = UM.renderYesNO("Có muốn vứt bỏ" + GameData.getResName(GameData.getBAG_ID(2, UM.getListTextID())) + "？", "Có", "Không");
			if (index == 1) {
				GameData.setHEROBAG_STUFF_SUB(GameData.getBAG_ID(2, UM.getListTextID()), -1);
				UM.ResetRenderbox();
				rightMenuState /= 10;
				TextUtil.releasePrintText(false);
			} else if (index == 2) {
				rightMenuState /= 10;
				TextUtil.releasePrintText(false);
			}
		}
	}

	/**
	 * magicPage is the index of the first of three visible skills, magicSlot the cursor within
	 * them, 0 to 2.
	 */
	private int magicPage, magicSlot;

	/**
	 * Skill index under the cursor; page 2 with slot 1 gives 3.
	 */
	private int getMagicIndex() {
		return magicPage + magicSlot;
	}

	/**
	 * Shows up to three skill icons from magicPage, with arrows when more lie left or right. Up
	 * and down change hero without wrapping and reset the cursor. Right moves the slot, then
	 * scrolls the page, while the cursor is before the last skill: with 5 skills, page 0 slot 2
	 * goes to page 1 and then page 2, index 4, and stops. Left moves the slot, then scrolls back.
	 */
	private void drawMagicPage() {
		int offsetX = 12;
		int offsetY = 64;
		
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 123);
		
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
			rightMenuState = 0;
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

	/**
	 * Lists the heroes that know an art of war, packed left to right; saveID maps each icon
	 * position to a hero index. The cursor moves with left or up and right or down between 0 and
	 * party size minus 1.
	 */
	private void drawArtOfWarPage() {
		int y = 33;
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 105);
		renderSelection(false, true);

		PAINT.drawPicFull(g2, img_kuang[1], 19, 32 + y);
		PAINT.drawPicFull(g2, img_tableBK, 59, 94 + y);

		int[] saveID = new int[]{-1, -1, -1};
		for (int i = 0, j = 0; i < battle.getHeroNum(); i++) {
			if (GameData.getHero_ArtOfWar_Num(i) > 0) {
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
			rightMenuState = 0;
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

	/**
	 * Compose list, page 4: lists every recipe with its product's description; confirm opens the
	 * details, 40.
	 */
	private void drawComposeList() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPicFull(g2, img_kuang[1], 23, 41);
		PAINT.drawPic(g2, img_kuang[1], 23, 96, 198, 95, 0, 5);

		g2.setColor(0xfcf3ea);
		g2.fillRect(31, 46, 182, 140);

		PAINT.drawPicFull(g2, imgMoney, (240 - imgMoney.getWidth()) >> 1, 297);
		PAINT.showNum(g2, imgMoneyNum, GameData.Money, ((240 - imgMoney.getWidth()) >> 1) + 31, 302, 7, 10, 0);
		renderSelection(true, true);
		
		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 87);

		UM.renderListText(g2, GameData.CreatResDate.length, 31, 46, 182, 140);
		UM.renderBoxText(GameData.getResProperty(GameData.getCreatResID(UM.getListTextID()), 1), 168, 60, 208);

		if (DO_KEY(65536)) {
			TextUtil.releasePrintText(false);
			UM.ResetRenderbox();
			rightMenuState = 0;
		} else if (DO_KEY(49184)) {
			TextUtil.releasePrintText(false);
			rightMenuState *= 10;
		} else if (DO_KEY(1028)) {
			TextUtil.releasePrintText(false);
			UM.setUpAction();
		} else if (DO_KEY(2304)) {
			TextUtil.releasePrintText(false);
			UM.setDownAction();
		}
	}

	/**
	 * Recipe text for the selected entry; confirm goes to 400, back to 4.
	 */
	private void drawComposeAbout() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPicFull(g2, img_kuang[1], 23, 83);
		PAINT.drawPic(g2, img_kuang[1], 23, 138, 198, 95, 0, 5);

		g2.setColor(0xfcf3ea);
		g2.fillRect(31, 88, 182, 140);

		renderSelection(true, true);
		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 87);

		TextUtil.drawPrint(g2, GameData.getCreatResAbout(UM.getListTextID()), 0, 31, 88, 182, 140);

		if (DO_KEY(65536)) {
			rightMenuState /= 10;
			TextUtil.releasePrintText(false);
		} else if (DO_KEY(49184)) {
			rightMenuState *= 10;
			TextUtil.releasePrintText(false);
		}
	}

	/**
	 * State 400 asks whether to compose. getCreatResOK attempts it and reports success; the hint
	 * then shows until dismissed, and 400 / 100 returns to 4.
	 */
	private void drawComposeAction() {
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 87);
		renderSelection(true, true);
		if (HelpMessge) {
			if (UM.renderHint(240, 1)) {
				rightMenuState /= 100;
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
			rightMenuState /= 10;
			TextUtil.releasePrintText(false);
		}
	}

	// --- Task ---
	private void drawTaskPage() {

		// Task page 3. renderTaskList returns the selected task index, or a negative value when
		// there is none; confirm queues that task's description as a message, which this page
		// shows through GaveRes while other input waits.
		PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
		renderSelection(true, true);
		PAINT.drawPic(g2, imgTitleBar, (240 - imgTitleBar.getWidth()) >> 1, 3, 36, 18, 0, 69);
		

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
			rightMenuState = 0;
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
  /**
   * Selected ring icon, 0 to 7.
   */
  private int rmlIndex;
  
  /**
   * Status page: a portrait of each hero, grayscale for the unselected ones, then the stats of
   * heroIndex. Left or up and right or down change hero with wrap-around.
   */
  private void drawHeroStatus()
  {
    PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
    renderSelection(true, true);
    PAINT.drawPicFull(g2, this.imgMoney, 240 - this.imgMoney.getWidth() >> 1, 297);
    PAINT.showNum(g2, this.imgMoneyNum, GameData.Money, (240 - this.imgMoney.getWidth() >> 1) + 31, 302, 7, 10, 0);
    PAINT.drawPic(g2, this.imgTitleBar, 240 - this.imgTitleBar.getWidth() >> 1, 3, 36, 18, 0, 33);
    PAINT.drawPicFull(g2, img_kuang[1], 23, 181);
    g2.setColor(16777215);
    g2.fillRect(31, 186, 182, 90);
    for (int i = 0; i < this.battle.getHeroNum(); i++)
    {
      PAINT.renderBox(g2, 32 + i * 63, 46, 55, 105, 7020804, 16640366);
      if (this.heroIndex == i) {
        PAINT.drawPic(g2, this.imgHead[0], 34 + i * 63, 48, 51, 101, 51 * i, 0);
      } else {
        PAINT.drawPic(g2, this.imgHead[1], 34 + i * 63, 48, 51, 101, 51 * i, 0);
      }
      PAINT.drawPicFull(g2, img_kuang[3], 41 + i * 63, 155);
    }
    if (this.battle.getHeroNum() > 0) {
      PAINT.drawPic(g2, this.img_world, 48, 161, 25, 13, 0, 0);
    }
    if (this.battle.getHeroNum() > 1) {
      PAINT.drawPic(g2, this.img_world, 111, 161, 25, 13, 0, 13);
    }
    if (this.battle.getHeroNum() > 2) {
      PAINT.drawPic(g2, this.img_world, 174, 161, 25, 13, 0, 26);
    }
    PAINT.drawPic(g2, this.img_world, 38, 189, 25, 13, 0, 39);
    PAINT.showNum(g2, img_num[0], GameData.getHeroLV(heroIndex), 82, 192, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 38, 206, 25, 13, 0, 65);
    // HP is drawn as current, separator and maximum, the separator being the cell at x 70 of the
    // digit strip.
    PAINT.showNum(g2, img_num[0], GameData.getHeroHPing(heroIndex), 113, 214, 7, 7, 1);
    PAINT.drawPic(g2, img_num[0], 113, 214, 7, 7, 70, 0);
    PAINT.showNum(g2, img_num[0], GameData.getMaxHP(heroIndex), 119, 214, 7, 7, 0);
    PAINT.renderBox(g2, 71, 207, 94, 6, 2497292, 16364836);
    g2.setColor(16711680);
    // Bar width is scaled to 90 pixels: 150 of 300 HP gives 45.
    g2.fillRect(73, 209, GameData.getHeroHPing(heroIndex) * 90 / GameData.getMaxHP(heroIndex), 2);
    PAINT.drawPic(g2, this.img_world, 38, 223, 25, 13, 0, 78);
    PAINT.showNum(g2, img_num[0], GameData.getHeroMPing(heroIndex), 113, 231, 7, 7, 1);
    PAINT.drawPic(g2, img_num[0], 113, 231, 7, 7, 70, 0);
    PAINT.showNum(g2, img_num[0], GameData.getMaxMP(heroIndex), 119, 231, 7, 7, 0);
    PAINT.renderBox(g2, 71, 224, 94, 6, 2497292, 16364836);
    g2.setColor(255);
    g2.fillRect(73, 226, GameData.getHeroMPing(heroIndex) * 90 / GameData.getMaxMP(heroIndex), 2);
    PAINT.drawPic(g2, this.img_world, 38, 240, 25, 13, 0, 91);
    PAINT.showNum(g2, img_num[0], GameData.getAttack(heroIndex), 93, 244, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 38, 257, 25, 13, 0, 117);
    PAINT.showNum(g2, img_num[0], GameData.getMaxSubAttack(heroIndex), 93, 260, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 122, 240, 25, 13, 0, 104);
    PAINT.showNum(g2, img_num[0], GameData.getDoubleAttack(heroIndex), 180, 244, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 122, 257, 25, 13, 0, 130);
    PAINT.showNum(g2, img_num[0], GameData.getMiss(heroIndex), 180, 260, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 102, 189, 25, 13, 0, 52);
    PAINT.showNum(g2, img_num[0], GameData.getHeroEXing(heroIndex), 167, 193, 7, 7, 1);
    PAINT.drawPic(g2, img_num[0], 167, 193, 7, 7, 70, 0);
    PAINT.showNum(g2, img_num[0], GameData.getLvUpEx(heroIndex), 173, 193, 7, 7, 0);
    if (DO_KEY(5140))
    {
      this.heroIndex -= 1;
      if (this.heroIndex < 0) {
        this.heroIndex = (this.battle.getHeroNum() - 1);
      }
    }
    else if (DO_KEY(10560))
    {
      this.heroIndex += 1;
      if (this.heroIndex >= this.battle.getHeroNum()) {
        this.heroIndex = 0;
      }
    }
  }
  
  /**
   * Soft-key icons from the first two 15x15 cells of imgTitleBar, at the bottom left and bottom
   * right.
   */
  public void renderSelection(boolean Lkey, boolean Rkey)
  {
    int maxy = 300;
    int nY = 0;
    
    int h = 15;
    
    int w = 15;
    if (Lkey) {
      PAINT.drawPic(g2, this.imgTitleBar, 13, maxy + nY, w, h, 0, 0);
    }
    if (Rkey) {
      PAINT.drawPic(g2, this.imgTitleBar, 215, maxy + nY, w, h, w * 1, 0);
    }
  }
  
  /**
   * Ring menu page: eight icons orbit (120, 142). Phase 0 spins in, 1 draws the selected entry's
   * icon and title and takes input, 2 and 3 turn one slot.
   */
  private void drawRingMenu()
  {
    PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
    renderSelection(true, true);
    int ox = 240 >> 1;
    int oy = 142;
    PAINT.drawPicFull(g2, this.imgMoney, 240 - this.imgMoney.getWidth() >> 1, 297);
    PAINT.showNum(g2, this.imgMoneyNum, GameData.Money, (240 - this.imgMoney.getWidth() >> 1) + 31, 302, 7, 10, 0);
    PAINT.drawPicFull(g2, img_kuang[0], ox - img_kuang[0].getWidth() / 2, oy + 90);
    PAINT.drawPic(g2, this.imgTitleBar, ox - this.imgTitleBar.getWidth() / 2, 3, 36, 18, 0, 15);
    switch (this.RML_State)
    {
    case 0: 
      ringEnter(ox, oy);
      break;
    case 1: 
      drawRing(ox, oy);
      PAINT.drawPicFull(g2, this.imgRightMenuIcon[2], ox - 29, oy - 107);
      
      PAINT.drawPic(g2, this.imgRightMenuIcon[1], ox - 14, oy - 92, 30, 29, 30 * this.rmlIndex, 0);
      
      PAINT.drawPic(g2, this.imgTitleBar, ox - this.imgTitleBar.getWidth() / 2, oy + 111, 36, 18, 0, 33 + 18 * this.rmlIndex);
      
      // menuFrame runs 0 to 17 and the sun cell is menuFrame / 2, so frames 0 to 7 show its four
      // cells and 8 to 17 show none.
      switch (this.menuFrame)
      {
      case 0:  case 1: 
        PAINT.drawPic(g2, this.imgSun, ox - 21, oy - 99, 44, 44, 44 * (this.menuFrame / 2), 0);
        break;
      case 2: 
      case 3: 
      case 4: 
      case 5: 
        PAINT.drawPic(g2, this.imgSun, ox - 21, oy - 99, 44, 44, 44 * (this.menuFrame / 2), 0);
        break;
      case 6: 
      case 7: 
        PAINT.drawPic(g2, this.imgSun, ox - 21, oy - 99, 44, 44, 44 * (this.menuFrame / 2), 0);
      }
      // menuFrame / 3 % 3 moves the side arrows by 0, 1 or 2 pixels.
      PAINT.drawPicFull(g2, s_imgTitle[4], ox - 30 - 10 - this.menuFrame / 3 % 3, oy - 107 + 22);
      
      PAINT.drawDirectPic(g2, s_imgTitle[4], ox - 30 + 60 + this.menuFrame / 3 % 3, oy - 107 + 22, 12, 17, 0, 0);
      
      this.menuFrame += 1;
      this.menuFrame %= 18;
      // Closing resets the ring to its spin-in values and rebuilds the map images and Anim
      // pictures before play resumes.
      if (DO_KEY(65536))
      {
        this.rmlIndex = 0;
        this.RMNPoint = 0;
        this.RML_State = 0;
        this.arc_angle = 165;
        this.arc_R = 0;
        TextUtil.ResetRenderbox();
        TextUtil.releasePrintText(false);
        ResetImage(false);
        initImage(gate);
        for (int j1 = 0; j1 < this.anim.length; j1++) {
          this.anim[j1].initPic();
        }
        MainState = 7;
      }
      else if (DO_KEY(49184))
      {
        TextUtil.releasePrintText(false);
        // Opens page rmlIndex + 1; index 7 gives the bag, page 8.
        this.rightMenuState = (this.rmlIndex + 1);
        switch (this.rmlIndex)
        {
        default: 
          return;
        }
      }
      else if (DO_KEY(5140))
      {
        // Selection wraps over 0 to 7 and the ring turns one slot in the matching direction.
        this.rmlIndex -= 1;
        if (this.rmlIndex < 0) {
          this.rmlIndex = 7;
        }
        this.RML_State = 2;
        this.menuFrame = 0;
      }
      else if (DO_KEY(10560))
      {
        this.rmlIndex += 1;
        if (this.rmlIndex > 7) {
          this.rmlIndex = 0;
        }
        this.RML_State = 3;
        this.menuFrame = 0;
      }
      break;
    case 2: 
      ringRotate(ox, oy, -1);
      break;
    case 3: 
      ringRotate(ox, oy, 1);
    }
  }
  
  // Spins the ring while its radius grows to full size.
  private void ringEnter(int ox, int oy)
  {
    // The angle grows by 15 degrees each frame and the radius by 6 per timer tick up to 78,
    // reached after 13 ticks. At the following tick the angle is set to 0 and the ring becomes
    // idle.
    drawRing(ox, oy);
    this.arc_angle += 15;
    if (Common.UpDateTime(1)) {
      if (this.arc_R < 78)
      {
        this.arc_R += 6;
      }
      else
      {
        this.arc_R = 78;
        this.arc_angle = 0;
        this.RML_State = 1;
      }
    }
  }
  
  // Turns the ring one slot (3 steps of 15 degrees) in direction n.
  private void ringRotate(int ox, int oy, int n)
  {
    // Three timer ticks of 15 degrees make 45, the spacing between icons; the modulo keeps the
    // angle within one turn.
    drawRing(ox, oy);
    if (Common.UpDateTime(1))
    {
      this.arc_angle += 15 * n;
      this.arc_angle %= 360;
      this.RML_Frame += 1;
      if (this.RML_Frame >= 3)
      {
        this.RML_State = 1;
        this.RML_Frame = 0;
      }
    }
  }
  
  // Draws the eight menu icons spaced 45 degrees apart around (ox, oy).
  private void drawRing(int ox, int oy)
  {
    // Icon i is the 35-pixel cell at x 35 * i, placed by Common.getSin_5_Line and getCos_5_Line
    // from the angle plus i * 45 and the radius, and centred by subtracting 17. Drawing from 7
    // down puts lower indices on top.
    for (int i = 7; i >= 0; i--)
    {
      PAINT.drawPic(g2, this.imgRightMenuIcon[0], ox + Common.getSin_5_Line(this.arc_angle + i * 45, this.arc_R) - 17, oy + Common.getCos_5_Line(this.arc_angle + i * 45 + 180, this.arc_R) - 17, 35, 35, 35 * i, 0);
    }
  }
  
  /**
   * Save slot screen, used from the title (MainState 18) and as ring page 2. Step 0 picks a slot,
   * 1 offers save or use, 2 loads, 3 deletes, 4 overwrites, 5 offers use or delete, 6 starts a new
   * game and 7 saves to an empty slot. Which of 1, 5, 6 or 7 follows depends on whether the slot
   * holds a save and on ReadOpen.
   */
  public void Record()
  {
    PAINT.clearRect(g2, 0);
    g2.drawImage(s_imgTitle[0], 0, 0, 20);
    g2.drawImage(s_imgTitle[2], 0, 0, 20);
    
    PAINT.drawPic(g2, this.imgTitleBar, 240 - this.imgTitleBar.getWidth() >> 1, 3, 36, 18, 0, 51);
    // Three slots 82 pixels apart starting at y 43; the selected one gets a brighter fill and a
    // white frame.
    for (int i = 0; i < 3; i++)
    {
      g2.setColor(0);
      if (i != this.saveItem) {
        PAINT.ARGBfillRect(g2, 22, 43 + i * 82, 195, 76, 2130706432);
      } else {
        PAINT.ARGBfillRect(g2, 22, 43 + i * 82, 195, 76, Integer.MAX_VALUE);
      }
      int row = 0;
      if (this.saveItem == i)
      {
        g2.setColor(16777215);
        g2.drawRect(22, 43 + i * 82, 195, 76);
        if (GameData.isGameSave[i])
        {
          TextUtil.renderText(g2, 
            "Nhân vật: " + GameData.heroName[0] + GameData.LabelHeroLv[i][0] + " cấp", 24, 45 + i * 82, 0, 12369084, 20);
          
          row++;
          TextUtil.renderText(g2, "Địa điểm: " + MapName[GameData.LabelSelGate[i]], 24, 45 + setFontHeight * row + i * 82, 0, 12369084, 20);
          
          row++;
          // Minutes below 10 get a leading zero, so 9 shows as 09.
          TextUtil.renderText(g2, 
            "Thời gian: " + GameData.GameMONTH[i] + " tháng " + GameData.GameDATE[i] + " ngày " + GameData.GameHOUR[i] + ":" + (GameData.GameMINUTE[i] < 10 ? "0" : "") + GameData.GameMINUTE[i], 
            
            24, 45 + setFontHeight * row + i * 82, 0, 12369084, 20);
        }
        else
        {
          TextUtil.renderText(g2, "Chưa có lưu trữ", -1, 
            43 + (76 - setFontHeight >> 1) + i * 82, 0, 12369084, 20);
        }
      }
      else
      {
        g2.setColor(0);
        g2.drawRect(22, 43 + i * 82, 195, 76);
        if (GameData.isGameSave[i])
        {
          TextUtil.renderText(g2, 
            "Nhân vật: " + GameData.heroName[0] + GameData.LabelHeroLv[i][0] + " cấp", 24, 45 + i * 82, 15597476, 7553536, 20);
          
          row++;
          TextUtil.renderText(g2, "Địa điểm: " + MapName[GameData.LabelSelGate[i]], 24, 45 + setFontHeight * row + i * 82, 15597476, 7553536, 20);
          
          row++;
          TextUtil.renderText(g2, 
            "Thời gian: " + GameData.GameMONTH[i] + " tháng " + GameData.GameDATE[i] + " ngày " + GameData.GameHOUR[i] + ":" + (GameData.GameMINUTE[i] < 10 ? "0" : "") + GameData.GameMINUTE[i], 
            
            24, 45 + setFontHeight * row + i * 82, 15597476, 7553536, 20);
        }
        else
        {
          TextUtil.renderText(g2, "Chưa có lưu trữ", -1, 
            43 + (76 - setFontHeight >> 1) + i * 82, 15597476, 7553536, 20);
        }
      }
    }
    renderSelection(true, true);
    int YN;
    switch (s_iMenuState)
    {
    case 0: 
      if (DO_KEY(49184))
      {
        if (GameData.isGameSave[this.saveItem])
        {
          TextUtil.releasePrintText(false);
          if (this.ReadOpen) {
            s_iMenuState = 5;
          } else {
            s_iMenuState = 1;
          }
        }
        else if (this.ReadOpen)
        {
          s_iMenuState = 6;
        }
        else
        {
          s_iMenuState = 7;
        }
      }
      else if (DO_KEY(65536))
      {
        // Back goes to the title if the screen was opened there, otherwise to the ring.
        if (MainState == 18) {
          MainState = 5;
        } else {
          this.rightMenuState = 0;
        }
        this.ReadOpen = false;
      }
      if (DO_KEY(5140))
      {
        this.saveItem -= 1;
        if (this.saveItem < 0) {
          this.saveItem = 2;
        }
      }
      else if (DO_KEY(10560))
      {
        this.saveItem += 1;
        if (this.saveItem > 2) {
          this.saveItem = 0;
        }
      }
      break;
    case 1: 
      YN = UM.renderSelect("Lưu trữ", "Sử dụng");
      if (YN == 2)
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 2;
      }
      else if (YN == 1)
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 4;
      }
      if (DO_KEY(65536))
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    case 2: 
      YN = UM.renderYesNO("Sử dụng file lưu trữ này?", "Xác định", "Trở về");
      if (YN == 1)
      {
        // Loading from the ring menu also resets the ring so it spins in next time.
        if (MainState == 17)
        {
          this.rightMenuState = 0;
          this.rmlIndex = 0;
          this.RMNPoint = 0;
          this.RML_State = 0;
          this.arc_angle = 165;
          this.arc_R = 0;
          TextUtil.ResetRenderbox();
        }
        // newGame(true) resets everything, then loadGame overwrites it with the slot's data; state
        // 2 rebuilds the saved level.
        newGame(true);
        GameData.loadGame(this.saveItem);
        TextUtil.releasePrintText(false);
        MainState = 2;
        s_iMenuState = 0;
        this.ReadOpen = false;
      }
      else if (YN == 2)
      {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(65536))
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    case 3: 
      YN = UM.renderYesNO("Xóa file lưu trữ này?", "Xác định", "Trở về");
      if (YN == 1)
      {
        try
        {
          // Each slot has its own record store, named SaveName followed by the slot number; a
          // failed delete is ignored and the slot is still marked empty.
          RecordStore.deleteRecordStore(GameData.SaveName + this.saveItem);
        }
        catch (RecordStoreException ex) {}
        GameData.isGameSave[this.saveItem] = false;
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      else if (YN == 2)
      {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(65536))
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    case 4: 
      YN = UM.renderYesNO("Chép chồng lên file lưu trữ này?", "Xác định", "Trở về");
      if (YN == 1)
      {
        TextUtil.releasePrintText(false);
        GameData.saveGame(this.saveItem);
        s_iMenuState = 0;
      }
      else if (YN == 2)
      {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(65536))
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    case 5: 
      YN = UM.renderSelect("Sử dụng", "Xóa");
      if (YN == 1)
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 2;
      }
      else if (YN == 2)
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 3;
      }
      if (DO_KEY(65536))
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    case 6: 
      YN = UM.renderYesNO("Bắt đầu trò chơi mới?", "Xác định", "Trở về");
      if (YN == 1)
      {
        if (MainState == 17)
        {
          this.rightMenuState = 0;
          this.rmlIndex = 0;
          this.RMNPoint = 0;
          this.RML_State = 0;
          this.arc_angle = 165;
          this.arc_R = 0;
          TextUtil.ResetRenderbox();
        }
        newGame(true);
        TextUtil.releasePrintText(false);
        MainState = 2;
        s_iMenuState = 0;
        this.ReadOpen = false;
      }
      else if (YN == 2)
      {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(65536))
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    case 7: 
      YN = UM.renderYesNO("Lưu trò chơi?", "Xác định", "Trở về");
      if (YN == 1)
      {
        TextUtil.releasePrintText(false);
        GameData.saveGame(this.saveItem);
        // Marks the slot used so the screen shows it without rereading storage.
        GameData.isGameSave[this.saveItem] = true;
        s_iMenuState = 0;
      }
      else if (YN == 2)
      {
        s_iMenuState = 0;
        TextUtil.releasePrintText(false);
      }
      if (DO_KEY(65536))
      {
        TextUtil.releasePrintText(false);
        s_iMenuState = 0;
      }
      break;
    }
  }
  
  public void Option()
  {
    // Sound question shown at start. The first frame only moves the counter to 1; then the left
    // soft key (0x8000) turns sound on and the right soft key (0x10000) off, and either starts the
    // logo.
    switch (this.s_iMAIN_COUNTER)
    {
    case 0: 
      this.s_iMAIN_COUNTER = 1;
      break;
    case 1: 
      PAINT.clearRect(g2, 0);
      g2.drawImage(s_imgBox, 0, 0, 20);
      TextUtil.renderText(g2, "Mở âm thanh?", -1, 267 + (26 - setFontHeight >> 1), 16770143, 0, 20);
      
      TextUtil.renderSelection(g2, "Có", "Không");
      if ((this.s_iKeyUsed & 0x8000) != 0)
      {
        this.s_bIsSound = true;
        this.s_iMAIN_COUNTER = 0;
        createLogoRes();
      }
      else if ((this.s_iKeyUsed & 0x10000) != 0)
      {
        this.s_bIsSound = false;
        this.s_iMAIN_COUNTER = 0;
        createLogoRes();
      }
      break;
    }
  }
  
  /**
   * Pause menu labels; entries 1 and 2 are rewritten each frame to show the current setting.
   */
  static String[] m_strSubMenu = { "Quay lại trò chơi", "Bản đồ nhỏ", "Âm thanh", "Trợ giúp trò chơi", "Quay về Menu" };
  private boolean pendingRefresh;
  public int s_iLoad;
  public byte s_byInfo;
	// 按键说明
	private static boolean keyHelpOn = false;
	/**
	 * Set by the last pause entry to show the return-to-menu confirmation.
	 */
	private boolean subMenuExit;

	/**
	 * Pause screen, also used for game over. With s_bGameOver, the right soft key reloads slot
	 * saveItem when it holds a save and otherwise goes to the title; the left soft key goes to the
	 * title.
	 */
	public void PauseGame() {
		// Runs once per entry, since s_iMainCounter is incremented right after.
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
			if (subMenuExit) {
				confirmReturnMenu();
			} else {
				m_strSubMenu[1] = smallMapOn ? "Bản đồ nhỏ: Mở" : "Bản đồ nhỏ: Đóng";
				m_strSubMenu[2] = s_bIsSound ? "Âm thanh: Mở" : "Âm thanh: Đóng";
				showOneMenu(m_strSubMenu, s_iMenuItem, true, false, 135, 140);
				updateSubMenu();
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
	private void confirmReturnMenu() {
		TextUtil.renderText(g2, "Xác nhận quay về Menu?", -1, 320 - setFontHeight >> 1, 0xff0000, 0xffffff, 20);
		TextUtil.renderSelection(g2, "Có","Không");
		if(DO_KEY(32768)) {
			subMenuExit = false;
			returnMenu();
		}else if (DO_KEY(65536)) {
			subMenuExit = false;
		}
	}
	
	/**
	 * Entry point for losing: PauseGame then shows its game-over form.
	 */
	public static void gameOver() {
		s_iMainCounter = 0;
		s_bGameOver = true;
		MainState = 9;
	}
	private void freeLogoImages() {
		s_imgRed = null;
		s_imgBox = null;
		PIC_King86 = null;
		System.gc();
	}
	////////////////////////////////////////////////////////////////////
	// 加载
	public void Loading() {
		// Loading runs one step per frame; the bar is 240 * s_iLoad / 16 pixels, so step 8 gives
		// 120. Step 1 frees logo images, 3 loads animations, 15 loads text and 16 goes to the
		// title.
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
			freeLogoImages();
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

	/**
	 * Info pages chosen by s_byInfo: 2 sound setting, 3 help, 4 about (title items 3 to 5 minus
	 * 1). The right soft key returns to the title, or to the pause screen once a game has started.
	 */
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
			PAINT.drawPic(g2,imgTitleBar, 240 - imgTitleBar.getWidth() >> 1, 3, 36, 18, 0, 177);
			String strTemp = s_bIsSound ? "Âm thanh: Mở" : "Âm thanh: Đóng";
			TextUtil.renderText(g2, strTemp, 240 - Control.font.stringWidth(strTemp) >> 1, 
					160, 0, 0xffffff, 20);
			TextUtil.renderSelection(g2, "Thay đổi","Quay lại");
			// Toggling sound also restarts or stops the title music through PlaySound(0).
			if (DO_KEY(49184)) {
				s_bIsSound = !s_bIsSound;
				PlaySound(0);
			}
		} else if (s_byInfo == 4) {
			TextUtil.SHOWTEXT(g2,Text.about, 120, 39, 280, null, s_imgTitle[2]);
			PAINT.drawPic(g2, imgTitleBar, 240 - imgTitleBar.getWidth() >> 1, 3, 36, 18, 0, 195);
			if (DO_KEY(5140))
				TextUtil.setPageUP();
			if (DO_KEY(10560))
				TextUtil.setPageDown();
		} else if (s_byInfo == 3) {
			TextUtil.SHOWTEXT(g2,Text.help, 120, 39, 280, null, s_imgTitle[2]);
			PAINT.drawPic(g2, imgTitleBar, 240 - imgTitleBar.getWidth() >> 1, 3, 36, 18, 0, 213);
			if (DO_KEY(5140))
				TextUtil.setPageUP();
			if (DO_KEY(10560))
				TextUtil.setPageDown();
		}
	}

	////////////////////////////////////////////////////////////////////
	// 标题
	private void initTitle() {
		// Restores the title after everything is cleared, starts the opening story and sets
		// GAME_OLD_STATE so the preamble returns to the title menu.
		ResetImage(true);
		createTitleImage(1, "/UI/splash1.png");
		createTitleImage(2, "/UI/splash2.png");
		createTitleImage(3, "/UI/splash3.png");
		createTitleImage(4, "/UI/splash4.png");
		imgTitleBar = DAET.LoadImage("/UI/title.png");
		s_imgTitle[0]=PAINT.getGrayImage(s_imgTitle[1]);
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
	private void showScene() {
		// Runs the script and actors before drawing. The MainState check skips actors and HUD when
		// one of those calls left gameplay during this frame.
		ScriptControl.ScriptAtion();
		gs.actionActor(true);
		ScriptControl.initScript();

		MAP.SHOW_MAP(CameraX, CameraY, g2);
		if (MainState==7) {
			gs.showActor();
			showGateName();
			KeyHelp();
			renderSuper();
		}
	}
	public void gotoPause(){
		// Opens the pause screen with only the images it needs; s_imgTitle[1] here becomes a
		// grayscale copy of the splash.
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
		imgTitleBar = DAET.LoadImage("/UI/title.png");
	}
	public static boolean shadowType=false;
	private byte flashCount;
	/**
	 * Gameplay frame. Only the first matching case runs: all-clear goes to the title, then a
	 * shadow transition, battle, an open dialog, queued messages, a choice dialog, a screen flash,
	 * and otherwise the scene itself.
	 */
	public void GameMain() {
		if(s_bAllClear){
			initTitle();
			return;
		}
		if (shadowType) {
			// When the shadow finishes, the script resumes.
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
		}else if(dalogOn){
			MAP.SHOW_MAP(CameraX, CameraY, g2);
			gs.showActor();
			renderSuper();
			drawSelDalog();
		}else if(showFlash()){
			gs.showActor();
			renderSuper();
		}else{
			showScene();
		}
	}
	public void renderSuper(){
		// The HUD is hidden while the screen is blacked out.
		if (MAP.BlackScreen){
			return;
		}
		showCool();
	}
	// 闪屏：红白交替
	private boolean showFlash() {
		// After setFlashScreen (8) the screen alternates for eight frames, red on even counts and
		// white on odd ones, starting with red.
		if(flashCount==0) return false;
		if(flashCount%2==0){
			PAINT.clearRect(g2, 0xff0000);
		}else if(flashCount%2==1){
			PAINT.clearRect(g2, 0xffffff);
		}
		flashCount--;
		return true;
	}
	void setFlashScreen(){
		flashCount=8;
	}
	public void showSKY(Graphics g3) {
		// Sky for area 6, or for area 1 during battle.
		if ((gate/100 == 6)||
				(Battle&&gate/100==1)) {
			PAINT.clearRect(g2, 0x9ABE79);
			PAINT.drawPic(g3, img_sky, 0, 0, 240, 106, 0, 0);
		}
	}
	private boolean showGateName() {
		// Draws the current location's name; gates 1 and 2 show nothing but still use up the
		// timer.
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

	/**
	 * Up to four key hints, one decimal digit each; 0 means no hint in that slot.
	 */
	static int[] keyhelpNumber = { 0, 0, 0, 0 };
	static int SpriteKEY_ID = 0;

	/**
	 * Negative n clears all hints. Otherwise n's digits fill the slots lowest first, so 42 gives
	 * 2, 4, 0, 0; an ID below 0 ties the hints to the hero.
	 */
	public static void setKeyHelpNumber(int n, int ID) {
		if (n < 0) {
			keyhelpNumber[0] = n;
			keyhelpNumber[1] = n;
			keyhelpNumber[2] = n;
			keyhelpNumber[3] = n;
			keyHelpOn = false;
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

			keyHelpOn = true;
		}
	}

	/**
	 * Draws the key hints near a sprite. Positions are fixed point with 8 fractional bits and are
	 * shifted to pixels. Around the hero, digit 1 goes higher up, 2 left, 4 right and others
	 * above; other sprites get them at their m_byProperty[1] offset. Every three frames the bubble
	 * alternates between two image rows.
	 */
	public void KeyHelp() {
		if (!keyHelpOn)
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

				// Each bubble is an 18x18 window of the key-hint sheet.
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
		// Draws cell n of the 12x12 digits on the sheet's first row; showkeyhelpnumber2 uses the
		// row below.
		g2.setClip(x, y, 12, 12);
		g2.drawImage(s_imgkeyhelp, x - n * 12, y, 20);
	}

	public void showkeyhelpnumber2(int x, int y, int n) {
		g2.setClip(x, y, 12, 12);
		g2.drawImage(s_imgkeyhelp, x - n * 12, y - 12, 20);
	}
	/**
	 * HUD and gameplay keys. Keys act only with no script running and in gameplay: right soft key
	 * opens the ring menu, left soft key pauses, Debug with key 1 starts a test battle, and star
	 * toggles the small map unless 3 was also pressed.
	 */
	public void showCool(){
		drawSmallMap();
		if(HelpMessge){
			
		}else if (GaveResAbout) {
			
		}else if(dalogOn){
			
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
						smallMapOn=!smallMapOn;
					}
				}
			}
		}
	}
   ////////////////////////////////////////////////////////////////////
	// 小地图
	private boolean smallMapOn;
	/**
	 * Small-map image built per level by loadGateResources.
	 */
	private Image smallMapImage;
	/**
	 * Draws the small map at one eighth scale: Xpos >> 11 is the pixel position divided by 8, so
	 * Xpos 0x14000 (pixel 320) lands at 40. With the hero in the left half of the view the map
	 * moves to the right edge. Active story NPCs show blue and type 94 green; inactive script
	 * entries with bit 0x08 use their stored position bytes.
	 */
	private void drawSmallMap() {
		if (!smallMapOn)
			return;
		if (act[HeroPoint].Xpos >> 8 <= CameraX + 8 + (240 >> 1)) {
			g2.translate(240 - ((MAP.s_iTileBorderX * MAP.s_iTileWidth / 8) + 3), 0);
		}
		PAINT.drawPicFull(g2, smallMapImage, 0, 0);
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
		// Undoes the horizontal shift so later drawing is not offset.
		g2.translate(-g2.getTranslateX(), 0);
	}

	private void loadGateResources() {
		// Builds the small-map image for the current map.
		smallMapImage = MAP.SHOW_SMAILMAP();
	}
   
	//////////////////////////////////////////////////////////////////////
	// LOGO
	public void LOGO() {
		// Logo screen; all work is in drawLogo.
		drawLogo();
	}
	

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Menu
	public void Menu() {
		// Title menu: s_iMenuItem runs 1 to 6 and selects the 18-pixel row of s_imgTitle[3]. Item
		// 1 opens the save screen for loading, 2 the link dialog, 3 to 5 info pages and 6 the exit
		// dialog.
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
				// Queries every slot through GameData.isGameSave(i) before the save screen opens.
				for(int i=0;i<GameData.isGameSave.length;i++){
					GameData.isGameSave(i);
				}
				ReadOpen = true;
				MainState=18;
				break;
			case 2:
				showExitDialog(2);
				break;
			case 3:
			case 4:
			case 5:
				openInfo(s_iMenuItem);
				break;
			case 6:
				showExitDialog(0);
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
	//////////////////////////////////////////////////////////////////////////////////////////////
	//显示单个选择菜单
	public void showOneMenu(String[] name, int point, 
			boolean Lkey, boolean Rkey,int Y,int height){
		// Draws a list in a framed panel; each row is height / count pixels, so 140 over 5 items
		// gives 28. A negative Y starts the rows at half the height left over after the rows;
		// otherwise Y is the first row's y. Taller than 90, the frame's lower part is drawn
		// further down.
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
	/**
	 * Dialog state: DalogCount is the current line, DalogType the type passed to setDalog and
	 * Dalog its lines.
	 */
	static int DalogCount;
	static int DalogType;
	static String[] Dalog;
	private void openInfo(int item) {
		// Items 3, 4 and 5 become info pages 2, 3 and 4.
		s_iMainCounter = 0;
		s_byInfo = (byte) (item - 1);
		MainState=11;
	}

	////////////////////////////////////////////////////////////////////////////
	// 重设场景图片

	public void returnMenu() {
		// Back to the title: frees every image, reloads the title set, resets menu state and level
		// setup, and plays the title music.
		ResetImage(true);
		createTitleImage(1, "/UI/splash1.png");
		createTitleImage(2, "/UI/splash2.png");
		createTitleImage(3, "/UI/splash3.png");
		createTitleImage(4, "/UI/splash4.png");
		imgTitleBar = DAET.LoadImage("/UI/title.png");
		s_imgTitle[0]=PAINT.getGrayImage(s_imgTitle[1]);
		s_iMainCounter = 0;
		s_iMenuItem = 1;
		StartGame = false;
		pass=0;
		PlaySound(0);
		MainState = 5;
	}

	/**
	 * Resets state for a new or loaded game and rebuilds both shop lists. A new game starts at
	 * gate 602 with every location but the first locked (10) and Debug off; newGame(false) only
	 * reopens location 0. The party goes back to one hero before GameData resets its data.
	 */
	void newGame(boolean newgame) {
		s_bGameOver = false;
		s_bAllClear=false;
		selectMap=0;
		HelpMessge = false;
		GaveResAbout=false;
		goHome=0;
		pass=0;
		initItemWares();
		initEquipWares();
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
    private Image headImage;
    /**
     * Pause menu input. Up and down use keyUp and keyDown, so the dialog, camera and key filter
     * checks apply, and they wrap over the five entries. Resuming rebuilds map images and Anim
     * pictures and restarts area music; help opens info page 3, which returns here.
     */
    private void updateSubMenu() {
        if (keyUp(true)) {
            s_iMenuItem--;
            if (s_iMenuItem < 0) {
                s_iMenuItem = m_strSubMenu.length - 1;
            }
        }
        if (keyDown(true)) {
            s_iMenuItem++;
            if (s_iMenuItem >= m_strSubMenu.length) {
                s_iMenuItem = 0;
            }
        }
        if (DO_KEY(49184)) {
            switch (s_iMenuItem) {
            case 0: // Quay lại trò chơi
                MainState = 7;
                s_iMainCounter = 0;
                ResetImage(false);
                initImage(gate);
                for (int j1 = 0; j1 < anim.length; j1++) {
                    anim[j1].initPic();
                }
                PlaySound(1);
                break;
            case 1: // Bản đồ nhỏ
                smallMapOn = !smallMapOn;
                break;
            case 2: // Âm thanh
                s_bIsSound = !s_bIsSound;
                break;
            case 3: // Trợ giúp trò chơi
                MainState = 11;
                s_byInfo = 3;
                break;
            case 4: // Quay về Menu
                subMenuExit = true;
                break;
            default:
                break;
            }
        }
    }

    /**
     * Starts film dialog DalgoID unless one is already open, in which case the call is ignored.
     * type % 10 picks the text source (0 is Text.FilmDalog) and type / 10 the layout in
     * renderDalog (0 bottom box with portrait, 1 on a cleared screen), so type 10 shows film text
     * on a black screen.
     */
    public static void setDalog(int DalgoID, int type) {
        if (!HelpMessge) {
            DalogType = type;
            DalogCount = 0;
            Daloging = DalgoID;
            HelpMessge = true;
            TextUtil.releasePrintText(false);
            switch (DalogType%10) {
            case 0: Dalog = Text.FilmDalog[Daloging];
                break;
           }
        }
    }

    /**
     * Draws the current line and advances on confirm once TextUtil.setPrintState allows it. Each
     * new line drops the portrait so its own speaker is looked up. After the last line the dialog
     * closes and, for source 0, Daloging triggers story effects; calling setDalog there works
     * because HelpMessge is already false.
     */
    public void renderDalog() {
        if (!HelpMessge)
            return;
        int DalogCol = 0, DalogY = 0;
        if (Battle) {
            // In battle the text goes in a 48-pixel box at the top, two lines high.
            PAINT.renderBox(g2, 0, 0, 240, 48, 0x181818, 0x686028);
            PAINT.renderBox(g2, 3, 3, 234, 42, 0xececd4, 0xdcdcc5);
            TextUtil.drawPrint(g2, Dalog[DalogCount], DalogCol, 5, (48 - Control.setFontHeight * 2 >> 1), 235,
                    Control.setFontHeight * 2);
        } else {
            if (DalogType/10 == 0) {
                int kuangH = s_imgDalog.getHeight();
                int kuangW = s_imgDalog.getWidth() - 8;
                // The portrait is looked up once per line and drawn above the box on its speaker's
                // side.
                if( !headID )getDaloghead( );
                if( headID )
                {
                    if(headLeft)PAINT.drawPicFull(g2, headImage, 0, 320 - kuangH - headImage.getHeight());
                    else PAINT.drawPicFull(g2, headImage, 240 - headImage.getWidth(), 320 - kuangH - headImage.getHeight());
                }
                PAINT.drawPicFull(g2, s_imgDalog, 0, 320 - kuangH);
                TextUtil.drawPrint(g2, Dalog[DalogCount], DalogCol, (240 - kuangW >> 1), (kuangH - Control.setFontHeight * 2 >> 1) + 320 - kuangH + DalogY,
                kuangW, Control.setFontHeight * 2);
            } else if(DalogType/10 == 1) {
                int kuangH = s_imgDalog.getHeight();
                int kuangW = s_imgDalog.getWidth() - 8;
                DalogY = 320 - kuangH >> 1;
                PAINT.clearRect(g2, 0);
                TextUtil.drawPrint(g2, Dalog[DalogCount], 0xffffff, (240 - kuangW >> 1), (kuangH - Control.setFontHeight * 2 >> 1) + DalogY,
		                kuangW, Control.setFontHeight * 2);
            }
        }
        if (DO_KEY(49184)&&TextUtil.setPrintState()) {
            TextUtil.releasePrintText(false);
            DalogCount++;
            headImage = null;
            headID=false;
            System.gc();
            if (DalogCount >= Dalog.length) {
                DalogCount = 0;
                HelpMessge = false;
                Dalog = null;
                switch (DalogType%10) {
                case 0:
                    // story events triggered when a dialog ends
                    switch (Daloging) {
                    case 6:
                        setGaveRes("Mẹo: Trở về Thiếu Lâm tự");
                        setGaveRes("Phím 4 di chuyển qua trái, phím 6 di chuyển qua phải, phím 2 lên trên, phím 8 xuống dưới. Phím * để bật tắt bản đồ nhỏ.");
                        GameData.setTaskState(0, 1);
                        break;
                    case 7:
                        setGaveRes("Mở ra bản đồ mới: Nga My Trấn");
                        Maplive[1] = 9;
                        setGaveRes("Mẹo: đến Nga My Sơn");
                        GameData.setTaskState(0, 3);
                        GameData.setTaskState(1, 1);
                        break;
                    case 10:
                        setGaveRes("Mở ra bản đồ mới: Ngũ Nhạc Sơn");
                        Maplive[2] = 9;
                        setGaveRes("Mẹo: Theo giỏi Tà Giáo Đồ, đến Ngũ Nhạc Sơn");
                        GameData.setTaskState(1, 3);
                        GameData.setTaskState(2, 1);
                        break;
                    case 15:
                        setGaveRes("Mở ra bản đồ mới: Ngũ Độc Cốc");
                        Maplive[3] = 9;
                        setGaveRes("Mẹo: Xâm nhập điều tra, đến Ngũ Độc Giáo");
                        GameData.setTaskState(2, 3);
                        GameData.setTaskState(3, 1);
                        break;
                    case 20:
                        setGaveRes("Mở ra bản đồ mới: Nga My Sơn");
                        Maplive[5] = 9;
                        setGaveRes("Mẹo: đến Nga My Sơn");
                        GameData.setTaskState(3, 3);
                        GameData.setTaskState(4, 1);
                        break;
                    case 23:
                        setGaveRes("Mẹo: Đến Ngũ Nhạc Sơn, hóa giải bất hòa");
                        GameData.setTaskState(4, 3);
                        GameData.setTaskState(5, 1);
                        setGaveRes("Đạt được " + GameData.getResName(54) + " x3");
                        GameData.setHEROBAG_RES_ADD(54, 3);
                        setGaveRes("Đạt được 50000 kim tệ");
                        GameData.AddMoney(50000);
                        break;
                    case 24:
                        setGaveRes("Mạc Nhi đã tham gia nhóm, có thể nhấn phím # để đổi nhân vật.");
                        setGaveRes("Đạt được trận pháp mới <<Thiên Cương Bắc Đẩu Trận>>");
                        battle.setGoInHero(2);
                        break;
                    case 38:
                        setGaveRes("Tuyết Doanh đã tham gia nhóm, có thể nhấn phím # để đổi nhân vật.");
                        setGaveRes("Đạt được trận pháp mới <<Nhất Tự Trường Xà Trận>>");
                        battle.setGoInHero(3);
                        setGaveRes("Mẹo: Quay về Nga My Sơn");
                        GameData.setTaskState(5, 3);
                        GameData.setTaskState(6, 1);
                        break;
                    case 39:
                        setGaveRes("Mẹo: Đi đến Ngũ Độc Giáo");
                        GameData.setTaskState(6, 3);
                        GameData.setTaskState(7, 1);
                        setGaveRes("Mạc Nhi đạt được kỹ năng mới <<" + GameData.getMAGIC_NAME(9) + ">>");
                        GameData.AddHeroMaigc(1, (short) 9);
                        break;
                    case 46:
                        Maplive[6] = 9;
                        break;
                    case 50:
                        setGaveRes("Mở ra bản đồ mới: Tây Hạ Quốc thôn quê");
                        Maplive[7] = 9;
                        setGaveRes("Mở ra bản đồ mới: Đoạn Thiên Nhai");
                        Maplive[9] = 9;
                        setGaveRes("Mẹo: Đi đến Tây Hạ Quốc");
                        GameData.setTaskState(7, 3);
                        GameData.setTaskState(8, 1);
                        break;
                    case 53:
                        GameData.setTaskState(8, 3);
                        GameData.setTaskState(9, 1);
                        break;
                    case 56:
                        setGaveRes("Tuyết Doanh đạt được kỹ năng mới <<" + GameData.getMAGIC_NAME(14) + ">>");
                        GameData.AddHeroMaigc(2, (short) 14);
                        break;
                    case 63:
                        setGaveRes("Mở ra bản đồ mới: Dã Ngoại Sâm Lâm");
                        Maplive[11] = 9;
                        setGaveRes("Mẹo: Đi đến Kim Quốc");
                        GameData.setTaskState(11, 3);
                        GameData.setTaskState(12, 1);
                        break;
                    case 67:
                        setGaveRes("Mẹo: Đi đến Độc Thú Sào Huyệt");
                        GameData.setTaskState(12, 3);
                        GameData.setTaskState(13, 1);
                        break;
                    case 89:
                        GameData.setTaskState(9, 3);
                        GameData.setTaskState(10, 1);
                        break;
                    case 93:
                        setGaveRes("Mẹo: Từ Bí Đạo tiến vào hoàng cung");
                        GameData.setTaskState(10, 3);
                        GameData.setTaskState(11, 1);
                        break;
                    case 96:
                        // Dialog 96 leads to paid choice 5, whose first option charges 5000, sets
                        // task 14 to 1 and opens dialog 97; that dialog's end sets StoryTF[23] to
                        // 1 and opens 140, which in turn opens choice 6.
                        setSelDalog(5);
                        break;
                    case 97:
                        setDalog(140, 0);
                        GameData.StoryTF[23] = 1;
                        break;
                    case 98:
                        setDalog(141, 0);
                        GameData.StoryTF[23] = 2;
                        break;
                    case 99:
                        GameData.setTaskState(14, 3);
                        GameData.StoryTF[23] = 3;
                        setGaveRes("Đạt được " + GameData.getResName(57) + " x6");
                        GameData.setHEROBAG_STUFF_ADD(57, 6);
                        break;
                    case 101:
                        setSelDalog(8);
                        break;
                    case 102:
                        GameData.StoryTF[21] = 1;
                        GameData.setTaskState(15, 1);
                        break;
                    case 103:
                        setSelDalog(9);
                        break;
                    case 105:
                        GameData.StoryTF[22] = 1;
                        GameData.setTaskState(16, 1);
                        break;
                    case 106:
                        GameData.StoryTF[22] = 2;
                        break;
                    case 107:
                        GameData.StoryTF[22] = 3;
                        GameData.setTaskState(16, 3);
                        setGaveRes("Đạt được " + GameData.getResName(58) + " x3");
                        GameData.setHEROBAG_STUFF_ADD(58, 3);
                        break;
                    case 108:
                        // Dialogs 108 and 109 open the item and equipment shops.
                        openItemShop();
                        break;
                    case 109:
                        openEquipShop();
                        break;
                    case 110:
                        setGaveRes("Thuyết minh: Trò chơi giẫm chữ. Hãy giẫm lên các con chữ tương ứng đúng với tên nột vật phẩm, nếu giẫm đúng tên vật phẩm đó thì sẽ có điều bất ngờ.");
                        setGaveRes("Hướng dẫn: Di chuyển nhân vật đến gốc cây đã chọn, ấn phím 5 để giẫm gốc cây ấy. Theo thứ tự giẫm đúng 4 gốc cây, sau đó nếu như tạo thành một câu chính xác sẽ đạt được vật phẩm liên quan. (Mỗi loại vật phẩm chỉ đạt được một lần)");
                        break;
                       
                    case 111:
                        GameData.setTaskState(17, 1);
                        break;
                    case 112:
                        setGaveRes("Nhược Hàn đạt được kỹ năng mới <<" + GameData.getMAGIC_NAME(4) + ">>");
                        GameData.AddHeroMaigc(0, (short) 4);
                        setGaveRes("Đạt được " + GameData.getResName(58) + " x3");
                        GameData.setHEROBAG_STUFF_ADD(58, 3);
                        GameData.setTaskState(17, 3);
                        break;

                    case 113:
                        setSelDalog(10);
                        break;
                   case 114:
                        GameData.StoryTF[20] = 1;
                        GameData.setTaskState(18, 1);
                        break;
                   case 115:
                       GameData.StoryTF[24] = 1;
                       GameData.setTaskState(19, 1);
                       break;
                   case 117:
                       GameData.StoryTF[24] = 2;
                       setGaveRes("Đạt được " + GameData.getResName(59) + " x3");
                       GameData.setHEROBAG_STUFF_ADD(59, 3);
                       GameData.setTaskState(19, 3);
                       break;
                   case 118:
                       setSelDalog(11);
                       break;
                   case 119:
                       GameData.StoryTF[25] = 1;
                       GameData.setTaskState(21, 1);
                       break;
                   case 120:
                       setSelDalog(12);
                       break;
                   case 121:
                       GameData.StoryTF[26] = 2;
                       
                       break;
                   case 123:
                       GameData.StoryTF[26] = 3;
                       setGaveRes("Đạt được " + GameData.getResName(61) + " x3");
                       GameData.setHEROBAG_STUFF_ADD(61, 3);
                       GameData.setTaskState(24, 3);
                       break;
                   case 124:
                       setSelDalog(13);
                       break;
                   case 125:
                       GameData.StoryTF[27] = 2;
                       break;
                   case 127:
                       GameData.StoryTF[27] = 3;
                       setGaveRes("Đạt được " + GameData.getResName(59) + " x3");
                       GameData.setHEROBAG_STUFF_ADD(59, 3);
                       GameData.setTaskState(20, 3);
                       break;
                   case 128:
                       GameData.StoryTF[28] = 1;
                       GameData.setTaskState(22, 1);
                       break;  
                   case 129:
                       GameData.StoryTF[28] = 3;
                       setGaveRes("Đạt được " + GameData.getResName(60) + " x3");
                       GameData.setHEROBAG_STUFF_ADD(60, 3);
                       GameData.setTaskState(22, 3);
                       break;
                   case 130:
                       GameData.StoryTF[28] = 2;
                       break;
                   case 132:
                          setSelDalog(14);
                          break;
                   case 133:
                          GameData.StoryTF[29] = 1;
                          GameData.setTaskState(25, 1);
                          break;
                   case 134:
                       // Removes 20 of stuff entry 62 before the reward is queued and task 25 set
                       // to 3.
                       GameData.setHEROBAG_STUFF_SUB(62, 20);
                       GameData.StoryTF[29] = 3;
                       setGaveRes("Đạt được " + GameData.getResName(61) + " x3");
                       GameData.setHEROBAG_STUFF_ADD(61, 3);
                       GameData.setTaskState(25, 3);
                       break;
                   case 136:
                       setSelDalog(15);
                       break;
                   case 137:
                       GameData.StoryTF[30] = 1;
                       GameData.setTaskState(23, 1);
                       break;
                   case 138:
                       GameData.setHEROBAG_STUFF_SUB(63, 30);
                       GameData.StoryTF[30] = 3;
                       setGaveRes("获得 交易贵宾身份。以后消费可享受8折优惠。");
                       GameData.setTaskState(23, 3);
                       break;
                   case 140:
                       setSelDalog(6);
                       break;
                   case 141:
                       setSelDalog(7);
                       break;
                    default:
                        break;

                    }
                    break;
                default:
                    break;
                }
            }
        }
    }
    /**
     * Finds the speaker: copies characters up to and including the first colon, or the whole line
     * if there is none, then matches the name against known speakers to choose a portrait file and
     * side. The first four speakers listed sit on the left, the rest on the right. An unknown name
     * leaves headID false, so the lookup repeats on later frames of that line.
     */
    public void getDaloghead() {
        String name="";
        int c=0;
        // speaker name: text up to and including the colon
        do{
            name=name+Dalog[DalogCount].charAt(c);
        }
        while ( Dalog[DalogCount].charAt(c++) != ':'&&c<Dalog[DalogCount].length() );
        String pic="";
          headID=true;
          headLeft=false;
          if(name.equals( "Nhược Hàn:" ))
          {pic="head1.png";
          headLeft=true;}
          else if(name.equals( "Mạc Nhi:" ))
          {pic="head2.png";
          headLeft=true;}
          else if(name.equals( "Nga Mi đệ tử:" ))
          {pic="head2.png";
          headLeft=true;}
          else if(name.equals( "Tuyết Doanh:" ))
          {pic="head3.png";
          headLeft=true;}
          else if(name.equals( "Huệ Viên:" ))
          {pic="head7.png";}
          else if(name.equals( "Sư Thái:" ))
          {pic="head8.png";}
          else if(name.equals( "Người thần bí:" ))
          {pic="head9.png";}
          else if(name.equals( "Đường chủ:" ))
          {pic="head9.png";}
          else
          {headID=false;}
        try {
        if( headID )headImage= Image.createImage("/h_image/"+pic);
        }catch (Exception e){
        }
    }

}
