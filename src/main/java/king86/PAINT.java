/*
 * Static drawing helpers for a 240x320 MIDP screen: clipped blits of whole images or
 * sub-rectangles (optionally mirrored or rotated through DirectGraphics), bitmap digit strings,
 * alpha-blended rectangles, a grayscale converter, and recoloring of paletted PNGs by patching the
 * PLTE chunk and its CRC before decoding. The fade, logo and screen-transition animations are
 * state machines kept in static counters. Each call draws one frame and returns a boolean that
 * reports progress. For transitions, setScreenClose or setScreenOpen copies a row of effectTable
 * into effectParams. drawEffect is then called once per frame and dispatches to one effect method;
 * all effect methods share the EffectConut counter. Several blit helpers leave the clip at the
 * full screen, not at whatever the caller had set.
 */
package king86;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every member is static, and the clip resets hard-code the full 240x320 screen as the drawing
 * area.
 */
public final class PAINT {

    /**
     * The clip is the destination window, and the image is shifted so that its pixel (dx,dy) lands
     * at (x,y). For example, x=10, y=20, dx=32, dy=0 draws the image at (-22,20), so columns
     * 32..32+w-1 show through the window.
     */
    public static final void drawPic(Graphics g, Image pic, int x, int y, int w, int h, int dx, int dy) {
        int offX = dx; // offset
        int offY = dy;
        int clipW = w; // width
        int clipH = h;
        g.setClip(x, y, clipW, clipH);
        g.drawImage(pic, x - offX, y - offY, g.TOP | g.LEFT);
        // Resets the clip to the whole screen rather than restoring the caller's clip.
        clip(g, 0, 0, 240, 320);
    }

    /**
     * 按水平翻转方式画图片
     *
     * @param g
     * @param pic
     * @param x
     * @param y
     * @param w 显示的宽度
     * @param h 显示的高度
     * @param dx 显示图片当前坐标X
     * @param dy 显示图片当前坐标Y
     */
    public static final void drawDirectPic(Graphics g, Image pic, int x, int y, int w, int h, int dx, int dy) {
        int offX = dx; // offset
        int offY = dy;
        int clipW = w; // width
        int clipH = h;
        // The flip applies to the whole image before it is placed. The clip then selects the
        // window, so dx,dy index into the mirrored picture.
        int flags = DirectGraphics.FLIP_HORIZONTAL;
        g.setClip(x, y, clipW, clipH); // 裁剪范围
        DirectGraphics dg = DirectUtils.getDirectGraphics(g); // 得到DirectGraphics
        dg.drawImage(pic, x - offX, y - offY, g.TOP | g.LEFT, flags);
        clip(g, 0, 0, 240, 320);
    }

    /**
     * Codes 1 to 7 are mapped onto DirectGraphics manipulation flags, and any other code means no
     * transform. The int parameter is reused to hold the flags. No clip is set here, so drawing is
     * limited by whatever clip is current.
     */
    public static final void King86DrawPic(Graphics g, Image pic, int x, int y, int type) {
        switch (type) {
            case 1:
                type = DirectGraphics.FLIP_HORIZONTAL;
                break;
            case 2:
                type = DirectGraphics.FLIP_VERTICAL;
                break;
            case 3:
                type = DirectGraphics.ROTATE_180;
                break;
            case 4:
                type = DirectGraphics.ROTATE_270;
                break;
            case 5:
                type = DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.ROTATE_270;
                break;
            case 6:
                type = DirectGraphics.FLIP_VERTICAL | DirectGraphics.ROTATE_270;
                break;
            case 7:
                type = DirectGraphics.ROTATE_90;
                break;
            default:
                type = 0;
                break;
        }
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        dg.drawImage(pic, x, y, g.TOP | g.LEFT, type);
    }

    
    /**
     * 画矩形范围图像
     * @param g
     * @param src 
     * @param src_x
     * @param src_y
     * @param width
     * @param height
     * @param dst_x
     * @param dst_y
     */
    public static final void drawRegion(Graphics g, Image src, int src_x, int src_y, int width, int height, int dst_x, int dst_y) {
        // clipRect intersects with the current clip, unlike setClip, so the copied region can
        // never spill outside the caller's clip. The saved clip is put back afterwards.
        try {
            //保存当前的cilp 区域
            int cx = g.getClipX();
            int cy = g.getClipY();
            int cw = g.getClipWidth();
            int ch = g.getClipHeight();

            //设置cilp区域
            g.clipRect(dst_x, dst_y, width, height);
            //画这部分图像
            g.drawImage(src, dst_x - src_x, dst_y - src_y, g.TOP | g.LEFT);
            //恢复保存的cilp区域
            g.setClip(cx, cy, cw, ch);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the calls above is caught and not rethrown. In that
            // case the clip restore above it may not have run.
            int i = 0;
            i = i + 1;
        }
    }

    public static final void drawPicFull(Graphics g, Image pic, int i, int j) {
        // A null image is silently skipped.
        if (pic == null) {
            return;
        }
        int x = i;
        int y = j;
        int clipW = pic.getWidth();
        int clipH = pic.getHeight();
        // The clip equals the image bounds, so the full image is drawn and nothing around it is
        // touched.
        g.setClip(x, y, clipW, clipH);
        g.drawImage(pic, i, j, g.TOP | g.LEFT);
        clip(g, 0, 0, 240, 320);
    }

