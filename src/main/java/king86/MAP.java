/*
 * Draws a tile map for a fixed 240x320 screen from two tile layers, either straight to the screen
 * or through an off-screen ring buffer that is redrawn only where the view scrolls. initTerrain
 * fills tileData and sets the tile size and map dimensions. CreatMapImage then sizes the buffer
 * and reads tiles-per-row from those current values, so it relies on initTerrain having run. Each
 * frame calls SHOW_MAP(int, int, Graphics), which either repaints everything through
 * SHOW_MAP(Graphics, int, int) or updates the buffer with refreshBuffer and copies it out with
 * renderTerrain. Both paths decode cells the same way, and getFlipMode passes mirrored sheet
 * offsets back through the shared X and Y fields.
 */
package king86;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.cMIDlet;

public final class MAP {
	private static Graphics bufferGraphics;
	/**
	 * Slot 0 is the sheet for the first half of tileData, slot 1 the sheet for the second half,
	 * and slot 2 an optional backdrop drawn at the origin.
	 */
	private static Image[] layerImages = new Image[3];
	/**
	 * Two layers with two bytes per cell in row-major order. Byte 0 holds mirror bits 0x40/0x80,
	 * property bits 0x3e and the ninth index bit 0x01. Byte 1 holds the low eight index bits, and
	 * -1 marks an empty cell.
	 */
	private static byte[] tileData;

	public static int s_iTileWidth = 16;
	public static int s_iTileHeight = 16;

	/**
	 * Set by ClearMapImage and cleared by CreatMapImage; while it is true, neither draw path
	 * paints anything.
	 */
	public static boolean BlackScreen = false;
	private static final int ZERO = 0;
	public static int s_iTileBorderX;
	public static int s_iTileBorderY;
	/**
	 * Byte offset where the second layer starts, equal to the size of one layer.
	 */
	private static int tileLayerOffset;
	/**
	 * Tiles per row of sheets 0 and 1, used to turn a tile index into a sheet position.
	 */
	private static int[] layerTilesPerRow = new int[2];
	private static Image mapBuffer;
	private static Image smallMapImage;
	private static Image spareImage;
	/**
	 * Ring buffer size in pixels; bufferLeft..bufferBottom hold the inclusive tile range it
	 * currently contains.
	 */
	private static int bufferWidth;
	private static int bufferHeight;
	private static int bufferLeft;
	private static int bufferRight;
	private static int bufferTop;
	private static int bufferBottom;
	/**
	 * Forces a full buffer redraw on the next buffered SHOW_MAP call.
	 */
	public static boolean s_bPaintBuffer = true;
	public static boolean BufferMAP = false;
	public static final int BITS = 8;
	int len;
	int len2;
	// Source offset of the current tile inside its tile sheet, adjusted by getFlipMode
	static int X;
	static int Y;

	public static void CreatMapImage(String layer1, String layer2,
			String layer3, boolean Buffer) {
		BufferMAP = Buffer;
		if (BufferMAP) {
			s_bPaintBuffer = true;
			// Screen size plus two tiles, rounded down to a tile multiple; the mask only rounds
			// correctly for power-of-two tile sizes. With 16-pixel tiles, 240+32 = 272, which is
			// exactly the 17 columns the buffered SHOW_MAP keeps.
			bufferWidth = (240 + s_iTileWidth * 2) & ~(s_iTileWidth - 1);
			bufferHeight = (320 + s_iTileHeight * 2) & ~(s_iTileHeight - 1);
			mapBuffer = Image.createImage(bufferWidth, bufferHeight);
			bufferGraphics = mapBuffer.getGraphics();
		}
		if (layer1 != null)
			layerImages[0] = DAET.LoadImage(layer1);
		if (layer2 != null)
			layerImages[1] = DAET.LoadImage(layer2);
		if (layer3 != null)
			layerImages[2] = DAET.LoadImage(layer3);
		// Sheets 0 and 1 must be loaded by this call or an earlier one, because their widths are
		// read here.
		layerTilesPerRow[0] = layerImages[0].getWidth() / s_iTileWidth;
		layerTilesPerRow[1] = layerImages[1].getWidth() / s_iTileWidth;
		BlackScreen = false;
	}

	public static void ClearMapImage() {
		BlackScreen = true;
		mapBuffer = null;
		layerImages[0] = null;
		layerImages[1] = null;
		layerImages[2] = null;
		smallMapImage = null;
		System.gc();
	}

