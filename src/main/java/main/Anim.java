/*
 * Holds one sprite's animation data and draws it, along with floating damage and heal numbers.
 * readAnimData fills the tables from a stream of shorts. initPic then binds the sprite sheet, and
 * after that renderSprite can draw one animation's parts at a screen point, with optional
 * mirroring. getAnimFrame and getAnimDelay read per-frame entries from those tables. The SubHP
 * slots are filled by the setshow methods and then drawn and aged by showSubHP, which
 * showSpriteOther calls each frame after the actor's name.
 */
package main;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import king86.PAINT;
import king86.TextUtil;

public class Anim {

  /**
   * Sheet image that every part is cut from. It stays null until initPic runs, so renderSprite
   * must not be called before then, because it reads the sheet's size.
   */
  Image m_imgObject;
  
  /**
   * 组件ID, -1 为空的控件.
   */
  int ID;
  
  /**
   * 图片,裁剪信息列表
   * <ul>
   * <li>[0] = X坐标</li>
   * <li>[1] = Y坐标</li>
   * <li>[2] = 宽度</li>
   * <li>[3] = 高度</li>
   * </ul>
   */
  short[] animDetail;
  
  /**
   * 动画碰撞数据
   * <ul>
   * <li>[0] = 执行动作筛选区域</li>
   * <li>[1] = 执行动作筛选区域</li>
   * <li>[2] = 执行动作筛选区域</li>
   * <li>[3] = 执行动作筛选区域</li>
   * <li>[4] = 接受动作筛选区域</li>
   * <li>[5] = 接受动作筛选区域</li>
   * <li>[6] = 接受动作筛选区域</li>
   * <li>[7] = 接受动作筛选区域</li>
   * </ul>
   */
  short[] deterRange;
  
  /**
   * 动画信息列表
   * <ul>
   * <li>i = 区域序号</li>
   * <li>[i][0] = 图片序号</li>
   * <li>[i][1] = 变换类型</li>
   * <li>[i][2] = X坐标</li>
   * <li>[i][3] = Y坐标</li>
   * </ul>
   */
  short[][] animInfo;
  
  /**
   * 帧信息列表
   * <ul>
   * <li>i = 帧序号</li>
   * <li>[i][0] = 帧图片</li>
   * <li>[i][1] = 帧时长</li>
   * </ul>
   */
  short[][] frameInfo;
  
  /**
   * 检视信息(帧计数)列表
   */
  short[] inspectInfo;
  
  /**
   * Holds one entry per frame sequence and is allocated together with inspectInfo in readAnimData.
   */
  short[] dateInfo;
  
  /**
   * 移动数据
   */
  short[] moveInfo;
  
  /**
   * ID stays at -1 until readAnimData assigns the caller's image index.
   */
  public Anim() {
    this.ID = -1;
  }
  
  /**
   * Reads three blocks in order, each led by a count. First come source rectangles of 4 shorts
   * each. Next come animations, each with a part count, that many 4-short parts, then 8 collision
   * shorts. Last come frame sequences, each with a frame count, that many 2-short frames, then 4
   * move shorts.
   */
  public void readAnimData(DataInputStream inputstream, int ImageID)
      throws Exception {
    // The stored short is still read so the stream stays aligned, but the caller's ImageID is the
    // index that initPic uses.
    ID = inputstream.readShort();
    ID = ImageID;
    
    int imageQuantity = inputstream.readShort();
    this.animDetail = new short[(imageQuantity * 4)];
    for (int imageI = 0; imageI < this.animDetail.length; imageI++) {
      this.animDetail[imageI] = inputstream.readShort();
    }
    imageQuantity = inputstream.readShort();
    this.deterRange = new short[imageQuantity * 8];
    this.animInfo = new short[imageQuantity][];
    for (int animI = 0; animI < imageQuantity; animI++) {
      int actionCount = inputstream.readShort();
      this.animInfo[animI] = new short[actionCount * 4];
      for (int i = 0; i < this.animInfo[animI].length; i++) {
        this.animInfo[animI][i] = inputstream.readShort();
      }
      for (int i = 0; i < 8; i++) {
        this.deterRange[animI * 8 + i] = inputstream.readShort();
      }
    }
    imageQuantity = inputstream.readShort();
    this.inspectInfo = new short[imageQuantity];
    this.frameInfo = new short[imageQuantity][];
    this.dateInfo = new short[imageQuantity];
    this.moveInfo = new short[imageQuantity * 4];
    for (int frameI = 0; frameI < imageQuantity; frameI++) {
      short frameCount = inputstream.readShort();
      this.inspectInfo[frameI] = frameCount;
      // Frames are stored flat as pairs, so 3 frames give an array of 6 shorts.
      this.frameInfo[frameI] = new short[frameCount * 2];
      for (int i = 0; i < this.frameInfo[frameI].length; i++) {
        this.frameInfo[frameI][i] = inputstream.readShort();
      }
      for (int moveI = 0; moveI < 4; moveI++) {
        this.moveInfo[frameI * 4 + moveI] = inputstream.readShort();
      }
    }
  }
  