    /**
     * 显示多数字字符：长度不超过8
     *
     * @param g
     * @param image
     * @param num
     * @param x
     * @param y
     * @param w
     * @param h
     * @param align 1=右对齐,2=居中对齐；
     */
    public static final void showNum(Graphics g, Image image, int num, int x, int y, int w, int h, int align) {
        // i ends as the count of digits to draw, with leading zeros trimmed but never fewer than
        // one digit.
        int i = 8;
        // Values outside 0..99999999 are shown as 0.
        if (num > 99999999 || num < 0) {
            num = 0;
        }
        int baseY = y;
        int[] is = new int[8];
        // is[k] holds the decimal digit of weight 10^k. For 305, is[0]=5, is[1]=0, is[2]=3, and
        // the rest are 0.
        is[7] = (num / 10000000) % 10;
        is[6] = (num / 1000000) % 10;
        is[5] = (num / 100000) % 10;
        is[4] = (num / 10000) % 10;
        is[3] = (num / 1000) % 10;
        is[2] = (num / 100) % 10;
        is[1] = (num / 10) % 10;
        is[0] = num % 10;

        // Scans down from the top digit while it is zero. For 305 it stops at i=3, and for 0 it
        // stops at i=1, which draws a single "0".
        while (i > 1) {
            if (is[i - 1] > 0) {
                break;
            }
            i -= 1;
        }
        switch (align) {
            case 0:
                break;

            case 1:
                // Right alignment makes the last digit end at x. For three digits of width w, the
                // first digit starts at x-3w.
                x -= (w * i);
                break;

            case 2:
                // align is 2 here, so this centers the number on x, for example x - 3w/2 for three
                // digits.
                x -= w * i / align;
                break;
        }
        int baseX = x;
        int j = 0;
        while (j < i) {
            g.setClip(x + j * w, y, w, h);
            // The image is a strip of glyphs 0..9, each w wide. Offsetting by the digit value
            // lines up glyph d with cell j. For j=0 and d=3, the image is drawn at baseX-3w, so
            // glyph 3 appears at baseX.
            g.drawImage(image, baseX + (j - is[i - 1 - j]) * w, baseY,
                    g.TOP | g.LEFT);
            ++j;
        }
        clip(g, 0, 0, 240, 320);
    }

    public static final void ARGBfillRect(Graphics g, int RectX, int RectY, int RectWidth, int RectHeight, int ARGBColor) {
        if (RectWidth <= 0 || RectHeight <= 0) {
            return;
        }

        // A fully opaque color takes the plain fill path. A color with a zero alpha byte falls
        // through both branches, so nothing is drawn.
        if ((ARGBColor & 0xff000000) == 0xff000000) {
            g.setColor(ARGBColor);
            g.fillRect(RectX, RectY, RectWidth, RectHeight);

        } else if ((ARGBColor & 0xff000000) != 0) {
            // Translucent colors need a per-pixel ARGB buffer of width*height ints, which is 76800
            // for a full screen, allocated on each call.
            int[] ARGB = new int[RectWidth * RectHeight];
            ARGB[0] = ARGBColor;
            int TempPos = 1;
            // Fills the buffer by doubling: each arraycopy duplicates the already filled prefix.
            // For a length of 10, the copies are 1, 2, 4 and then a trimmed 2, reaching 10 in four
            // calls.
            while (TempPos < ARGB.length) {
                int TempLen = TempPos;
                if (TempPos + TempLen > ARGB.length) {
                    TempLen = ARGB.length - TempPos;
                }
                System.arraycopy(ARGB, 0, ARGB, TempPos, TempLen);
                TempPos += TempLen;
            }
            // The final true makes drawRGB blend using the alpha byte instead of copying it.
            g.drawRGB(ARGB, 0, RectWidth, RectX, RectY, RectWidth, RectHeight, true);
        }
    }

    /**
     * shadowState and shadowFrame hold Shadow's progress between calls, and Frame holds
     * showKing86's step. They persist across calls and are cleared only when a sequence finishes.
     */
    static int shadowState = 0, shadowFrame = 0, Frame;