	public static int initTerrain(String resName) {
		int seek = 0;
		int layerBytes = 0, mapBytes = 0;
		try {
			InputStream p_is;
			p_is = MAP.class.getResourceAsStream(resName);
			// The header holds four values (map width and height in tiles, then tile width and
			// height), counted as 8 bytes in the returned seek.
			s_iTileBorderX = DAET.READ_BASED_DATE(p_is);
			s_iTileBorderY = DAET.READ_BASED_DATE(p_is);
			s_iTileWidth = DAET.READ_BASED_DATE(p_is);
			s_iTileHeight = DAET.READ_BASED_DATE(p_is);
			seek += 8;
			// Example: a 50x40 map gives 4000 bytes per layer and 8000 in total.
			layerBytes = s_iTileBorderY * s_iTileBorderX * 2;
			mapBytes = layerBytes * 2;
			tileLayerOffset = layerBytes;
			tileData = new byte[mapBytes];
			seek += DAET.READ_DETAIL_DATE(p_is, tileData, 0, mapBytes);
			p_is.close();
			p_is = null;
		} catch (Exception e) {
			System.out.println("Map_err");
			return -1;
		}
		return seek;
	}

	public static void SHOW_MAP(Graphics g, int mapX, int mapY) {
		if (BlackScreen || layerImages[0] == null || layerImages[1] == null) {
			return;
		}
		// Inclusive tile range over the screen; 240/16 = 15 extra columns, so a tile cut by the
		// right edge is still drawn.
		int tx1 = mapX / s_iTileWidth;
		int tx2 = tx1 + 240 / s_iTileWidth;
		int ty1 = mapY / s_iTileHeight;
		int ty2 = ty1 + 320 / s_iTileHeight;
		// Background, backdrop and sky are painted first so that the tile layers land on top.
		PAINT.clearRect(g, ZERO);
		if(layerImages[2] != null)g.drawImage(layerImages[2], ZERO, ZERO,20);
		cMIDlet.game.showSKY(g);
		int bx, by;

		int rowOffset, tileOffset2;
		int xx, yy;

		for (int ty = ty1; ty <= ty2; ty++) {
			for (int tx = tx1; tx <= tx2; tx++) {
				int tileOffset = getTile(tx, ty);
				if (tileOffset == -1) {
					continue; // Nothing to draw
				}

				bx = tx * MAP.s_iTileWidth - mapX;
				by = ty * MAP.s_iTileHeight - mapY;
				// The clip limits drawing to this one cell, and the whole sheet is then drawn
				// shifted so only the wanted tile shows through.
				g.setClip(bx, by, s_iTileWidth, s_iTileHeight);

				// Pass 0 draws the second half of tileData with sheet 1, and pass 1 draws the
				// first half with sheet 0 over it.
				for (int i = 0; i <= 1; ++i) {
					rowOffset = 0;
					
					if (i < 1) {
						rowOffset = tileLayerOffset;
					}
					if (tileData[tileOffset + rowOffset + 1] == -1) {
						continue;
					}
					byte flipBits;
					if ((flipBits = tileData[tileOffset + rowOffset]) == -1) {
						continue;
					}
					// 每行有多少图块
					int border = i==1 ? layerTilesPerRow[0] : layerTilesPerRow[1];
					// Nine-bit tile index: the low byte plus bit 0 of the flip byte as bit 8.
					// Example: low byte 5 with bit 0 set gives 261; with 10 tiles per row that is
					// row 26, column 1, so yy = 416 and xx = 16 for 16-pixel tiles.
					tileOffset2 = ((tileData[tileOffset + rowOffset + 1] & 0x000000FF) + ((flipBits & 0x01) << 8));
					yy = tileOffset2 / border * MAP.s_iTileHeight;
					xx = tileOffset2 % border * MAP.s_iTileWidth;
					X = xx;
					Y = yy;
					if (i > 0) {
						// With neither mirror bit set, the sheet is drawn unflipped with a
						// top-left anchor (20 = TOP | LEFT).
						if ((flipBits & 0xC0) == 0) {
							g.drawImage(layerImages[0], bx - xx,by - yy, 20);
						} else {
							// Flip
							border = getFlipMode(flipBits,
									layerImages[0].getWidth(),
									layerImages[0].getHeight());
							// border now holds the mirror mode from getFlipMode, and X/Y hold the
							// offsets it mirrored.
							PAINT.King86DrawPic(g, layerImages[0], bx - X, by - Y,border);
						}
					} else {
						if ((flipBits & 0xC0) == 0) {
							g.drawImage(layerImages[1], bx - xx, by - yy, 20);
						} else {
							// Flip
							border = getFlipMode(flipBits, layerImages[1].getWidth(), layerImages[1].getHeight());
							PAINT.King86DrawPic(g, layerImages[1], bx - X, by - Y,border);
						}
					}
				}
			}
		}
	}