  boolean initPic() {
    m_imgObject = Game.img_Actor[ID];
    return true;
  }
  
  /**
   * Returns -1 for an out-of-range animation or frame. Otherwise it returns the second short of
   * the pair; for example, frameIndex 2 reads element 5.
   */
  public int getAnimDelay(final int animIndex, final int frameIndex) {
    if (animIndex < 0 || animIndex >= this.inspectInfo.length) {
      return -1;
    }
    if (frameIndex < 0 || frameIndex >= this.inspectInfo[animIndex]) {
      return -1;
    }
    return this.frameInfo[animIndex][frameIndex * 2 + 1];
  }
  
  /**
   * Uses the same bounds checks as getAnimDelay and returns the first short of the pair, such as
   * element 4 for frameIndex 2.
   */
  public int getAnimFrame(final int animIndex, final int frameIndex) {
    if (animIndex < 0 || animIndex >= this.inspectInfo.length) {
      return -1;
    }
    if (frameIndex < 0 || frameIndex >= this.inspectInfo[animIndex]) {
      return -1;
    }
    return this.frameInfo[animIndex][frameIndex * 2];
  }
  
  /**
   * Draws each 4-short part of animation animIndex by setting a clip window the size of the part.
   * The whole sheet is then drawn offset so that only the part's source rectangle shows inside
   * that window. The x and y arguments are the sprite's anchor on screen.
   */
  public void renderSprite(final int x, final int y, boolean flipX,
    boolean flipY, final int animIndex) {
    // 当前动作
    final short[] parts = this.animInfo[animIndex];
    // 纹理尺寸
    int imgWidth = this.m_imgObject.getWidth();
    int imgHeight = this.m_imgObject.getHeight();
    for (int partIndex = 0; partIndex < parts.length; partIndex += 4) {
      int detailIndex = parts[partIndex] * 4;
      int transform = parts[partIndex + 1];
      int srcX = this.animDetail[detailIndex];
      int srcY = this.animDetail[detailIndex + 1];
      int srcW = this.animDetail[detailIndex + 2];
      int srcH = this.animDetail[detailIndex + 3];
      // Trims rectangles that run past the sheet edge. For example, srcX 100 with srcW 40 on a
      // 120-wide sheet becomes srcW 20, and parts with nothing left are skipped.
      if (srcX + srcW > imgWidth) {
        srcW = imgWidth - srcX;
      }
      if (srcY + srcH > imgHeight) {
        srcH = imgHeight - srcY;
      }
      if (srcW <= 0 || srcH <= 0) {
        continue;
      }
      // 真实绘制坐标
      int dstX = x;
      int dstY = y;
      // Mirroring negates the part's offset and toggles bit 1 (or bit 2 for flipY) of the
      // transform, so an already-mirrored part flips back.
      if (flipX) {
        dstX -= parts[partIndex + 2];
        transform ^= 1;
      } else {
        dstX += parts[partIndex + 2];
      }
      if (flipY) {
        dstY -= parts[partIndex + 3];
        transform ^= 2;
      } else {
        dstY += parts[partIndex + 3];
      }
      int clipW;
      int clipH;
      // When bit 4 is set, width and height trade places on screen. The destination is also
      // shifted back by the rotated extent so the part stays anchored where it would be unrotated.
      if ((transform & 4) != 0) {
        if ((transform & 1) == 0) {
          dstX -= srcH;
        }
        if ((transform & 2) != 0) {
          dstY -= srcW;
        }
        clipW = srcH;
        clipH = srcW;
      } else {
        if ((transform & 1) != 0) {
          dstX -= srcW;
        }
        if ((transform & 2) != 0) {
          dstY -= srcH;
        }
        clipW = srcW;
        clipH = srcH;
      }
      // Remaps the source corner into the transformed sheet's coordinates. For case 1, a part at
      // srcX 10 and srcW 20 on a 120-wide sheet moves to 120-10-20 = 90. Any value outside 1 to 7
      // falls back to plain drawing.
      switch (transform) {
        case 1:
          srcX = imgWidth - srcX - srcW;
          break;
        case 2:
          srcY = imgHeight - srcY - srcH;
          break;
        case 3:
          srcX = imgWidth - srcX - srcW;
          srcY = imgHeight - srcY - srcH;
          break;
        case 4:
          int tmp = srcX;
          srcX = imgHeight - srcY - srcH;  //帧偏移.
          srcY = tmp;
          break;
        case 5:
          tmp = srcX;
          srcX = srcY;
          srcY = tmp;
          break;
        case 6:
          tmp = srcX;
          srcX = imgHeight - srcY - srcH;
          srcY = imgWidth - tmp - srcW;
          break;
        case 7:
          tmp = srcX;
          srcX = srcY;
          srcY = imgWidth - tmp - srcW;
          break;
        default:
          transform = 0;
          break;
      }

      // 绘制(纵向超出屏幕则跳过)
      if (dstY + clipH >= 0 && dstY < 320) {
        if (dstY < 0) {
          Variable.g2.setClip(dstX, 0, clipW, clipH - 0 + dstY);
          Variable.g2.clipRect(dstX, 0, clipW, clipH - 0 + dstY);
        } else if (dstY + clipH > 320) {
          Variable.g2.setClip(dstX, dstY, clipW, 320 - dstY);
          Variable.g2.clipRect(dstX, dstY, clipW, 320 - dstY);
        } else {
          Variable.g2.setClip(dstX, dstY, clipW, clipH);
          Variable.g2.clipRect(dstX, dstY, clipW, clipH);
        }
        if (transform == 0) {
          // Anchor 20 is TOP|LEFT in MIDP Graphics.
          Variable.g2.drawImage(this.m_imgObject, dstX - srcX, dstY - srcY, 20);
        } else {
          PAINT.King86DrawPic(Variable.g2, this.m_imgObject, dstX - srcX, dstY
            - srcY, transform);
        }
      }

      // In debug mode, outlines the first collision box of this animation, from corner [0],[1] to
      // [2],[3] relative to the anchor, and prints the ID above the anchor. This runs once per
      // part.
      if (Game.Debug) {
      	Variable.g2.setClip(0, 0, 240, 320);
      	Variable.g2.setColor(0xff00);
      	Variable.g2.drawRect(
      	                    x+deterRange[animIndex*8+0] , y+deterRange[animIndex*8+1], 
      	                       -deterRange[animIndex*8+0]  + deterRange[animIndex*8+2] , -deterRange[animIndex*8+1]  + deterRange[animIndex*8+3] );
      	
      	Variable.g2.setColor(0xff0000);
      	
      	Variable.g2.drawString(""+ID, x,  y  , Graphics.BOTTOM | Graphics.HCENTER);
      	
      }
      
    }
  }
  
  
  void showSpriteOther(Actor act) {
    showName(act);
    showSubHP();
  }
  