    /**
     * Draws one frame of a black full-screen fade per call and returns true when the sequence
     * ends. set_temp is added to the state, so a caller can start at a later stage. State 0 fades
     * the overlay out, state 1 waits, state 2 fades it back in, and state 3 draws opaque black and
     * resets.
     */
    public static final boolean Shadow(Graphics g, boolean finash, int set_temp, int set_frame_spedd) {
        switch (shadowState + set_temp) {
            case 0:
                // Both alpha nibbles are set to 15-shadowFrame, so the alpha byte runs from 0xFF
                // at frame 0 to 0x00 at frame 15.
                ARGBfillRect(g, 0, 0, 240, 320, 0x00000000
                        | ((15 - (shadowFrame)) << 24 << 4)
                        | ((15 - (shadowFrame)) << 24));

                if ((shadowFrame) >= 15) {//effect frame 15
                    shadowFrame = 0;
                    shadowState++;
                } else {
                    shadowFrame += set_frame_spedd;
                }
                break;

            case 1:
                // Advances only when Common.SleepTime(6) reports true. With finash false, the
                // sequence ends here after the fade-out and the state is reset for reuse.
                if (Common.SleepTime(6)) {
                    if (!finash) {
                        shadowState = 0;
                        return true;
                    }
                    shadowState++;
                }
                break;

            case 2:
                // This is the reverse ramp: alpha rises from 0x00 at frame 0 to 0xFF at frame 15.
                ARGBfillRect(g, 0, 0, 240, 320, 0x00000000
                        | ((shadowFrame) << 24 << 4) | ((shadowFrame) << 24));
                if (((shadowFrame)) >= 15) {//effect frame 15
                    shadowFrame = 0;
                    shadowState++;
                } else {
                    shadowFrame += set_frame_spedd;
                }
                break;

            case 3:
                // shadowFrame was reset to 0 on leaving state 2, so this draws fully opaque black
                // before the reset.
                ARGBfillRect(g, 0, 0, 240, 320, 0x00000000
                        | ((15 - (shadowFrame)) << 24 << 4)
                        | ((15 - (shadowFrame)) << 24));
                shadowState = 0;
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Clears the screen, then shows one step of the logo animation chosen by Frame, and returns
     * true after step 13. Frame 0 and values above 13 draw only the cleared background.
     */
    public static final boolean showKing86(Graphics g, Image img) {
        clearRect(g, 0xeae9e9);//240,320 clear    
        int x = 69, y = 138; //logo
        switch (Frame) {
            case 1:
                // Each step clips a window and offsets the image so that a different sub-rectangle
                // of img shows through it.
                g.setClip(x - 44 - 35, y - 50 + 21, 67, 69);
                g.drawImage(img, x - 44 - 35, y - 50 + 21, g.TOP | g.LEFT);
                break;

            case 2:
                g.setClip(x - 8 - 29, y - 50 + 21, 67, 69);
                g.drawImage(img, x - 8 - 29, y - 50 + 21, g.TOP | g.LEFT);
                break;

            case 3:
                g.setClip(x - 10 - 18, y - 49 + 19, 67, 69);
                g.drawImage(img, x - 10 - 18 - 67, y - 49 + 19, g.TOP | g.LEFT);
                break;

            case 4:
                g.setClip(x - 10 - 18, y - 49 + 19, 67, 69);
                g.drawImage(img, x - 10 - 18 - 135, y - 49 + 19, g.TOP | g.LEFT);
                break;
            case 5:
                g.setClip(x - 16, y - 50 + 30, 48, 47);
                g.drawImage(img, x - 16, y - 50 + 30 - 70, g.TOP | g.LEFT);
                break;
            case 6:
                g.setClip(x - 6, y - 50 + 42, 108, 50);
                g.drawImage(img, x - 6 - 48, y - 50 + 42 - 70, g.TOP | g.LEFT);
                break;
            case 7:
                g.setClip(x - 2, y - 50 + 48, 104, 46);
                g.drawImage(img, x - 2, y - 50 + 48 - 122, g.TOP | g.LEFT);
                break;
            case 8:
            // Steps 8 to 13 all show the same final picture, which holds it on screen for several
            // ticks.
            case 9:
            case 10:
            case 11:
            case 12:
                g.setClip(x, y - 50 + 50, 102, 44);
                g.drawImage(img, x - 103 - 1, y - 50 + 50 - 122, g.TOP | g.LEFT);
                break;
            case 13:
                g.setClip(x, y - 50 + 50, 102, 44);
                g.drawImage(img, x - 103 - 1, y - 50 + 50 - 122, g.TOP | g.LEFT);
                // Resetting here lets the next call play the sequence from the start.
                Frame = 0;
                return true;
            default:
                break;
        }
        // Frame advances only when Common.SleepTime(2) reports true, so frames can repeat across
        // calls.
        if (Common.SleepTime(2)) {
            Frame++;
        }
        return false;
    }

    /**
     * 清屏
     *
     * @param g
     * @param col
     */
    public static final void clearRect(Graphics g, int col) {
        // The clip is widened first so the fill covers the whole screen whatever clip was set
        // before.
        g.setClip(0, 0, 240, 320);
        g.setColor(col);
        g.fillRect(0, 0, 240, 320);
    }

    /**
     * 设置剪切区域
     */
    public static final void clip(Graphics g, int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    /**
     * Same as clip(g,0,0,240,320).
     */
    public static final void clip(Graphics g) {
        g.setClip(0, 0, 240, 320);
    }

    /**
     * 绘制对话框
     */
    public static final void renderBox(Graphics g, int x, int y, int w, int h, int c1, int c2) {
        // An x of -1 means center horizontally. For example, w=200 gives x=(240-200)>>1=20.
        if (x == -1) {
            x = (240 - w) >> 1;
        }
        clip(g);
        g.setColor(c1);
        g.fillRect(x, y, w, h);
        g.setColor(c2);
        // Filling c2 inset by one pixel over the c1 fill leaves a 1-pixel border in c1.
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
    }

    /**
     * 转换成灰度图像，失败时返回原图
     *
     * @param image
     * @return
     */
    public static Image getGrayImage(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] raw = null;
        try {
            raw = new int[width * height];
            image.getRGB(raw, 0, width, 0, 0, width, height);

            int len = raw.length;
            for (int i = 0; i < len; i++) {
                int color = raw[i], alpha, red, blue, green;

                // Alpha is kept as is, and the gray level is the largest of R, G and B rather than
                // a weighted average. For example, 0x8030A050 becomes 0x80A0A0A0.
                alpha = (color >> 24) & 0xff;
                red = (color & 0xff0000) >> 16;
                green = (color & 0xff00) >> 8;
                blue = (color & 0xff);

                // 取R、G、B中的最大值作为灰度
                int max = 0;
                if (red > green) {
                    max = red;
                } else {
                    max = green;
                }
                if (max <= blue) {
                    max = blue;
                }

                red = green = blue = max;

                // The fields do not overlap, so adding them equals OR-ing them.
                color = (alpha << 24) + (red << 16) + (green << 8) + blue;
                raw[i] = color;
            }

            return Image.createRGBImage(raw, width, height, true);
        } catch (Exception e) {
            e.printStackTrace();
            return image;
        }
    }

    /**
     * @param originalColors 原调色板中的颜色
     * @param palettedColors 新的颜色
     */
    public static Image getPalettedImage(String str, int length, int[] originalColors, int[] palettedColors) {
        // Reads the raw PNG bytes, so the caller must know the resource's byte length. A failed
        // read gives null.
        byte[] data = ImageToDate(str, length);
        if (data == null) {
            return null;
        }
        byte[] tempData = new byte[data.length];
        System.arraycopy(data, 0, tempData, 0, data.length);// 复制一份数据

        Image img = null;
        int[] parameter = new int[3];

        // 查找图片调色板
        findPalette(tempData, parameter);

        // 替换颜色
        for (int i = 0; i < originalColors.length; i++) {
            replacePaletteColor(tempData, parameter, originalColors[i], palettedColors[i]);
        }

        // 写入新的checksum
        writeChecksum(tempData, parameter);

        // 从字节流生成图片
        try {
            img = Image.createImage(tempData, 0, data.length);
        } catch (Exception e) {
            // A decode failure is printed and null is returned.
            System.out.println("getPalettedImage  &&  " + e.toString());
        }
        return img;
    }

    /**
     * 资源图片转成byte []
     *
     * @param str
     * @param leng
     * @return
     */
    public static byte[] ImageToDate(String str, int leng) {
        try {
            byte date[] = new byte[leng];
            // "s".getClass() is String.class, so the leading slash resolves the name from the root
            // of the application's resources.
            InputStream i = "s".getClass().getResourceAsStream("/" + str + ".png");
            // Exactly leng bytes are requested into the new buffer through DAET.READ_DETAIL_DATE.
            DAET.READ_DETAIL_DATE(i, date, 0, leng);
            i.close();
            return date;
        } catch (Exception ex) {
            System.out.println("ImageToDate  &&  " + ex.toString());
        }
        return null;
    }

    /**
     * 查找图片的调色板，把调色板在byte数组中起始位置、结束位置和颜色总数写入info
     *
     * @param data
     * @param info
     */
    private static void findPalette(byte[] data, int[] info) {
        // Skips the 8-byte PNG signature. Each chunk is a 4-byte length, a 4-byte type, the data,
        // and a 4-byte CRC.
        int offset = 8;// 从第8个字节开始
        int chunkLen = 0;
        // 一个个trunk开始查看，直到找到PLTE trunk
        while (!(data[offset + 4] == 80 && data[offset + 5] == 76 && data[offset + 6] == 84 && data[offset + 7] == 69)) {
            chunkLen = readInt(data, offset);
            // Jumps over the length and type fields, the data, and the CRC to reach the next
            // chunk.
            offset += 8 + chunkLen + 4;
        }
        chunkLen = readInt(data, offset);
        info[2] = chunkLen / 3;// 调色板中颜色总数。一个颜色由三个byte组成。
        info[0] = offset + 8;// 调色板起始位置．+8是为去掉trunk的头8个byte
        // info[0] is the first palette byte, info[1] is the CRC that follows the data, and info[2]
        // is the number of RGB triples.
        info[1] = offset + 8 + chunkLen;// 调色板结束位置，即crc的位置。
    }

    /**
     * 从一个数组中读取4个字节形成一个int类型
     *
     * @param data 存放数据的数组
     * @param offset 起始位置
     * @return
     */
    private static int readInt(byte[] data, int offset) {
        // Big-endian, as PNG stores lengths. For example, bytes 00 00 00 0C give 12.
        return ((data[offset] & 0xFF) << 24) + ((data[offset + 1] & 0xFF) << 16) + ((data[offset + 2] & 0xFF) << 8) + (data[offset + 3] & 0xFF);
    }

    /**
     * 将byte中的一个颜色替换成另一个
     *
     * @param data byte数据，一般是图片数据
     * @param info 查找图片调色板的结果
     * @param oldColor 原颜色
     * @param newColor 新颜色
     */
    private static void replacePaletteColor(byte[] data, int[] info, int oldColor, int newColor) {
        byte rr = (byte) ((oldColor >> 16) & 0xFF);// R
        byte gg = (byte) ((oldColor >> 8) & 0xFF);// G
        byte bb = (byte) (oldColor & 0xFF);// B

        int i = 0;
        int offset = info[0];
        int temp = 0;
        // Both sides are signed bytes, so comparing them matches whole 0..255 components
        // correctly.
        while (i < info[2]) {
            if (rr == data[offset] && gg == data[offset + 1] && bb == data[offset + 2]) {
                data[offset] = (byte) ((newColor >> 16) & 0xFF);
                data[offset + 1] = (byte) ((newColor >> 8) & 0xFF);
                data[offset + 2] = (byte) (newColor & 0xFF);
                // Stops at the first match, so duplicate palette entries beyond it keep their old
                // color.
                break;
            }
            i++;
            offset += 3;//每个颜色占3字节
        }
    }

    /**
     * 写入checksum，保证更改颜色后图片正常加载
     *
     * @param data
     * @param info
     */
    private static void writeChecksum(byte[] data, int[] info) {
        // The CRC covers the 4 type bytes and the data, which is why the range starts 4 bytes
        // before info[0]. Its length is count*3+4.
        int checksum = crc32(data, info[0] - 4, info[2] * 3 + 4);// 计算新的crc校验值
        // 修改原来的crc校验值
        data[info[1]] = (byte) ((checksum >> 24) & 0xFF);
        data[info[1] + 1] = (byte) ((checksum >> 16) & 0xFF);
        data[info[1] + 2] = (byte) ((checksum >> 8) & 0xFF);
        data[info[1] + 3] = (byte) (checksum & 0xFF);
    }

    /**
     * Java版的计算CRC校验值的函数
     *
     * @param buf
     * @param off
     * @param len
     * @return
     */
    private static int crc32(byte[] buf, int off, int len) {
        // Standard reflected CRC-32 with polynomial 0xEDB88320, an all-ones start value and a
        // final inversion. The 256-entry table is rebuilt on every call.
        int c = 0xFFFFFFFF;
        int n = 0;
        int k = 0;
        int xx = 0;
        int[] crc_table = new int[256];
        // 生成crc表
        for (n = 0; n < 256; n++) {
            xx = n;
            k = 0;
            do {
                if ((xx & 1) == 1) {
                    xx = 0xEDB88320 ^ (xx >>> 1);
                } else {
                    xx = xx >>> 1;
                }
                k++;
            } while (k < 8);
            crc_table[n] = xx;
        }
        for (n = off; n < len + off; n++) {
            // buf[n] is sign-extended, but the &0xFF after the XOR keeps only the low 8 bits, so
            // the index stays in 0..255.
            c = crc_table[(c ^ buf[n]) & 0xFF] ^ (c >>> 8);
        }
        return c ^ 0xFFFFFFFF;
    }

    /**
     * 正弦竖波效果
     *
     * @param g
     * @param i
     * @param x
     * @param y
     * @param h 截取图像的部分宽度
     * @param w 图像波动幅度
     * @param D 波长
     * @param o
     */
    public static final void drawSinV(Graphics g, Image i, int x, int y, int h, int w, int D, int o) {
        // Takes a centered vertical band h pixels wide: tempi is its left edge in the image.
        int tempi = (i.getWidth() - h) >> 1;
        for (int x2 = 0; x2 < i.getHeight(); x2++) {
            // Draws the band one row at a time, shifting each row sideways by Common.sin of the
            // phase (row-o)*360/D scaled by w. D rows therefore span a full 360 cycle, and
            // changing o between frames moves the wave.
            drawRegion(g, i, tempi, x2, h, 1, x + tempi + ((Common.sin(((x2 - o) * 360 / D) << 6) * w) >> 6), y + x2);
        }
    }

    /**
     * 正弦横波效果
     *
     * @param g
     * @param i
     * @param x
     * @param y
     * @param w 截取图像的部分高度
     * @param h 图像波动幅度
     * @param D 波长
     * @param o
     */
    public static final void drawSinH(Graphics g, Image i, int x, int y, int w, int h, int D, int o) {
        // The horizontal counterpart: a centered horizontal band w pixels tall, drawn one column
        // at a time and shifted vertically.
        int tempi = (i.getHeight() - w) >> 1;
        for (int y2 = 0; y2 < i.getWidth(); y2++) {
            drawRegion(g, i, y2, tempi, 1, w, x + y2, y + tempi + ((Common.sin(((y2 - o) * 360 / D) << 6) * h) >> 6));
        }
    }

    /**
     * effectRunning is passed on to runEffect as its isOn flag, and effectIsIn chooses the
     * direction.
     */
    private static boolean effectRunning = false;
    private static boolean effectIsIn = true;
    /**
     * Layout is {type, x, y, width, height, color, speed, unitSize}, which matches the argument
     * order runEffect receives from drawEffect.
     */
    private static int[] effectParams = {0, 0, 0, 240, 320, 0, 1, 20};

    /**
     * 场景特效初始化
     *
     * @param isIn 方向
     * @param type 效果类型
     * @param color 效果颜色
     * @param speed 速度
     * @param unitSize 步幅
     */
    public static void initEffect(boolean isIn, int type, int color, int speed, int unitSize) {
        // Besides copying the arguments, resets the area to the full 240x320 screen.
        effectRunning = true;
        effectIsIn = isIn;
        effectParams[0] = type;
        effectParams[1] = 0;
        effectParams[2] = 0;
        effectParams[3] = 240;
        effectParams[4] = 320;
        effectParams[5] = color;
        effectParams[6] = speed;
        effectParams[7] = unitSize;
    }

    /**
     * Each row is {type, color, speed, unitSize} passed to initEffect. For example, {8,0,10,4} is
     * a black circle effect with four 90° sectors advancing 10° per frame.
     */
    private static int[][] effectTable = {
    	{0, 0, 2, 20},
        {1, 0, 2, 20},
        {2, 0, 2, 20},
        {3, 0, 2, 20},
        {4, 0, 2, 30},
        {5, 0, 2, 30},
        {6, 0, 2, 30},
        {7, 0, 20, 0},
        {8, 0, 10, 4}, 
        {8, 0, 8, 6},};
    private static int effectIndex = 0;

    /**
     * 场景特效初始化:打开
     */
    public static void setScreenOpen() {
        // Reuses the effectIndex chosen by the last setScreenClose, so the opening matches the
        // preceding closing.
        initEffect(true, effectTable[effectIndex][0], effectTable[effectIndex][1], effectTable[effectIndex][2], effectTable[effectIndex][3]);
    }

    /**
     * 场景特效初始化:关闭
     */
    public static void setScreenClose() {
        // Picks a row with Common.getRandom(effectTable.length).
        effectIndex = Common.getRandom(effectTable.length);
        initEffect(false, effectTable[effectIndex][0], effectTable[effectIndex][1], effectTable[effectIndex][2], effectTable[effectIndex][3]);
    }

    /**
     * 场景特效执行
     *
     * @param g
     * @return
     */
    public static boolean drawEffect(Graphics g) {
        // Draws one frame and returns true while the effect is still running. effectRunning is not
        // updated here and EffectConut is reset on finish, so calling again after false replays
        // the effect from the start.
        return runEffect(g, effectRunning, effectIsIn, effectParams[0], effectParams[1], effectParams[2], effectParams[3], effectParams[4], effectParams[5], effectParams[6], effectParams[7]);
    }

    /**
     * 场景特效执行
     *
     * @param g
     * @param isOn 开始标志
     * @param isIn 方向
     * @param type 效果类型
     * @param x
     * @param y
     * @param w
     * @param h
     * @param colorn
     * @param speed 速度
     * @param unitSize 步幅
     * @return
     */
    private static boolean runEffect(Graphics g, boolean isOn, boolean isIn, int type, int x, int y, int w, int h, int colorn, int speed, int unitSize) {
        // An unknown type draws nothing and keeps returning isOn unchanged.
        switch (type) {
            case 0: //horizontal rows
                isOn = effectRowsV(g, x, y, w, h, unitSize, speed, colorn, isIn, isOn);
                break;
            case 1: //vertical direction effect
                isOn = effectColsH(g, x, y, w, h, unitSize, speed, colorn, isIn, isOn);
                break;
            case 2: //HORIZONTAL DIRECTION EFFECT
                isOn = effectBarsH(g, x, y, w, h, unitSize, speed, colorn, isIn, isOn);
                break;
            case 3: //vertical bars
                isOn = effectBarsV(g, x, y, w, h, unitSize, speed, colorn, isIn, isOn);
                break;
            case 4: //GRID SQUARE
                isOn = effectGridSquares(g, x, y, w, h, unitSize, speed, colorn, isIn, isOn);
                break;
            case 5: //SQUARES, COLUMN BY COLUMN
                isOn = effectDiamonds(g, x, y, w, h, 0, unitSize, speed, colorn, isIn, isOn);
                break;
            case 6: //SQUARES, ROW BY ROW
                isOn = effectDiamonds(g, x, y, w, h, 1, unitSize, speed, colorn, isIn, isOn);
                break;
            case 7: //verblassung
                isOn = effectFade(g, x, y, w, h, speed, colorn, isIn, isOn);
                break;
            case 8://CIRCULO REPRODUCIENDOSE
                isOn = effectCircle(g, x, y, w, h, unitSize, speed, colorn, isIn, isOn);
                break;

        }
        return isOn;
    }
    /**
     * Frame counter shared by every effect. Each effect resets it to 0 when it finishes, so
     * starting a new effect before the previous one ends carries over its count.
     */
    static int EffectConut = 0;

    /**
     * dimencion de las filas
     */
    private static boolean effectRowsV(Graphics g, int X, int Y, int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed, int color, boolean isIn, boolean isOn) {
        if (isOn) {
            // The area is cut into HEIGHT_GAME/unitSize horizontal strips of unitSize.
            int row = HEIGHT_GAME / unitSize;
            int H = 0;
            if (isIn) {
                // With table row {0,0,2,20}, 16 strips have their fill height shrink 20, 18, …, 0
                // over counts 0..10 when opening, or grow when closing.
                H = (unitSize - EffectConut * speed);
            } else {
                H = EffectConut * speed;
            }
            g.setClip(X, Y, WIDTH_GAME, HEIGHT_GAME);
            for (int i = 0; i < row; i++) {
                fillRect(g, X, Y + i * unitSize, WIDTH_GAME, H, color);
            }
            // Ends on the first frame where count*speed reaches unitSize. That is count 10 for the
            // row above, so 11 frames are drawn.
            if (EffectConut * speed < unitSize) {
                EffectConut++;
            } else {
                EffectConut = 0;
                isOn = false;
            }
        }
        return isOn;
    }

    /**
     * wertikale richtungseffekt.
     */
    private static boolean effectColsH(Graphics g, int X, int Y, int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed, int color, boolean isIn, boolean isOn) {
        if (isOn) {
            // Same scheme as effectRowsV but with vertical strips. Despite the name, row counts
            // columns: 240/20=12.
            int row = WIDTH_GAME / unitSize;
            int H = 0;
            if (isIn) {
                H = (unitSize - EffectConut * speed);
            } else {
                H = EffectConut * speed;
            }
            g.setClip(X, Y, WIDTH_GAME, HEIGHT_GAME);

            for (int i = 0; i < row; i++) {
                fillRect(g, X + i * unitSize, Y, H, HEIGHT_GAME, color);
            }

            if (EffectConut * speed < unitSize) {
                EffectConut++;
            } else {
                EffectConut = 0;
                isOn = false;
            }
        }
        return isOn;
    }

    /**
     * horizontale richtungseffekt
     */
    private static boolean effectBarsH(Graphics g, int X, int Y, int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed, int color, boolean isIn, boolean isOn) {
        if (isOn) {
            int row = HEIGHT_GAME / unitSize;
            int y = 0;
            int h = 0;
            g.setClip(X, Y, WIDTH_GAME, HEIGHT_GAME);
            if (isIn) {
                y = (unitSize / 2);
                for (int i = 0; i < row; i++) {
                    // Bar i lags i frames behind bar 0, and each bar is centered on its cell.
                    // While i > EffectConut, h exceeds unitSize and the cell stays fully covered.
                    h = (unitSize - (EffectConut - i) * speed);
                    fillRect(g, 0, y + i * unitSize - h / 2, WIDTH_GAME, h, color);
                }
            } else {
                // Closing starts from the bottom cell and moves upward. Bars not yet started get a
                // negative height and are not drawn.
                y = HEIGHT_GAME - (unitSize / 2);
                for (int i = 0; i < row; i++) {
                    h = ((EffectConut - i) * speed);
                    fillRect(g, 0, y - i * unitSize - h / 2, WIDTH_GAME, h, color);
                }
            }
            // The last bar starts row frames late, so the end waits an extra row frames. For
            // {2,0,2,20}, row=16 and it ends at count 26.
            if ((EffectConut - row) * speed < unitSize) {
                EffectConut++;
            } else {
                EffectConut = 0;
                isOn = false;
            }
        }
        return isOn;
    }

    /**
     * dimencion de las columnas
     */
    private static boolean effectBarsV(Graphics g, int X, int Y, int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed, int color, boolean isIn, boolean isOn) {
        if (isOn) {
            int row = WIDTH_GAME / unitSize;
            int y = 0;
            int h = 0;
            g.setClip(X, Y, WIDTH_GAME, HEIGHT_GAME);
            if (isIn) {
                y = (unitSize / 2);
                for (int i = 0; i < row; i++) {
                    // Column version of effectBarsH. For {3,0,2,20}, there are 12 columns and it
                    // ends at count 22.
                    h = (unitSize - (EffectConut - i) * speed);
                    fillRect(g, X + y + i * unitSize - h / 2, Y, h, HEIGHT_GAME, color);
                }
            } else {
                y = WIDTH_GAME - (unitSize / 2);
                for (int i = 0; i < row; i++) {
                    h = ((EffectConut - i) * speed);
                    fillRect(g, X + y - i * unitSize - h / 2, Y, h, HEIGHT_GAME, color);
                }
            }
            if ((EffectConut - row) * speed < unitSize) {
                EffectConut++;
            } else {
                EffectConut = 0;
                isOn = false;
            }
        }
        return isOn;
    }

    /**
     * 网格效果
     */
    private static boolean effectGridSquares(Graphics g, int X, int Y, int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed, int color, boolean isIn, boolean isOn) {
        if (isOn) {
            int col = WIDTH_GAME / unitSize;
            int row = HEIGHT_GAME / unitSize;
            // Centers the grid over the leftover. With unitSize 30, x=0 and y=-(300-320)/2=10.
            int x = -(col * unitSize - WIDTH_GAME) / 2;
            int y = -(row * unitSize - HEIGHT_GAME) / 2;
            int w = 0;
            int h = 0;
            if (isIn) {
                w = (unitSize - EffectConut * speed);
                // An even width makes w/2 split the line evenly around the grid position.
                if (w % 2 == 1) {
                    w++;
                }
            } else {
                if (w % 2 == 1) {
                    w++;
                }
                // Closing width is count*speed rounded down to even.
                w = (EffectConut * speed / 2 * 2);
            }
            g.setClip(X, Y, WIDTH_GAME, HEIGHT_GAME);
            // col+1 vertical and row+1 horizontal lines cover both edges of every cell.
            for (int i = 0; i < col + 1; i++) {
                fillRect(g, X + x + i * unitSize - w / 2, Y, w, HEIGHT_GAME, color);
            }
            for (int i = 0; i < row + 1; i++) {
                fillRect(g, X, Y + y + i * unitSize - w / 2, WIDTH_GAME, w, color);
            }

            // For {4,0,2,30}, col=8, so it ends at count 23. When opening, the lines reach zero
            // width by count 15 and the remaining frames draw nothing.
            if ((EffectConut - col) * speed < unitSize) {
                EffectConut++;
            } else {
                EffectConut = 0;
                isOn = false;
            }
        }
        return isOn;
    }

    /**
     * 方块效果，teyp决定按列(0)或按行(1)展开
     */
    private static boolean effectDiamonds(Graphics g, int X, int Y, int WIDTH_GAME, int HEIGHT_GAME, int teyp, int unitSize, int speed, int color, boolean isIn, boolean isOn) {
        if (isOn) {
            // The +1 adds a partial cell so the squares cover the remainder at the edges. teyp 1
            // swaps which count runs across.
            int row = WIDTH_GAME / unitSize + 1;
            int col = HEIGHT_GAME / unitSize + 1;
            if (teyp == 0) {
                row = WIDTH_GAME / unitSize + 1;
                col = HEIGHT_GAME / unitSize + 1;
            } else if (teyp == 1) {
                col = WIDTH_GAME / unitSize + 1;
                row = HEIGHT_GAME / unitSize + 1;
            }
            int y = 0;
            int x = 0;
            int h = 0;
            g.setClip(X, Y, WIDTH_GAME, HEIGHT_GAME);
            if (isIn) {
                y = (unitSize / 2);
                for (int i = 0; i < row; i++) {
                    for (int j = 0; j < col; j++) {
                        // Square size depends on the outer index i, so whole columns (teyp 0) or
                        // whole rows (teyp 1) shrink in a staggered wave.
                        h = (unitSize - (EffectConut - i) * speed);
                        if (teyp == 0) {
                            fillRect(g, X + y + i * unitSize - h / 2, Y + y + j * unitSize - h / 2, h, h, color);
                        } else if (teyp == 1) {
                            fillRect(g, X + y + j * unitSize - h / 2, Y + y + i * unitSize - h / 2, h, h, color);
                        }
                    }
                }
            } else {
                // Closing starts from the far corner. Despite their names, y holds the horizontal
                // center and x the vertical center of that last cell.
                y = WIDTH_GAME - (unitSize / 2);
                x = HEIGHT_GAME - (unitSize / 2);
                for (int i = 0; i < row; i++) {
                    h = ((EffectConut - i) * speed);
                    for (int j = 0; j < col; j++) {
                        if (teyp == 0) {
                            fillRect(g, X + y - i * unitSize - h / 2, Y + x - j * unitSize - h / 2, h, h, color);
                        } else if (teyp == 1) {
                            fillRect(g, X + y - j * unitSize - h / 2, Y + x - i * unitSize - h / 2, h, h, color);
                        }

                    }
                }
            }

            // Ends only when both counts have finished their lag. For {5,0,2,30}, row=9 and
            // col=11, so it ends at count 26.
            if ((EffectConut - row) * speed >= unitSize && (EffectConut - col) * speed >= unitSize) {
                EffectConut = 0;
                isOn = false;
            } else {
                EffectConut++;
            }
        }
        return isOn;
    }

    /**
     * 淡入淡出
     */
    private static boolean effectFade(Graphics g, int X, int Y, int WIDTH_GAME, int HEIGHT_GAME, int speed, int color, boolean isIn, boolean isOn) {
        if (isOn) {
            int step = 0;
            if (isIn) {
                // speed is the number of frames. For {7,0,20,0}, 255/20=12, so opening goes alpha
                // 240, 228, … down to 0 at count 20, and closing goes 15 up to 255.
                step = ((speed - EffectConut) * (255 / speed));
            } else {
                step = 255 - ((speed - EffectConut) * (255 / speed));
            }
            if (step < 0) {
                step = 0;
            }
            if (step > 255) {
                step = 255;
            }
            g.setClip(X, Y, WIDTH_GAME, HEIGHT_GAME);
            // color must have a zero alpha byte, because step is OR-ed into it. At step 0
            // ARGBfillRect draws nothing.
            ARGBfillRect(g, X, Y, WIDTH_GAME, HEIGHT_GAME, color | (step << 24));

            // Ends on the frame where alpha reaches 0 or 255.
            if (step < 255 && step > 0) {
                EffectConut++;
            } else {
                EffectConut = 0;
                isOn = false;
            }
        }
        return isOn;
    }

    private static boolean effectCircle(Graphics g, int X, int Y, int WIDTH_GAME, int HEIGHT_GAME, int unitSize, int speed, int color, boolean isIn, boolean isOn) {
        if (isOn) {
            g.setClip(X, Y, WIDTH_GAME, HEIGHT_GAME);
            g.setColor(color);
            // The radius is half the width plus half the height, 280 for 240x320, which exceeds
            // the 200-pixel distance to a corner, so the sectors cover the whole area.
            int r = (WIDTH_GAME / 2) + (HEIGHT_GAME / 2);
            int A = EffectConut * speed;
            // The circle is split into unitSize sectors of 360/unitSize degrees, starting at 90
            // (top). Opening shrinks each sector by A degrees, and closing grows an arc of A
            // degrees that ends at each sector's start.
            for (int i = 0; i < unitSize; i++) {
                if (isIn) {
                    g.fillArc(X + (WIDTH_GAME / 2 - r), Y + (HEIGHT_GAME / 2 - r),r * 2, r * 2, 90 + i * (360 / unitSize), (360 / unitSize - A));
                } else {
                    g.fillArc(X + (WIDTH_GAME / 2 - r), Y + (HEIGHT_GAME / 2 - r), r * 2, r * 2, 90 + i * (360 / unitSize) - A, A);
                }
            }
            // For {8,0,8,6}, sectors are 60°, so it ends at count 8 when 8*8=64 passes 60. For
            // {8,0,10,4}, it ends at count 9.
            if ((EffectConut) * speed < (360 / unitSize + 360 % unitSize)) {
                EffectConut++;
            } else {
                EffectConut = 0;
                isOn = false;
            }
        }
        return isOn;
    }

    /**
     * draw rectangle with color.
     */
    public static void fillRect(Graphics g, int x, int y, int w, int h, int color) {
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }
}