	/** Builds a 1/8 scale overview of the map; blocked tiles are drawn black. */
	public static Image SHOW_SMAILMAP() {
		// Each tile shrinks to tileWidth/8 pixels, so tiles must be at least 8 pixels wide and
		// high, or the mapX2 and mapY2 divisions divide by zero.
		int smalltileWidth = s_iTileWidth / 8;
		int smalltileHeight = s_iTileHeight / 8;
		int smallX = s_iTileBorderX * s_iTileWidth / 8;
		int smallY = s_iTileBorderY * s_iTileHeight / 8;
		// Three extra pixels leave room for the two-pixel frame, so tiles start at offset 2.
		smallMapImage = Image.createImage(smallX + 3, smallY + 3);
		Graphics g = smallMapImage.getGraphics();
		g.setClip(0, 0, smallX + 3, smallY + 3);
		g.setColor(16777215);
		g.drawRect(0, 0, smallX + 3, smallY + 3);
		g.drawRect(1, 1, smallX + 1, smallY + 1);
		g.setColor(12837591);
		g.fillRect(2, 2, smallX, smallY);
		int mapX1 = 0;
		// The inclusive bound reaches one past the last column; getTile returns -1 there and the
		// cell is skipped.
		int mapX2 = mapX1 + smallX / smalltileWidth;
		int mapY1 = 0;
		int mapY2 = mapY1 + smallY / smalltileHeight;
		int bx, by;
		int x, y;
		for (y = mapY1; y <= mapY2; ++y) {
			for (x = mapX1; x <= mapX2; ++x) {
				int tile = getTile(x, y);
				if (tile == -1) {
					continue; // Nothing to draw
				}
				bx = x * smalltileWidth + 2;
				by = y * smalltileHeight + 2;
				g.setClip(bx, by, smalltileWidth, smalltileHeight);
				// Only cells with both bytes set are checked, and those whose getTilePro value is
				// 3 are filled with colour 0.
				if ((tileData[tile + 1] != -1 && tileData[tile] != -1)) {
					int type = getTilePro(x, y);
					if (type == 3) {
						g.setColor(0);
						g.fillRect(bx, by, smalltileWidth, smalltileHeight);
					}
				}
			}
		}
		return smallMapImage;
	}

