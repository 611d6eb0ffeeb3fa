package main;
import javax.microedition.lcdui.Image;
import king86.Control;
import king86.PAINT;
import king86.TextUtil;

public class Game extends Variable implements Control {
    public static Battle battle = new Battle();
    private Image headImage;
    static Image s_imgDalog;
    static byte[] Maplive = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    
    static String[] m_strSubMenu = { "Quay lại trò chơi", "Bản đồ nhỏ", "Âm thanh", "Trợ giúp trò chơi",
            "Quay về Menu" };
    private boolean subMenuExit;
    public byte s_byInfo;
    private boolean smallMapOn;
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

    static int Daloging;
    static int DalogCount;
    static int DalogType;
    static String[] Dalog;

    public void renderDalog() {
        if (!HelpMessge)
            return;
        int DalogCol = 0, DalogY = 0;
        if (Battle) {
            PAINT.renderBox(g2, 0, 0, 240, 48, 0x181818, 0x686028);
            PAINT.renderBox(g2, 3, 3, 234, 42, 0xececd4, 0xdcdcc5);
            TextUtil.drawPrint(g2, Dalog[DalogCount], DalogCol, 5, (48 - Control.setFontHeight * 2 >> 1), 235,
                    Control.setFontHeight * 2);
        } else {
            if (DalogType/10 == 0) {
                int kuangH = s_imgDalog.getHeight();
                int kuangW = s_imgDalog.getWidth() - 8;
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
                        runEventA();
                        break;
                    case 109:
                        runEventB();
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
boolean headID, headLeft;
    public void getDaloghead() {
        String name="";
        int c=0;
        // speaker name: text up to and including the full-width colon
        do{
            name=name+Dalog[DalogCount].charAt(c);
        }
        while ( Dalog[DalogCount].charAt(c++) != '\uff1a'&&c<Dalog[DalogCount].length() );
        String pic="";
          headID=true;
          headLeft=false;
          if(name.equals( "Nhược Hàn: " ))
          {pic="head1.png";
          headLeft=true;}
          else if(name.equals( "Mạc Nhi: " ))
          {pic="head2.png";
          headLeft=true;}
          else if(name.equals( "Nga Mi đệ tử:" ))
          {pic="head2.png";
          headLeft=true;}
          else if(name.equals( "Tuyết Doanh:" ))
          {pic="head3.png";
          headLeft=true;}
          else if(name.equals( "Huệ Viên: " ))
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