  void showStory(Actor act) {
    
  }
  
  /**
   * Only runs in battle and only for an ActorType that indexes EnemyName. Xpos >> 8 drops 8
   * fraction bits, so 2560 gives 10, and the camera is then subtracted to get the screen position.
   */
  void showName(Actor act) {
    if (!Variable.Battle) {
      return;
    }
    
    if (act.ActorType < 0 || act.ActorType >= GameData.EnemyName.length) {
      return;
    }
    
    final int x = (act.Xpos >> 8) - Variable.CameraX;
    final int y = (act.Ypos >> 8) - Variable.CameraY;
    
    if (GameData.EnemyName[act.ActorType] != null) {
      TextUtil.renderTextFull2(Variable.g2, GameData.EnemyName[act.ActorType], //名字
      x, y + act.s_iSnailY, 0xffffff, Graphics.BOTTOM | Graphics.HCENTER);
    }
    
  }
  
  /**
   * <LI>[0][0] = X坐标
   * <LI>[0][1] = Y坐标
   * <LI>[0][2] = 帧序号
   * <LI>[0][3] = 数字(HP/MAX)
   * <LI>[0][4] = 文件类型
   * <li>[0][5] = 主开关
   */
  int[][] SubHP = new int[15][6];
  int SubCount = 0;
  
