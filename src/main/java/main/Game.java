package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import king86.Control;
import king86.DAET;
import king86.MAP;
import king86.PAINT;
import king86.SOUND;
import king86.TextUtil;

public class Game extends Variable implements Control {

    static byte Maplive[] = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private final int teamLimit = 3;
    private int frameCounter = 0;
    private int frameTimer = 0;
    int TeamMagicPoint = 0;
    int TeamMagicNextFrame = 0;
    private int magicStep = 0;
    int arc_angle = 165;
    int arc_R = 0;
    int RML_State = 0;
    int RML_Frame = 0;
    private int saveStep = 0;

    int saveItem = 0;
    boolean ReadOpen = false;
    int ccccc = 10;
    int s_iMAIN_COUNTER = 0;
    static boolean s_bGameOver = false;//游戏失败
    private boolean showHelp = false;
    boolean StartGame;
    private byte prevMenuState = 0;
    int showGateTimer = 0; //显示关卡时间
    int keyhelpFrame = 0;
    private boolean firstEnter = true;
    private Image screenBuffer;
    byte MenuState = 0;
    String[] menu = new String[]{"\u5f00\u59cb\u6e38\u620f", "\u66f4\u591a\u6e38\u620f", "\u6e38\u620f\u8bbe\u7f6e",
            "Tr\u1ee3 gi\u00fap tr\u00f2 ch\u01a1i", "\u6e38\u620f\u5173\u4e8e", "\u9000\u51fa\u6e38\u620f"};
    int menuFrame = 0;
    static int Daloging;
    boolean headID = false;
    boolean headLeft = false;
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
    static int s_iMenuState;
    private static boolean gateReady = false;
    public static boolean Debug = false;
    int pass;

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
        img_kuang[4] = PAINT.getGrayImage(img_kuang[3]); // 4为3的灰度图
    }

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
        loadGateResources();
        initImageStaticActor();
        if (gate / 100 == 6 && img_sky == null) {
            this.img_sky = DAET.LoadImage("/m_image/sky.png");
        }
    }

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
        MAP.ClearMapImage();
        screenBuffer = null;
        System.gc();
    }

    // 读取游戏标题
    static boolean createTitleImage(int index, String str) {
        try {
            s_imgTitle[index] = Image.createImage(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void inCore() {
        Thread.yield();
        if (Variable.MainState == 8) {
            initLOGO();
        }
        while (Variable.MainState != 0) {
            Thread.yield();
            if (!Variable.s_bGAME_PAUSED) {
                if (Variable.s_iKeyDelay > 0) {
                    Variable.s_iKeyDelay--;
                }
                m_lCurrentTime = System.currentTimeMillis();
                GameCanvas.repaints();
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

    public void paint(Graphics g) {
        renderScene(g);
    }
    int loadingTextSel = 0;
    byte[] mapblack = {1, 2, 3, 5, 5, 6, 7, 8};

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
                setKeyHelpNumber(-1, -1);
                TextUtil.releasePrintText(false);
                GameScreen.setScreenAction(0, 0);
                PAINT.setScreenClose();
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
                    String[] loadingS = TextUtil.splitString(Text.loadinghelp[loadingTextSel],
                            240 / font.stringWidth("Vào") - 1);//第二个数计算每行显示多少个字
                    for (int i = 0; i < loadingS.length; i++) {
                        TextUtil.renderText(Variable.g2, loadingS[i], -1, tishiY + 25 + i * 20,
                                15259487,
                                5459233, 20);
                    }
                    TextUtil.renderText(Variable.g2, "Loading......", -1,
                            300, 16777215, 0, 20);
                    loadingTextSel++;
                    loadingTextSel %= Text.loadinghelp.length;
                }
                pass = 3;
                break;
            case 3:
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
                if (Variable.HelpMessge) {
                    renderDalog();
                    break;
                } else {
                    PAINT.setScreenOpen();
                }
                pass = 8;
                break;
            case 8: // 非战斗时绘制地图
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
                pass = 0;
                switch (Variable.gate) {
                    case 201:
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
                if (((Variable.gate / 100) == 2)&&GameData.StoryTF[20] == 1) {
                    if (GameData.getTaskState(18) == 1) {
                        setGaveRes("Hoàn thành nhiệm vụ Hộ tống thị vệ.");
                        setGaveRes("Đạt được " + GameData.getResName(58) + " x3");
                        GameData.setHEROBAG_STUFF_ADD(58, 3);
                        GameData.setTaskState(18, 3);
                    }
                }
                if (Variable.gate != 603) {
                    PlaySound(1);
                }
                Variable.MainState = 7;
                break;
        }
    }

    // 游戏音效处理
    public static void PlaySound(int index) {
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
        sound.stopPlaying();
        Variable.s_bGAME_PAUSED = true;
        Variable.s_bPHONE = true;
    }

    public void callEnd() {
        Variable.s_bPHONE = false;
    }

    public static void resetKey(int time) {
        Variable.s_iKeyDelay = time;
        Variable.s_iKeyBuffer = 0;
        Variable.s_iKeyUsed = 0;
        Variable.s_iKeyCode = 0;
    }
    static int keyPoint = 0;
    public static void setKeyPoint(int point) {
        keyPoint = point;
    }
    public int getKeyCoder(int keyCode) {// 按键码转换
        if (Variable.s_bGAME_PAUSED) {
            Variable.s_bGAME_PAUSED = false;
            if (Variable.s_bIsSound) {
                sound.playSound(sound.musicName, sound.musicLoop, 1);
            }
            return 0x00;
        }
        // 方向和功能按键
        switch (1) {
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

    public static boolean DO_KEY(int keyid) {// 判断键盘消息
        if ((Variable.s_iKeyUsed & keyid) != 0) {
            return true;
        }
        return false;
    }

}