    /**
     * Falls back to the direct path when CreatMapImage ran without buffering.
     */
    public static void SHOW_MAP(int X, int Y, Graphics g) {
    	if(!BufferMAP){
    		SHOW_MAP(g,X,Y); 
    		return;
    	}
        
        if (BlackScreen) {
            return;
        }
        
        int tx1 = X / s_iTileWidth;
        // One extra column and row beyond the direct path. With 16-pixel tiles the held range is
        // 17 columns by 22 rows, exactly filling a 272x352 buffer.
        int tx2 = tx1 + 240 / s_iTileWidth + 1;
        int ty1 = Y / s_iTileHeight;
        int ty2 = ty1 + 320 / s_iTileHeight + 1;

        //绘制整个缓冲区
        if (s_bPaintBuffer) {
            s_bPaintBuffer = false;
            refreshBuffer(tx1, ty1, tx2, ty2);
            bufferLeft = tx1;
            bufferRight = tx2;
            bufferTop = ty1;
            bufferBottom = ty2;
        }

        //判断X方向是否偏移
        if (bufferLeft != tx1) {
            //绘制新露出的列
        	int newcol1,newcol2;
            // Only columns that scrolled into view are redrawn. Example: with 0..16 held and tx1
            // now 1, tx2 is 17, so only column 17 is drawn, into the ring slot column 0 used.
            if(bufferLeft < tx1){
            	newcol1 = bufferRight + 1;
            	newcol2 = tx2;
            }
            else{
            	newcol1 = tx1;
            	newcol2 = bufferLeft - 1;
            }
            refreshBuffer(newcol1, ty1, newcol2, ty2);
            bufferLeft = tx1;
            bufferRight = tx2;
        }

        //Y方向
        if (bufferTop != ty1) {
        	// Runs after the column update, so new rows span the already-shifted column range.
        	int newrow1,newrow2;
            if (bufferTop < ty1)
            {
            	newrow1 = bufferBottom + 1;
            	newrow2 = ty2;
            }
            else
            {
            	newrow1 = ty1;
            	newrow2 = bufferTop - 1;
            }
            refreshBuffer(tx1, newrow1, tx2, newrow2);
            bufferTop = ty1;
            bufferBottom = ty2;
        }

        // 获取绘制起始位置
        int bufferOffsetX = X % bufferWidth;
        int bufferOffsetY = Y % bufferHeight;

        int widthEnd = (X + 240) % bufferWidth;
        int heightEnd = (Y + 320) % bufferHeight;

        // When the visible span wraps past the buffer edge, it is copied in two pieces per axis.
        // Example: with bufferWidth 272 and X = 100, offset is 100 and widthEnd 68, so 172 columns
        // come from 100..271 and the last 68 from 0..67 at screen x 172.
        if (widthEnd > bufferOffsetX)
        {
            if (heightEnd > bufferOffsetY)
            {
                renderTerrain(g, bufferOffsetX, bufferOffsetY, 240, 320, 0, 0);
            }
            else
            {
                renderTerrain(g, bufferOffsetX, bufferOffsetY, 240, 320 - heightEnd, 0, 0);
                renderTerrain(g, bufferOffsetX, 0, 240, heightEnd, 0, 320 - heightEnd);
            }
        }
        else
        {
            // 跨越两个屏幕的宽度,可能需要绘制四块
            if (heightEnd > bufferOffsetY)
            {
                renderTerrain(g, bufferOffsetX, bufferOffsetY, 240 - widthEnd, 320, 0, 0);
                renderTerrain(g, 0, bufferOffsetY, widthEnd, 320, 240 - widthEnd, 0 );
            }
            else
            {
                renderTerrain(g, bufferOffsetX, bufferOffsetY, 240 - widthEnd, 320 - heightEnd, 0, 0);
                renderTerrain(g, bufferOffsetX, 0, 240 - widthEnd, heightEnd, 0, 320 - heightEnd);
                renderTerrain(g, 0, bufferOffsetY, widthEnd, 320 - heightEnd, 240 - widthEnd, 0);
                renderTerrain(g, 0, 0, widthEnd, heightEnd, 240 - widthEnd, 320 - heightEnd);
            }
        }
    }

    //设置裁剪区域
    public static void renderTerrain(Graphics g, int xSrc, int ySrc, int width, int height,
            int destX, int destY)
    {
        // Copies the width x height buffer area at (xSrc, ySrc) to (destX, destY) by clipping to
        // the destination and drawing the whole buffer shifted.
        g.setClip(destX, destY, width, height);
        g.clipRect(destX, destY, width, height);
        g.drawImage(mapBuffer, destX - xSrc, destY - ySrc,20);
    }

