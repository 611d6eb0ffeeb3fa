package main;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import king86.Control;
import king86.PAINT;
import king86.TextUtil;

public class Game extends Variable implements Control {
    public static UsedMethods UM = new UsedMethods();
    // shop header image, coin panel image, digit strip for the money counter
    private Image _$1794, _$1796, _$1797;
    static Image[] img_kuang = new Image[5];
    static Image img_point;
    static Image[] s_imgTitle = new Image[5];
    //游戏推荐
    int selGame = 0;
    String[] upGame = {"精品游戏推荐", "<<Thiếu Lâm II>>", "<<Tình kiếm thiên nhai>>"};
    // shop sub state: menu index, times 10 for the count box, times 100 for the confirm dialog
    private int _$1948;
    // cursor in the shop menu
    private int _$1949;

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
                        ((MIDlet) cMIDlet.instance).platformRequest("http://download.example/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId=MA2009041600001&chargeMethod=S&feeType=F&brand=Nokia&series=N7370");
                        break;
                    case 1:
                        ((MIDlet) cMIDlet.instance).platformRequest("http://download.example/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId=MA2009041600001&chargeMethod=S&feeType=F&brand=Nokia&series=N7370");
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

    private void _$1950(String[] list) {
        showOneMenu(list, this._$1949, true, false, 135, 110);
        if (DO_KEY(49184)) {
            if (this._$1949 == list.length - 1) {
                ResetImage(false);
                initImage(gate);
                for (int j1 = 0; j1 < anim.length; j1++) {
                    anim[j1].initPic();
                }
                MainState = 7;
            } else {
                this._$1948 = this._$1949 + 1;
            }
        } else if (DO_KEY(5140)) {
            this._$1949--;
            if (this._$1949 < 0) {
                this._$1949 = list.length - 1;
            }
        } else if (DO_KEY(10560)) {
            this._$1949++;
            if (this._$1949 >= list.length) {
                this._$1949 = 0;
            }
        }
    }

    // ─────────────── 通用列表翻页渲染 ───────────────

    private void _$1952(int type) {
        _$1953(type);
        if (DO_KEY(65536)) {
            TextUtil.releasePrintText(false);
            UM.ResetRenderbox();
            this._$1948 = 0;
        } else if (DO_KEY(49184)) {
            TextUtil.releasePrintText(false);
            this._$1948 *= 10;
        } else if (DO_KEY(1028)) {
            TextUtil.releasePrintText(false);
            UM.setUpAction();
        } else if (DO_KEY(2304)) {
            TextUtil.releasePrintText(false);
            UM.setDownAction();
        }
    }

    private void _$1953(int type) {
        _$1954();

        PAINT.drawPic(g2, _$1794, 240 - _$1794.getWidth() >> 1, 3, 36, 18, 0, 231);
        TextUtil.renderText(g2, "Danh xưng", 35 + (setFontWidth * 5 - font.stringWidth("Danh xưng") >> 1),
                46, 0xFFFFFF, 0x6C6C6C, 20);
        TextUtil.renderText(g2, "Giá", 177 - font.stringWidth("Giá"),
                46, 0xFFFFFF, 0x6C6C6C, 20);

        if (type == 0) { // buy item
            UM.renderListText(g2, _$1955, 31, 68, 182, 118, true);

            if (_$1955.length > 0 && _$1948 < 10) {
                UM.renderBoxText(GameData.getResProperty(_$1955[UM.getListTextID()], 0), 168, 60, 208);
            }
        } else if (type == 1) { // Buy Equip
            UM.renderListText(g2, _$1957, 31, 68, 182, 118, true);

            if (_$1957.length > 0 && _$1948 < 10) {
                UM.renderBoxText(GameData.getResProperty(_$1957[UM.getListTextID()], 1), 168, 60, 208);
            }
        }
    }

    // ─────────────── 通用装备翻页渲染 ───────────────
    private void _$1958(int type) {
        _$1959(type);
        if (DO_KEY(65536)) {
            TextUtil.releasePrintText(false);
            UM.ResetRenderbox();
            this._$1948 = 0;
        } else if (DO_KEY(49184)) {
            if ((GameData.getHEROBAG_RES_MAX() > 0 && type == 0) || (GameData.getHEROBAG_EQUIP_MAX() > 0 && type == 1)) {
                TextUtil.releasePrintText(false);
                this._$1948 *= 10;
            }
        } else if (DO_KEY(1028)) {
            TextUtil.releasePrintText(false);
            UM.setUpAction();
        } else if (DO_KEY(2304)) {
            TextUtil.releasePrintText(false);
            UM.setDownAction();
        }
    }

