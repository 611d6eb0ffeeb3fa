package main;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import king86.Common;
import king86.Control;
import king86.DAET;
import king86.PAINT;
import king86.SOUND;
import king86.TextUtil;

public class Game extends Variable implements Control {

    public static SOUND sound = new SOUND();
    public static Image[] img_Actor;
    static Image[] s_imgTitle = new Image[5];
    static Image s_imgBox;
    static int s_iMenuState;
    static int keyPoint = 0;

    static int FilmID = 0;
    static int FilmFrame = 0;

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
        if (keyPoint > 0) {
            if ((keyPoint & TEMP) == 0) {
                return true;
            }
        }
        return false;
    }

    /////////////////////////////////////LOGO////////////////////////////////
    public void initLOGO() {
        try {
            s_imgBox = Image.createImage("/box.png");
            s_imgTitle[1] = DAET.LoadImage("/UI/splash1.png");
            s_imgTitle[0] = PAINT.getGrayImage(s_imgTitle[1]);

        } catch (Exception e) {
            return;
        }
    }

    static int getDataLength(InputStream dataStream) {
        try {
            return dataStream.read();
        } catch (Exception e) {
            return -1;
        }

    }

    void initAnim() {
        try {
            int ID = 152;
            DataInputStream dataStream;
            Variable.anim = new Anim[ID];
            img_Actor = new Image[ID];

            for (int i = 0; i < ID; i++) {
                dataStream = new DataInputStream(getClass().getResourceAsStream(new StringBuffer().append("/anim/").append(
                        i).append(".anim").toString()));


                Anim tempAnim = new Anim();
                Variable.anim[i] = tempAnim;
                Variable.anim[i].readAnimData(dataStream, i);
                dataStream.close();
            }
            System.out.println("LoadAnim:OK");
        } catch (Exception e) {
            System.out.println("LoadAnim:err");
        }

    }

    private void renderFrame(Graphics var_g) {
        Variable.s_iKeyUsed = (~Variable.s_iKeyBuffer) & Variable.s_iKeyCode;
        Variable.s_iKeyBuffer = Variable.s_iKeyCode;
        Variable.g2 = var_g;
        PAINT.clip(Variable.g2, 0, 0, 240, 320);
        int linelong;
        try {
            if (Variable.s_bGAME_PAUSED) {
                PAINT.clearRect(Variable.g2, 0);
                linelong = Control.font.stringWidth("Nhấn phím tùy ý") + 40;
                int linex = (240 - linelong) >> 1;
                Variable.g2.setColor(0xffffff);
                Variable.g2.drawLine(linex, 160, linex + linelong, 160);
                TextUtil.renderText(Variable.g2, "Tạm dừng trò chơi", -1, 160 - Control.setFontHeight - 2, 0xffffff, 0xBA0012, 20);
                TextUtil.renderText(Variable.g2, "Nhấn phím tùy ý", -1, 162, 0xffffff, 0xBA0012, 20);
                if (Variable.s_iKeyReleased != 0) {
                    Variable.s_iKeyCode = 0;
                }
                Variable.s_iKeyReleased = 0;
                Variable.g2 = null;
                return;
            } else if (MessBuy.Buying()) {
                if (Variable.s_iKeyReleased != 0) {
                    Variable.s_iKeyCode = 0;
                }
                Variable.s_iKeyReleased = 0;
                Variable.g2 = null;
                return;
            }

            switch (MainState) {
                case 1:
                    LOGO();
                    break;
                case 2:
                    InitNewGate();
                    break;
                case 3:
                    runState3();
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
                    runState14();
                    break;
                case 16:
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
                    runState19();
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
            exception.printStackTrace();
        }
    }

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
                        ((MIDlet) cMIDlet.instance).platformRequest(gameUrl);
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
                        ((MIDlet) cMIDlet.instance).platformRequest(gameUrl);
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
        s_imgBox = DAET.LoadImage("/bk.png");
        Variable.MainState = 100;
        dialogState = state;
    }
    private String gameUrl = "http://portal.example/gamecms/go/jpgd";
    private int dialogState = 0;

    public void createLogoRes() {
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
    int count = -5;
    int xxxxx = 0;
    private Image logoMain;
    private Image logoS;
    private Image logoC;
    private Image logoBg;
    private Image logoT1;
    private Image logoT2;
    private Image logoDown;
    private Image logoMiddle;
    private Image logoUp;

    public void drawLogo() {
        Variable.g2.setColor(0X000000);
        Variable.g2.fillRect(addX, addY, 240, 320);

        int x = 44;
        int y = 131;



        PAINT.drawPicFull(Variable.g2, logoBg, 0, 0);


        if (count < 5) {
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

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y + 15);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoUp, x + 103, y - 8);

                } else if (count == 26) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y + 12);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                } else if (count == 27) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y + 2);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoDown, x + 103, y - 8);
                } else if (count == 28) {
                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoMiddle, x + 103, y - 9);
                } else if (count == 29) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y - 4);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoUp, x + 103, y - 8);
                } else if (count == 30) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y - 2);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);

                } else if (count == 31) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 20);

                } else if (count == 32) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 17);

                } else if (count == 33) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 10);

                } else if (count == 34) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 3);

                } else if (count < 40) {

                    PAINT.drawPicFull(Variable.g2, logoC, x + xxxxx, y);
                    PAINT.drawPicFull(Variable.g2, logoMain, x + 53, y);
                    PAINT.drawPicFull(Variable.g2, logoS, x + 105, y + 5);

                } else if (count > 40) {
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
        if (Common.SleepTime(2)) {
            count++;
        }
    }
    int selGame = 0;
    String[] upGame = {"精品游戏推荐", "<<Thiếu Lâm II>>", "<<Tình kiếm thiên nhai>>"};
    private int tempIndexA;
    private int tempIndexB;
}