    /**
     * Redraws the inclusive tile range into the ring buffer, wrapping positions by bufferWidth and
     * bufferHeight. Each cell is first filled with colour 0 so that pixels left from the slot's
     * previous tile vanish, including for cells off the map.
     */
    private static void refreshBuffer(int tx1, int ty1, int tx2, int ty2) {
        int by = ty1 * s_iTileHeight % bufferHeight;
        int bx;
        int tx,ty;
        for (ty = ty1; ty <= ty2; ty++) {
            bx = tx1 * s_iTileWidth % bufferWidth;
            for (tx = tx1; tx <= tx2; tx++) {
                int tileOffset = getTile(tx, ty);
                bufferGraphics.setClip(bx, by, s_iTileWidth, s_iTileHeight);
                bufferGraphics.setColor(ZERO);
                bufferGraphics.fillRect(bx, by, s_iTileWidth, s_iTileHeight);
                if (tileOffset == -1) {
                    bx += s_iTileWidth;
                    if (bx >= bufferWidth) {
                        bx -= bufferWidth;
                    }
                    continue;
                }

                for (int i = 0; i <= 1; ++i) {
                    int rowOffset = 0;
                    if (i < 1) {
                        rowOffset = tileLayerOffset;
                    }
                    byte flipBits;
                    // Only the flip byte is tested for an empty cell on this path.
                    if ((flipBits = tileData[tileOffset + rowOffset]) == -1) {
                        continue;
                    }

                    int border = i == 1 ? layerTilesPerRow[0] : layerTilesPerRow[1];

                    int tileOffset2 = ((tileData[tileOffset + rowOffset + 1] & 0x000000FF) + ((flipBits & 0x01) << 8));
                    int yy = tileOffset2 / border * s_iTileHeight;
                    int xx = tileOffset2 % border * s_iTileWidth;
                    X = xx;
                    Y = yy;
                    if (i > 0) {
                        if ((flipBits & 0xC0) == 0) {
                            bufferGraphics.drawImage(layerImages[0], bx - xx, by - yy,20);
                        } else {
                            // Flip
                            border = getFlipMode(flipBits, layerImages[0].getWidth(),
                                    layerImages[0].getHeight());
                            PAINT.King86DrawPic(bufferGraphics, layerImages[0], bx - X, by - Y, border);
                        }
                    } else {
                        if ((flipBits & 0xC0) == 0) {
                            bufferGraphics.drawImage(layerImages[1], bx - xx, by - yy,20 );
                        } else {
                            // Flip
                            border = getFlipMode(flipBits, layerImages[1].getWidth(),
                                    layerImages[1].getHeight());
                            PAINT.King86DrawPic(bufferGraphics, layerImages[1], bx - X, by - Y, border);
                        }
                    }
                }

                // Move to the next slot, wrapping back to the buffer's left side.
                bx += s_iTileWidth;
                if (bx >= bufferWidth) {
                    bx -= bufferWidth;
                }
            }

            by += s_iTileHeight;
            if (by >= bufferHeight) {
                by -= bufferHeight;
            }
        }
    }

    // Returns the draw mode for King86DrawPic (1 = mirrored X, 2 = mirrored Y, 3 = both)
    // and moves X/Y to the mirrored position inside the tile sheet
    private static int getFlipMode(int flipBits, int img_w, int img_h) {
        // Mirrors the sheet offset to where the tile lands when the whole sheet is flipped.
        // Example: sheet width 160, X = 16 and 16-pixel tiles give X = 160 - 16 - 16 = 128.
        int flipType = 0;
        if ((flipBits & 0x40) != 0) {
            if ((flipBits & 0x80) != 0) {
                flipType = 3;
                X = img_w - X - s_iTileWidth;
                Y = img_h - Y - s_iTileHeight;
            } else {
                flipType = 1;
                X = img_w - X - s_iTileWidth;
            }
        } else {
            if ((flipBits & 0x80) != 0) {
                flipType = 2;
                Y = img_h - Y - s_iTileHeight;
            }
        }
        return flipType;
    }
	/**
	 * Returns the cell's byte offset in the first layer, or -1 off the map; add tileLayerOffset to
	 * reach the second layer. Example: with 50 columns, (3, 2) gives (100 + 3) * 2 = 206.
	 */
	public static int getTile(int x, int y) {
		if (x < 0 || x >= s_iTileBorderX || y < 0 || y >= s_iTileBorderY) {
			return -1;
		} else {
			return (y * s_iTileBorderX + x) << 1;
		}
	}

	/**
	 * Reads property bits 1..5 of the first-layer flip byte and remaps raw 2 to 1 and raw 1 to 3.
	 * Off-map cells also report 3. Example: byte 0x04 gives raw 2, which is returned as 1.
	 */
	public static byte getTilePro(int x, int y) {
		if (x < 0 || x >= s_iTileBorderX || y < 0 || y >= s_iTileBorderY) {
			return 3;
		}
		byte proType = (byte) ((tileData[(y * s_iTileBorderX + x) * 2] & 0x3e) >> 1);
		if (proType == 2) {
			return 1;
		}
		if (proType == 1) {
			return 3;
		}
		return proType;
	}

	/**
	 * Tests bit 0x40 of the first-layer flip byte, the same bit getFlipMode treats as horizontal
	 * mirroring; returns false off the map.
	 */
	public static boolean getTileHorizontal(int x, int y) {
		if (getTile(x, y) < 0) {
			return false;
		} else {
			return (tileData[MAP.getTile(x, y)] & 0x40) != 0;
		}
	}
}
