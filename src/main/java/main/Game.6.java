package main;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import king86.Common;
import king86.Control;
import king86.PAINT;
import king86.TextUtil;

public class Game
  extends Variable
  implements Control
{
  public static Battle battle = new Battle();
  public static UsedMethods UM = new UsedMethods();
  private Image imgUi;
  private Image imgMoneyBox;
  private Image imgMoneyNum;
  private Image[] imgRing = new Image[3];
  private Image imgMenuIcon;
  private Image[] imgHero = new Image[2];
  Image img_world;
  static Image[] img_kuang = new Image[5];
  static Image[] img_num = new Image[4];
  static Image[] s_imgTitle = new Image[5];
  static Image s_imgBox;
  static int s_iMenuState;
  private int resultSel = 0;
  int RMNPoint = 0;
  private int selHero;
  int arc_angle;
  int arc_R;
  int RML_State;
  int RML_Frame;
  private int rmlIndex;
  int saveItem;
  boolean ReadOpen;
  int s_iMAIN_COUNTER;
  int menuFrame;
  
  private void drawHeroStatus()
  {
    PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
    renderSelection(true, true);
    PAINT.drawPicFull(g2, this.imgMoneyBox, 240 - this.imgMoneyBox.getWidth() >> 1, 297);
    PAINT.showNum(g2, this.imgMoneyNum, GameData.Money, (240 - this.imgMoneyBox.getWidth() >> 1) + 31, 302, 7, 10, 0);
    PAINT.drawPic(g2, this.imgUi, 240 - this.imgUi.getWidth() >> 1, 3, 36, 18, 0, 33);
    PAINT.drawPicFull(g2, img_kuang[1], 23, 181);
    g2.setColor(16777215);
    g2.fillRect(31, 186, 182, 90);
    for (int i = 0; i < this.battle.getHeroNum(); i++)
    {
      PAINT.renderBox(g2, 32 + i * 63, 46, 55, 105, 7020804, 16640366);
      if (this.selHero == i) {
        PAINT.drawPic(g2, this.imgHero[0], 34 + i * 63, 48, 51, 101, 51 * i, 0);
      } else {
        PAINT.drawPic(g2, this.imgHero[1], 34 + i * 63, 48, 51, 101, 51 * i, 0);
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
    PAINT.showNum(g2, img_num[0], GameData.getHeroLV(selHero), 82, 192, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 38, 206, 25, 13, 0, 65);
    PAINT.showNum(g2, img_num[0], GameData.getHeroHPing(selHero), 113, 214, 7, 7, 1);
    PAINT.drawPic(g2, img_num[0], 113, 214, 7, 7, 70, 0);
    PAINT.showNum(g2, img_num[0], GameData.getMaxHP(selHero), 119, 214, 7, 7, 0);
    PAINT.renderBox(g2, 71, 207, 94, 6, 2497292, 16364836);
    g2.setColor(16711680);
    g2.fillRect(73, 209, GameData.getHeroHPing(selHero) * 90 / GameData.getMaxHP(selHero), 2);
    PAINT.drawPic(g2, this.img_world, 38, 223, 25, 13, 0, 78);
    PAINT.showNum(g2, img_num[0], GameData.getHeroMPing(selHero), 113, 231, 7, 7, 1);
    PAINT.drawPic(g2, img_num[0], 113, 231, 7, 7, 70, 0);
    PAINT.showNum(g2, img_num[0], GameData.getMaxMP(selHero), 119, 231, 7, 7, 0);
    PAINT.renderBox(g2, 71, 224, 94, 6, 2497292, 16364836);
    g2.setColor(255);
    g2.fillRect(73, 226, GameData.getHeroMPing(selHero) * 90 / GameData.getMaxMP(selHero), 2);
    PAINT.drawPic(g2, this.img_world, 38, 240, 25, 13, 0, 91);
    PAINT.showNum(g2, img_num[0], GameData.getAttack(selHero), 93, 244, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 38, 257, 25, 13, 0, 117);
    PAINT.showNum(g2, img_num[0], GameData.getMaxSubAttack(selHero), 93, 260, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 122, 240, 25, 13, 0, 104);
    PAINT.showNum(g2, img_num[0], GameData.getDoubleAttack(selHero), 180, 244, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 122, 257, 25, 13, 0, 130);
    PAINT.showNum(g2, img_num[0], GameData.getMiss(selHero), 180, 260, 7, 7, 2);
    PAINT.drawPic(g2, this.img_world, 102, 189, 25, 13, 0, 52);
    PAINT.showNum(g2, img_num[0], GameData.getHeroEXing(selHero), 167, 193, 7, 7, 1);
    PAINT.drawPic(g2, img_num[0], 167, 193, 7, 7, 70, 0);
    PAINT.showNum(g2, img_num[0], GameData.getLvUpEx(selHero), 173, 193, 7, 7, 0);
    if (DO_KEY(5140))
    {
      this.selHero -= 1;
      if (this.selHero < 0) {
        this.selHero = (this.battle.getHeroNum() - 1);
      }
    }
    else if (DO_KEY(10560))
    {
      this.selHero += 1;
      if (this.selHero >= this.battle.getHeroNum()) {
        this.selHero = 0;
      }
    }
  }
  
  public void renderSelection(boolean Lkey, boolean Rkey)
  {
    int maxy = 300;
    int nY = 0;
    
    int h = 15;
    
    int w = 15;
    if (Lkey) {
      PAINT.drawPic(g2, this.imgUi, 13, maxy + nY, w, h, 0, 0);
    }
    if (Rkey) {
      PAINT.drawPic(g2, this.imgUi, 215, maxy + nY, w, h, w * 1, 0);
    }
  }
  
  private void drawRingMenu()
  {
    PAINT.drawPicFull(g2, s_imgTitle[2], 0, 0);
    renderSelection(true, true);
    int ox = 240 >> 1;
    int oy = 142;
    PAINT.drawPicFull(g2, this.imgMoneyBox, 240 - this.imgMoneyBox.getWidth() >> 1, 297);
    PAINT.showNum(g2, this.imgMoneyNum, GameData.Money, (240 - this.imgMoneyBox.getWidth() >> 1) + 31, 302, 7, 10, 0);
    PAINT.drawPicFull(g2, img_kuang[0], ox - img_kuang[0].getWidth() / 2, oy + 90);
    PAINT.drawPic(g2, this.imgUi, ox - this.imgUi.getWidth() / 2, 3, 36, 18, 0, 15);
    switch (this.RML_State)
    {
    case 0: 
      ringEnter(ox, oy);
      break;
    case 1: 
      drawRing(ox, oy);
      PAINT.drawPicFull(g2, this.imgRing[2], ox - 29, oy - 107);
      
      PAINT.drawPic(g2, this.imgRing[1], ox - 14, oy - 92, 30, 29, 30 * this.rmlIndex, 0);
      
      PAINT.drawPic(g2, this.imgUi, ox - this.imgUi.getWidth() / 2, oy + 111, 36, 18, 0, 33 + 18 * this.rmlIndex);
      
      switch (this.menuFrame)
      {
      case 0:  case 1: 
        PAINT.drawPic(g2, this.imgMenuIcon, ox - 21, oy - 99, 44, 44, 44 * (this.menuFrame / 2), 0);
        break;
      case 2: 
      case 3: 
      case 4: 
      case 5: 
        PAINT.drawPic(g2, this.imgMenuIcon, ox - 21, oy - 99, 44, 44, 44 * (this.menuFrame / 2), 0);
        break;
      case 6: 
      case 7: 
        PAINT.drawPic(g2, this.imgMenuIcon, ox - 21, oy - 99, 44, 44, 44 * (this.menuFrame / 2), 0);
      }
      PAINT.drawPicFull(g2, s_imgTitle[4], ox - 30 - 10 - this.menuFrame / 3 % 3, oy - 107 + 22);
      
      PAINT.drawDirectPic(g2, s_imgTitle[4], ox - 30 + 60 + this.menuFrame / 3 % 3, oy - 107 + 22, 12, 17, 0, 0);
      
      this.menuFrame += 1;
      this.menuFrame %= 18;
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
        this.resultSel = (this.rmlIndex + 1);
        switch (this.rmlIndex)
        {
        default: 
          return;
        }
      }
      else if (DO_KEY(5140))
      {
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
    for (int i = 7; i >= 0; i--)
    {
      PAINT.drawPic(g2, this.imgRing[0], ox + Common.getSin_5_Line(this.arc_angle + i * 45, this.arc_R) - 17, oy + Common.getCos_5_Line(this.arc_angle + i * 45 + 180, this.arc_R) - 17, 35, 35, 35 * i, 0);
    }
  }
  
  public void Record()
  {
    PAINT.clearRect(g2, 0);
    g2.drawImage(s_imgTitle[0], 0, 0, 20);
    g2.drawImage(s_imgTitle[2], 0, 0, 20);
    
    PAINT.drawPic(g2, this.imgUi, 240 - this.imgUi.getWidth() >> 1, 3, 36, 18, 0, 51);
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
        if (MainState == 18) {
          MainState = 5;
        } else {
          this.resultSel = 0;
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
        if (MainState == 17)
        {
          this.resultSel = 0;
          this.rmlIndex = 0;
          this.RMNPoint = 0;
          this.RML_State = 0;
          this.arc_angle = 165;
          this.arc_R = 0;
          TextUtil.ResetRenderbox();
        }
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
          this.resultSel = 0;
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
  
  static String[] m_strSubMenu = { "Quay lại trò chơi", "Bản đồ nhỏ", "Âm thanh", "Trợ giúp trò chơi", "Quay về Menu" };
  static boolean s_bGameOver;
  private boolean pendingRefresh;
  public int s_iLoad;
  boolean StartGame;
  public byte s_byInfo;
}