  /**
   * Claims the slot at SubCount only if it is free; if that slot is still busy, the number is
   * dropped and SubCount stays put. The position is stored in screen space at request time, 6
   * pixels above y, and it wraps to slot 0 after the last slot.
   */
  void setshowSubHP(int x, int y, int hp, boolean Max) {
    if (SubCount >= SubHP.length) {
      SubCount = 0;
    }
    if (SubHP[SubCount][5] == 0) {
      SubHP[SubCount][0] = x - Variable.CameraX;
      SubHP[SubCount][1] = y - Variable.CameraY - 6;
      SubHP[SubCount][2] = 0;
      SubHP[SubCount][3] = hp;
      SubHP[SubCount][4] = Max ? 1 : 0;
      SubHP[SubCount][5] = 1;
      SubCount++;
    }
  }
  
  /**
   * Works like setshowSubHP but tags the slot as type 2.
   */
  void setshowADDHP(int x, int y, int hp) {
    if (SubCount >= SubHP.length) {
      SubCount = 0;
    }
    if (SubHP[SubCount][5] == 0) {
      SubHP[SubCount][0] = x - Variable.CameraX;
      SubHP[SubCount][1] = y - Variable.CameraY - 6;
      SubHP[SubCount][2] = 0;
      SubHP[SubCount][3] = hp;
      SubHP[SubCount][4] = 2;
      SubHP[SubCount][5] = 1;
      SubCount++;
    }
  }
  
  /**
   * Works like setshowSubHP but tags the slot as type 3.
   */
  void setshowADDMP(int x, int y, int mp) {
    if (SubCount >= SubHP.length) {
      SubCount = 0;
    }
    if (SubHP[SubCount][5] == 0) {
      SubHP[SubCount][0] = x - Variable.CameraX;
      SubHP[SubCount][1] = y - Variable.CameraY - 6;
      SubHP[SubCount][2] = 0;
      SubHP[SubCount][3] = mp;
      SubHP[SubCount][4] = 3;
      SubHP[SubCount][5] = 1;
      SubCount++;
    }
  }
  
  void cleanSubHP() {
    for (int i = 0; i < SubHP.length; i++) {
      SubHP[i][5] = 0;
      SubCount = 0;
    }
  }
  
  /**
   * Each call advances every live slot by one tick and frees it after ten calls. Type 1 draws a
   * backdrop under the number, with its top piece shown only for the first 3 ticks. Types 0, 2 and
   * 3 rise over time instead.
   */
  void showSubHP() {
    if (SubCount == 0 && Variable.Battle) {
      return;
    }
    for (int i = 0; i < SubHP.length; i++) {
      if (SubHP[i][5] == 1) {
        if (SubHP[i][4] == 1) {
          if (SubHP[i][2] < 3) {
            PAINT.drawPic(Variable.g2, Game.img_numflash,
              SubHP[i][0] - 39 - 11, SubHP[i][1] - 33 - 12, 77, 33, 0, 0);
          }
          PAINT.drawPic(Variable.g2, Game.img_numflash, SubHP[i][0] - 39,
            SubHP[i][1] - 24 + 2 - 12, 77, 24, 0, 33);
          PAINT.showNum(Variable.g2,  Game.img_num[2], SubHP[i][3], SubHP[i][0],
            SubHP[i][1] - 19, 17, 19, 2);
        } else {
          final int[] FrameOfest = { 0, 8, 12, 14, 16 };
          // Rise is tick / 2 into FrameOfest; for example, tick 7 gives index 3, which lifts the
          // number 14 pixels. Ticks 0 to 9 map to indexes 0 to 4, which matches the array's five
          // entries.
          final int Frame = SubHP[i][2] / 2;
          if (SubHP[i][4] == 0) {
            PAINT.showNum(Variable.g2,  Game.img_num[2], SubHP[i][3], SubHP[i][0],
              SubHP[i][1] - 19 - FrameOfest[Frame], 17, 19, 2);
          } else if (SubHP[i][4] == 2) {
            PAINT.showNum(Variable.g2,  Game.img_num[1], SubHP[i][3], SubHP[i][0],
              SubHP[i][1] - 19 - FrameOfest[Frame], 17, 19, 2);
          } else if (SubHP[i][4] == 3) {
            PAINT.showNum(Variable.g2,  Game.img_num[3], SubHP[i][3], SubHP[i][0],
              SubHP[i][1] - 19 - FrameOfest[Frame], 17, 19, 2);
          }
        }
        SubHP[i][2]++;
        if (SubHP[i][2] >= 10) {
          SubHP[i][2] = 0;
          SubHP[i][5] = 0;
        }
      }
    }
  }
  
}