    private void _$1959(int type) {
        _$1954();

        PAINT.drawPic(g2, _$1794, 240 - _$1794.getWidth() >> 1, 3, 36, 18, 0, 231);
        TextUtil.renderText(g2, "Danh xưng", 35 + (setFontWidth * 5 - font.stringWidth("Danh xưng") >> 1),
                46, 0xFFFFFF, 0x6C6C6C, 20);

        if (type == 0) { // item bag, with quantities
            TextUtil.renderText(g2, "Số lượng", 177 - font.stringWidth("Số lượng"), 46, 0xFFFFFF, 0x6C6C6C, 20);
            UM.renderListText(g2, 1, GameData.getHEROBAG_RES_MAX(), 31, 68, 182, 118);
            if (GameData.getHEROBAG_RES_MAX() > 0 && _$1948 < 10) {
                UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(1, UM.getListTextID()), 0), 168, 60, 208);
            }
        } else if (type == 1) { // equipment bag, with levels
            TextUtil.renderText(g2, "Đẳng cấp", 177 - font.stringWidth("Đẳng cấp"), 46, 0xFFFFFF, 0x6C6C6C, 20);
            UM.renderListText(g2, 0, GameData.getHEROBAG_EQUIP_MAX(), 31, 68, 182, 118);
            UM.renderBox_Col4(195, 76, 200);
            if (GameData.getHEROBAG_EQUIP_MAX() > 0 && _$1948 < 10) {
                UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(0,
                        UM.getListTextID()), GameData.getBAG_NUM(0, UM.getListTextID())), 168, 60, 208);
            }
        }
    }

    private void _$1954() {
        PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);

        PAINT.drawPicFull(g2, img_kuang[1], 23, 41);
        PAINT.drawPic(g2, img_kuang[1], 23, 96, 198, 95, 0, 5);
        g2.setColor(16577514);
        g2.fillRect(31, 46, 182, 140);

        UM.renderBox_Col4(195, 76, 200);

        PAINT.drawPicFull(g2, _$1796, 240 - _$1796.getWidth() >> 1, 297);
        PAINT.showNum(g2, _$1797, GameData.Money, (240 - _$1796.getWidth() >> 1) + 31, 302, 7, 10, 0);
        renderSelection(true, true);
    }

    // ─────────────── 购买相关 ───────────────
    private String[] _$1962 = {"Mua vật phẩm", "Bán đạo cụ", "Rời khỏi cửa hàng"};
    // ids of the items sold in the item shop
    private short[] _$1955;

    private void _$1963() {
        int len = 0;
        for (int i = 0; i < GameData.getResMaxNum(); i++) {
            if ((GameData.getResType(i) & 0x14) == 20 || (GameData.getResType(i) & 0x24) == 36) {
                len++;
            }
        }
        _$1955 = new short[len];
        len = 0;
        for (short i = 0; i < GameData.getResMaxNum(); i++) {
            if ((GameData.getResType(i) & 0x14) == 20 || (GameData.getResType(i) & 0x24) == 36) {
                _$1955[len++] = i;
            }
        }
    }

    private void _$1966() {
        initRightMenuImage();
        _$1948 = 0;
        _$1949 = 0;
        MainState = 3;
    }

    private void _$1917() {
        PAINT.drawPicFull(g2, s_imgTitle[0], 0, 0);
        switch (_$1948) {
            case 0:
                _$1950(_$1962);
                break;
            case 1:
                _$1952(0);
                break;
            case 2:
                _$1958(0);
                break;
            case 10:
                _$1953(0);
                _$1967(0);
                break;
            case 20:
                _$1959(0);
                _$1967(1);
                break;
            case 100:
                _$1953(0);
                _$1968(0);
                break;
            case 200:
                _$1959(0);
                _$1968(1);
                break;
            default:
                break;
        }
    }
    short ResCount = 1;

    private void _$1967(int type) {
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

        if (type == 0) { // buying: total price
            TextUtil.renderText(g2, "Tổng số" + (GameData.getResBuyMoney(_$1955[UM.getListTextID()]) * ResCount) + "Kim tệ", -1, (320 - h >> 1) + 38, 15597476, 6895186, 20);
        } else if (type == 1) { // selling: total earnings
            int m = GameData.getResSellMoney(GameData.getBAG_ID(1, UM.getListTextID())) * ResCount;
            if (m < 0) {
                m = 0;
            }
            TextUtil.renderText(g2, "Tổng số" + m + "Kim tệ", -1, (320 - h >> 1) + 38, 15597476, 6895186, 20);
        }

        if (DO_KEY(65536)) {
            TextUtil.releasePrintText(false);
            ResCount = 1;
            _$1948 /= 10;
        } else if (DO_KEY(49184)) {
            TextUtil.releasePrintText(false);
            _$1948 *= 10;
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

    private void _$1968(int type) {
        int is = 0;
        switch (type) {
            case 0: // Vật phẩm购买物品
                if (HelpMessge) {
                    if (UM.renderHint(240, 1)) {
                        _$1948 /= 100;
                    }
                    return;
                }
                is = UM.renderYesNO("Mua hay không?", "Có", "Không");
                switch (is) {
                    case 1:
                        int m = GameData.getResBuyMoney(_$1955[UM.getListTextID()]) * ResCount;
                        if (GameData.isMoney(m)) {
                            GameData.SubMoney(m);
                            GameData.setHEROBAG_RES_ADD(_$1955[UM.getListTextID()], ResCount);
                            UM.setHint("Mua thành công. Đạt được " + GameData.getResName(_$1955[UM.getListTextID()]) + "x" + ResCount);
                        } else {
                            UM.setHint("Mua thất bại, kim tệ không đủ.");
                        }
                        ResCount = 1;
                        break;
                    case 2:
                        _$1948 /= 100;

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
                        _$1948 /= 100;
                    }
                    return;
                }
                is = UM.renderYesNO("Bán hay không?", "Có", "Không");
                switch (is) {
                    case 1:
                        int m = GameData.getResSellMoney(GameData.getBAG_ID(1, UM.getListTextID())) * ResCount;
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
                        _$1948 /= 100;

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
                        _$1948 /= 10;
                    }
                    return;
                }
                is = UM.renderYesNO("Mua hay không" + GameData.getResName(_$1957[UM.getListTextID()]) + "？", "Có", "Không");
                switch (is) {
                    case 1:
                        int m = GameData.getResBuyMoney(_$1957[UM.getListTextID()]);
                        if (GameData.isMoney(m)) {
                            GameData.SubMoney(m);
                            GameData.setHEROBAG_EQUIP_ADD(_$1957[UM.getListTextID()]);
                            UM.setHint("Mua thành công. Đạt được " + GameData.getResName(_$1957[UM.getListTextID()]) + "。");
                        } else {
                            UM.setHint("Mua thất bại, kim tệ không đủ.");
                        }
                        break;
                    case 2:
                        _$1948 /= 10;

                        TextUtil.releasePrintText(false);
                        break;
                    default:
                        break;
                }
                break;
            case 3: // Bán trang bị確認出售背包1裝備
                if (HelpMessge) {
                    if (UM.renderHint(240, 1)) {
                        _$1948 /= 10;
                    }
                    return;
                }
                int m = GameData.getResSellMoney(GameData.getBAG_ID(0, UM.getListTextID()));
                is = UM.renderYesNO(m + "Kim tệ bán ra" + GameData.getResName(GameData.getBAG_ID(0, UM.getListTextID())) + "？", "Có", "Không");
                switch (is) {
                    case 1:
                        if (m > 0) {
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
                        _$1948 /= 10;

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

    private String[] _$1976 = {"Thăng cấp trang bị", "Mua trang bị", "Bán trang bị", "Rời khỏi cửa hàng"};
    // ids of the equipment sold in the equipment shop
    private short[] _$1957;

    private void _$1977() {
        int len = 0;
        for (int i = 0; i < GameData.getResMaxNum(); i++) {
            if ((GameData.getResType(i) & 0x84) == 132 || (GameData.getResType(i) & 0x104) == 260
                    || (GameData.getResType(i) & 0x204) == 516 || (GameData.getResType(i) & 0x404) == 1028) {
                len++;
            }
        }
        _$1957 = new short[len];
        len = 0;
        for (short i = 0; i < GameData.getResMaxNum(); i++) {
            if ((GameData.getResType(i) & 0x84) == 132 || (GameData.getResType(i) & 0x104) == 260
                    || (GameData.getResType(i) & 0x204) == 516 || (GameData.getResType(i) & 0x404) == 1028) {
                _$1957[len++] = i;
            }
        }
    }

    private void _$1978() {
        initRightMenuImage();
        _$1948 = 0;
        _$1949 = 0;
        MainState = 14;
    }

    private void _$1918() {
        PAINT.drawPicFull(g2, s_imgTitle[0], 0, 0);
        switch (_$1948) {
            case 0:
                _$1950(_$1976);
                break;
            case 1:
                _$1979();
                break;
            case 2:
                _$1952(1);
                break;
            case 3:
                _$1958(1);
                break;
            case 10:
                _$1980();
                break;
            case 20:
                _$1953(1);
                _$1968(2);
                break;
            case 30:
                _$1959(1);
                _$1968(3);
                break;
            case 100:
                _$1981();
                break;
            default:
                break;
        }
    }

    private void _$1981() {
        _$1959(1);
        if (HelpMessge) {
            if (UM.renderHint(240, 1)) {
                _$1948 /= 100;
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
                _$1948 /= 100;

                TextUtil.releasePrintText(false);
                break;
            default:
                break;
        }
    }
}
