/*
 * Draws text on a fixed 240x320 screen and splits strings for that drawing. The pieces are an
 * opening crawl that scrolls up between black bars, a paged typewriter printer, a static paged
 * listing, a scrolling selectable list, and string splitters. Each drawing routine keeps its
 * progress in static fields and is meant to be called once per frame, while input methods only set
 * flags or move page indexes that the next draw uses. The printer builds its pages lazily from the
 * first string it is given and keeps using them until releasePrintText clears them.
 * splitString(String, Font, int) feeds splitArray to build those pages.
 */
package king86;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextUtil {
    // 开场剧情
    static int CurtainFrame = 0;
    /**
     * Pixels the crawl has scrolled upward; grows by 4 per frame.
     */
    static int WorldMove = 0;
    /**
     * 0 while the bars grow and the text scrolls, 1 while the bars shrink away.
     */
    static int PreambleState = 0;
    /**
     * Must be set before the first preamble call; it is set back to null when the sequence ends.
     */
    public static String[] preamble_text;

    /**
     * Returns false on every frame until, in the closing state, the bars have shrunk to zero; it
     * then resets its state and returns true once.
     */
    public static boolean preamble(Graphics g) {
        int plus = 30;
        // Lines that fit in the 260-pixel window, plus two for lines cut off at the edges; with a
        // font height of 14 this is 260 / 16 + 2 = 18.
        int textLines = (320 - (plus << 1)) / (Control.setFontHeight + 2) + 2;
        if (PreambleState == 0) {
            // The bars grow one pixel per frame until they reach 30, and only then does the text
            // start moving.
            if (CurtainFrame < plus) {
                CurtainFrame++;
            } else {
                // The text window starts at y 15 and is 260 pixels tall.
                g.setClip(0, 15, 240, 320 - (plus << 1));
                g.setFont(Control.font);
                g.setColor(0x00FFFFFF);
                int firstLine = 0;
                // The top of the text block is at 290 - WorldMove, and lines that have gone above
                // y 30 are skipped; with WorldMove 300 and a line height of 16, (30 + 10) / 16 = 2
                // lines are skipped.
                if (plus - (320 - plus - WorldMove) > 0) {
                    firstLine = (plus -
                                 (320 - plus - WorldMove)) /
                                (Control.setFontHeight + 2);
                }
                // Caps the drawn range at the end of the text.
                int lastLine = (firstLine + textLines) >
                               preamble_text.length ?
                               preamble_text.length : (firstLine + textLines);
                for (; firstLine < lastLine; firstLine++) {
                    // Passing x as -1 centres each line; line i sits one line height below line i
                    // - 1.
                    renderText(g, preamble_text[firstLine], -1,
                               320 - plus - WorldMove +
                               firstLine * (Control.setFontHeight + 2),
                               0x00FAEE2F, 0x0069024D, Graphics.TOP | Graphics.LEFT);
                }
                WorldMove += 4;
                // Scrolling ends once the block plus one extra line has crossed the whole window;
                // for 10 lines of height 16 this is 11 * 16 + 260 = 436, so it takes 110 frames.
                if (WorldMove >
                    ((preamble_text.length + 1) * (Control.setFontHeight + 2) +
                     320 - (plus << 1))) {
                    PreambleState = 1;
                }
            }
        } else {
            // In the closing state the bars shrink one pixel per frame, and the reset leaves the
            // fields ready for a new run.
            if (CurtainFrame <= 0) {
                PreambleState = 0;
                WorldMove = 0;
                preamble_text = null;
                return true;
            } else {
                CurtainFrame--;
            }
        }
        // The bars and the skip label are drawn after the text so they cover it.
        PAINT.clip(g, 0, 0, 240, 320);
        g.setColor(0);
        // The top bar grows down from y 0 and the bottom bar grows up from y 320, both
        // CurtainFrame pixels tall.
        g.fillRect(0, 0, 240, CurtainFrame);
        g.fillRect(0, 320 - CurtainFrame, 240, CurtainFrame);
        renderSelection(g, null, "B\u1ecf qua");
        return false;
    }

    /**
     * Skips the crawl by jumping straight to the closing state, so preamble returns true once the
     * bars have shrunk.
     */
    public static void EndPreamble() {
        PreambleState = 1;
    }

    /**
     * When true, lines are drawn one character at a time so that '&' and '^' can switch colours.
     */
    private static boolean printSplitColor = false;
    /**
     * Pages of wrapped lines; null means the next drawPrint or drawString rebuilds them from its
     * string.
     */
    private static String[][] printPages;
    /**
     * Frames per revealed character; printCharPos is divided by it.
     */
    public static final byte PRINT_FRE = 1;
    /**
     * Frame counter within the line being revealed.
     */
    private static int printCharPos;
    /**
     * Number of fully revealed lines on the current page.
     */
    private static byte printLineShown;
    private static byte printPageIndex;
    /**
     * Set through releasePrintText(true); the next setPrint then shows its first page whole at
     * once.
     */
    private static boolean printBreakPending;
    public static byte printWait = 0;
    /**
     * Marker line that splitString puts in for a form feed; splitArray treats it as a page break,
     * including when an input line happens to equal this text.
     */
    public static final String NEXT = "K\u1ebf ti\u1ebfp";

    /**
     * The typewriter reveal: each call draws the finished lines, then the partly revealed line,
     * then advances one step. The string and size are used only when pages are null, so later
     * calls keep showing the old text until releasePrintText.
     */
    public static void drawPrint(Graphics g, String str, int color, int x, int y,
                                 int width, int height) {
        if (printPages == null) {
            setPrint(str, width, height);
        }
        // With PRINT_FRE at 1 this equals printCharPos.
        int charShown = printCharPos / PRINT_FRE;
        g.setFont(Control.font);
        g.setColor(color);
        for (int i = 0; i < printPages[printPageIndex].length; i++) {
            if (i < printLineShown) {
                if (printSplitColor) {
                    setSplitColDrawPrint(g, printPages[printPageIndex][i],
                            x,
                            y + Control.setFontHeight * i, color, -1);
                } else {
                    g.drawString(printPages[printPageIndex][i],
                            x,
                            y + Control.setFontHeight * i, Graphics.TOP |
                            Graphics.LEFT);
                }
            }
        }
        // The reveal stops advancing once every line on the page is complete.
        if (printLineShown < printPages[printPageIndex].length) {
            if (charShown > 0) {
                if (printSplitColor) {
                    setSplitColDrawPrint(g, printPages[printPageIndex][printLineShown],
                            x,
                            y + Control.setFontHeight * printLineShown, color, charShown);
                } else {
                    g.drawSubstring(printPages[printPageIndex][printLineShown],
                                    0,
                                    charShown,
                                    x,
                                    y + Control.setFontHeight *
                                    printLineShown, Graphics.TOP |
                                    Graphics.LEFT);
                }
            }
            // For "abc" the line shows 0, 1, 2 and then 3 characters; at 3, which equals its
            // length, the line counts as complete and the next line starts. An empty line
            // completes at once.
            if (charShown < printPages[printPageIndex][printLineShown].length()) {
                printCharPos++;
            } else {
                printCharPos = 0;
                printLineShown++;
            }
        }
    }

    /**
     * Draws left to right, adding each character's width to x. '&' switches to red and '^' goes
     * back to color; neither marker takes up space. A charShown of -1 or at least the length draws
     * everything, otherwise the first charShown characters, counting markers. For "a&bc^d" this
     * gives a in color, b and c in red, and d in color.
     */
    public static void setSplitColDrawPrint(Graphics g, String str, int x, int y, int color, int charShown) {
        int fl = 0;
        int len = str.length();
        if (charShown >= 0 && charShown < len) {
            len = charShown;
        }
        for (int j = 0; j < len; j++) {
            if (str.charAt(j) == '&') {
                g.setColor(0x00FF0000);
            } else if (str.charAt(j) == '^') {
                g.setColor(color);
            } else {
                g.drawSubstring(str, j, 1,
                                x + fl, y, Graphics.TOP |
                                Graphics.LEFT);
                fl += Control.font.charWidth(str.charAt(j));
            }
        }
    }

    /**
     * Uses the same pages as drawPrint but marks the current page complete and draws it whole, so
     * isPrintOver is true straight after.
     */
    public static void drawString(Graphics g, String str, int color, int x, int y,
                                 int width, int height) {
        if (printPages == null) {
            setPrint(str, width, height);
        }
        printLineShown = (byte)printPages[printPageIndex].length;
        g.setFont(Control.font);
        g.setColor(color);
        for (int i = 0; i < printPages[printPageIndex].length; i++) {
            if (i < printLineShown) {
                g.drawString(printPages[printPageIndex][i], x,
                             y + Control.setFontHeight * i, Graphics.TOP |
                             Graphics.LEFT);
            }
        }
    }

    /**
     * Wraps the string to width and groups the lines into pages of height / font-height lines,
     * then starts at page 0 with nothing revealed; a height of 100 with a font height of 16 gives
     * 6 lines per page.
     */
    public static void setPrint(String str, int width, int height) {
        printPages = TextUtil.splitArray(TextUtil.splitString(str, Control.font,
                                                              width),
                                         height / Control.setFontHeight);
        printPageIndex = 0;
        printLineShown = 0;
        printCharPos = 0;
        if (printBreakPending) {
            breakPrint();
        }
        printBreakPending = false;
        printWait = 0;
    }

    /**
     * Completes the current page at once.
     */
    public static void breakPrint() {
        printLineShown = (byte)printPages[printPageIndex].length;
    }

    /**
     * Needs printPages to be set.
     */
    public static boolean isPrintOver() {
        return printLineShown >= printPages[printPageIndex].length;
    }

    /**
     * Moves to the next page and restarts its reveal; on the last page it returns false and
     * changes nothing.
     */
    public static boolean isNextPrint() {
        if (printPageIndex < printPages.length - 1) {
            printPageIndex++;
            printCharPos = 0;
            printLineShown = 0;
            return true;
        }
        return false;
    }

    /**
     * Goes back one page and restarts its reveal; on the first page it does nothing.
     */
    public static void isSubPrint() {
        if (printPageIndex > 0) {
            printPageIndex--;
            printCharPos = 0;
            printLineShown = 0;
        }
    }

    /**
     * Tells whether another page follows, without moving.
     */
    public static boolean isNext() {
        if (printPageIndex < printPages.length - 1) {
            return true;
        }
        return false;
    }

    /**
     * The next draw call rebuilds the pages, and b decides whether that first page appears
     * complete.
     */
    public static void releasePrintText(boolean b) {
        printPages = null;
        printBreakPending = b;
    }

    /**
     * Handles one confirm press: while the page is still revealing it completes the page; when the
     * page is done it turns to the next page. After the last page it drops the text and returns
     * true.
     */
    public static boolean setPrintState() {
        if (isPrintOver()) {
            if (!isNextPrint()) {
                releasePrintText(false);
                return true;
            }
        } else {
            TextUtil.breakPrint();
        }
        return false;
    }

    /**
     * Makes two passes with the same rules: the first counts pages and the second fills them. A
     * page closes after lineNum lines, at the last input line, or at a NEXT marker when lines are
     * pending; a marker on an empty page is ignored. Five plain lines with lineNum 2 give pages of
     * 2, 2 and 1 lines.
     */
    public static final String[][]
            splitArray(String[] btext,
                       int lineNum) {
        int count = 0;
        int pageNum = 0;
        for (int i = 0; i < btext.length; i++) {
            if (btext[i].equals(NEXT)) {
                if (count != 0) {
                    pageNum++;
                    count = 0;
                }
            } else {
                count++;
                if (count % lineNum == 0 || i == btext.length - 1) {
                    pageNum++;
                    count = 0;
                }
            }
        }
        // With no input lines, or only markers, one page slot is made, and the second pass leaves
        // it null.
        if (pageNum == 0) {
            pageNum = 1;
        }
        Vector vt = new Vector();
        String[][] returnArray = new String[pageNum][];
        int page = 0;
        count = 0;
        for (int i = 0; i < btext.length; i++) {
            if (btext[i].equals(NEXT)) {
                if (count != 0) {
                    returnArray[page] = new String[vt.size()];
                    vt.copyInto(returnArray[page]);
                    vt.removeAllElements();
                    page++;
                    count = 0;
                }
            } else {
                count++;
                vt.addElement(btext[i]);
                if (count % lineNum == 0 || i == btext.length - 1) {
                    returnArray[page] = new String[vt.size()];
                    vt.copyInto(returnArray[page]);
                    vt.removeAllElements();
                    page++;
                    count = 0;
                }
            }
        }
        System.gc();
        return returnArray;
    }

    public static final String[]
            splitString(String str, Font font,
                        int splitWidth) {
        if (str == null) {
            return null;
        }
        if (splitWidth < font.charWidth('\u54c8')) {
            splitWidth = font.charWidth('\u54c8');
        }
        // 捕获含有转行特殊字符的字符串
        int strID = 0;
        int rowW = 0;
        Vector strManager = new Vector();
        StringBuffer sb = null;
        char ch = ' ';
        while (str.length() > strID) {
            ch = str.charAt(strID);
            switch (ch) {
            // strID stays where it is after a removal, so the next character, which has moved into
            // that index, is handled next.
            case 8:
                sb = new StringBuffer(str);
                sb.deleteCharAt(strID);
                str = sb.toString();
                break;
            case 9:
                sb = new StringBuffer(str);
                sb.deleteCharAt(strID);
                // strID is not advanced, so the inserted spaces are then measured as ordinary
                // characters.
                sb.insert(strID, "\u3000\u3000"); // 添加两个中文空格
                str = sb.toString();
                break;
            // Two newlines in a row give an empty row.
            case '\n':
                strManager.addElement(str.substring(0, strID));
                str = str.substring(strID + 1);
                rowW = 0;
                strID = 0;
                break;
            // Once any pending row is flushed, strID is 0 and the form feed is at index 0, so the
            // deletion always removes the form feed itself.
            case '\f':
                if (strID > 0) {
                    strManager.addElement(str.substring(0, strID));
                    str = str.substring(strID);
                    rowW = 0;
                    strID = 0;
                }
                sb = new StringBuffer(str);
                sb.deleteCharAt(strID);
                str = sb.toString();
                strManager.addElement(NEXT);
                break;
            case '\r':
                sb = new StringBuffer(str);
                sb.deleteCharAt(strID);
                str = sb.toString();
                break;
            default:
                // With splitWidth 50 and characters 12 pixels wide, four characters take 48 and a
                // fifth would make 60, so the row is cut before it and that character starts the
                // next row.
                if (rowW + font.charWidth(ch) > splitWidth) {
                    strManager.addElement(str.substring(0, strID));
                    str = str.substring(strID);
                    rowW = 0;
                    strID = 0;
                } else {
                    // Colour markers move the index on but add no width, in step with
                    // setSplitColDrawPrint.
                    if (ch != '&' && ch != '^') {
                        rowW += font.charWidth(ch);
                    }
                    strID++;
                }
                break;
            }
        }
        strManager.addElement(str);
        String[] subStr = new String[strManager.size()];
        strManager.copyInto(subStr);
        return subStr;
    }

    /**
     * 显示文字
     * @param g Graphics
     * @param text String
     * @param x int
     * @param y int
     * @param textColor int
     * @param shadeColor int
     * @param anchor int
     */
    public static void renderText(Graphics g,
                                  String text,
                                  int x,
                                  int y,
                                  int textColor,
                                  int shadeColor,
                                  int anchor) {
        // -1 means centre on the 240-pixel screen width, so -1 can't be used as a real x.
        if (x == -1) {
            x = (240 -
                 Control.font.
                 stringWidth(text)) /
                2;
        }
        g.setFont(Control.font);
        // The clip is reset to the full 240x320 screen before drawing.
        g.setClip(0, 0, 240, 320);
        // A negative shadeColor skips the outline; otherwise the text is drawn one pixel off in
        // each of four directions to outline it.
        if (shadeColor >= 0) {
            g.setColor(shadeColor);
            g.drawString(text, x + 1, y, anchor);
            g.drawString(text, x - 1, y, anchor);
            g.drawString(text, x, y + 1, anchor);
            g.drawString(text, x, y - 1, anchor);
        }
        g.setColor(textColor);
        g.drawString(text, x, y, anchor);
    }

    /**
     * Works like renderText but has no -1 centring.
     */
    public static void renderTextFull(Graphics g,
                                      String text,
                                      int x,
                                      int y,
                                      int textColor,
                                      int dimColor,
                                      int anchor) {
        g.setFont(Control.font);
        g.setClip(0, 0, 240, 320);
        if (dimColor >= 0) {
            g.setColor(dimColor);
            g.drawString(text, x + 1, y, anchor);
            g.drawString(text, x - 1, y, anchor);
            g.drawString(text, x, y + 1, anchor);
            g.drawString(text, x, y - 1, anchor);
        }
        g.setColor(textColor);
        g.drawString(text, x, y, anchor);
    }

    /**
     * Draws with no outline.
     */
    public static void renderTextFull(Graphics g,
                                      String text,
                                      int x,
                                      int y,
                                      int textColor,
                                      int anchor) {
        g.setFont(Control.font);
        g.setClip(0, 0, 240, 320);
        g.setColor(textColor);
        g.drawString(text, x, y, anchor);
    }

    /**
     * Has the same body as the six-argument renderTextFull.
     */
    public static void renderTextFull2(Graphics g,
                                       String text,
                                       int x,
                                       int y,
                                       int textColor,
                                       int anchor) {
        g.setFont(Control.font);
        g.setClip(0, 0, 240, 320);
        g.setColor(textColor);
        g.drawString(text, x, y, anchor);
    }

    /**
     * 渲染点项
     * @param g Graphics
     * @param left String
     * @param right String
     */
    public static void renderSelection(Graphics g,
                                            String left,
                                            String right) {
        if (left != null) {
            TextUtil.renderText(g, left, 3,
                                320 -
                                Control.setFontHeight,
                                0x00EDFFA4, 0x00611700,
                                Graphics.TOP |
                                Graphics.LEFT);
        }
        if (right != null) {
            TextUtil.renderText(g, right,
                                240 -
                                Control.font.stringWidth(right) - 2,
                                320 -
                                Control.setFontHeight,
                                0x00EDFFA4, 0x00611700,
                                Graphics.TOP |
                                Graphics.LEFT);
        }
    }

    /**
     * PageCount is the zero-based page shown by SHOWTEXT; Page, the page total, is recomputed on
     * each draw.
     */
    static int PageCount = 0;
    static int Page;
    /**
     * The rows per page are the line slots between startY and endY, minus one. Page is the ceiling
     * of lines / rows, so 25 lines at 10 rows give 3 pages, the last showing 5. Lines are centred
     * on startX, both images are drawn over the cleared screen first, and the footer shows the
     * page number out of the total.
     */
    public static void SHOWTEXT(Graphics g, String[] sourceStr, int startX,
                                int startY, int endY, Image imageA,
                                Image imageB) {
        int count = 0;
        int rowCount = (endY - startY) / (Control.setFontHeight + 2) - 1;
        Page = ((sourceStr.length % rowCount == 0) ?
                sourceStr.length / rowCount : sourceStr.length / rowCount + 1);
        // The last page shows only what is left.
        if (((PageCount + 1) * rowCount) >= sourceStr.length) {
            count = (sourceStr.length - (rowCount * PageCount));
        } else {
            count = rowCount;
        }
        PAINT.clearRect(g, 0);
        if (imageA != null) {
            PAINT.drawPicFull(g, imageA, 0, 0);
        }
        if (imageB != null) {
            PAINT.drawPicFull(g, imageB, 0, 0);
        }
        g.setFont(Control.font);
        for (int i = 0; i < count; i++) {
            g.setColor(0x00FFFFFF);
            g.drawString(sourceStr[i + PageCount * rowCount],
                                  startX,
                                  startY + i * (Control.setFontHeight + 2),
                                  Graphics.TOP | Graphics.HCENTER);
        }
        renderSelection(g, "" + (PageCount + 1) + "/" +
                                Page,
                                "Quay l\u1ea1i");
    }

    /**
     * Does nothing on the first page.
     */
    public static void setPageUP() {
        if (PageCount > 0) {
            PageCount--;
        }
    }

    /**
     * Depends on the Page from the latest SHOWTEXT; before any draw Page is 0, so the page never
     * moves.
     */
    public static void setPageDown() {
        if (PageCount < Page - 1) {
            PageCount++;
        }
    }

    public static void setPageReset() {
        PageCount = 0;
    }

    //文字列表渲染
    private static int listCursor = 0;
    private static int listOffset = 0;
    /**
     * Set by input and used at the end of the next renderListText.
     */
    private static boolean listUpPressed = false;
    private static boolean listDownPressed = false;

    /**
     * Draws a framed list of row visible rows. Each row has a left label and, if given, a
     * right-aligned number and/or text, with the selected row in a brighter colour. A scroll bar
     * and a dot beside the selected label are drawn too. Pending up or down input is applied only
     * after drawing, so the change shows on the next frame.
     */
    public static void renderListText(Graphics g, String[] leftText,
                                      int[] rightNumber, String[] rightText, int x, int y, int width, int row) {
        if (leftText == null) {
            return;
        }
        // Shows fewer rows when the list is shorter.
        if (leftText.length < row) {
           row = leftText.length;
        }
        PAINT.renderBox(g, x, y, width, row * (Control.setFontHeight + 4) + 4,
                        0x00FFFFFF, 0x00634324);
        PAINT.renderBox(g, x + 2, y + 1, width - 4, row * (Control.setFontHeight + 4) + 2,
                        0x00F7D43D, 0x008C8000);
        for (int i = 0; i < row; i++) {
            g.setColor(0x00634324);
            g.fillRect(x + 4, y + 4 + i * (Control.setFontHeight + 4),width - 12, Control.setFontHeight);
            if (leftText != null) {
                if (i == listCursor) {
                    renderText(g, leftText[i + listOffset], x +
                               5, y + 4 + i * (Control.setFontHeight + 4),
                               0x00EDFFA4, 0x00611700,
                               Graphics.TOP | Graphics.LEFT);
                } else {
                    renderText(g, leftText[i + listOffset], x +
                               5, y + 4 + i * (Control.setFontHeight + 4),
                               0x00CBBE00, 0x00611700,
                               Graphics.TOP | Graphics.LEFT);
                }
            }
            if (rightNumber != null) {
                if (i == listCursor) {
                    renderText(g,
                               String.valueOf(rightNumber[i + listOffset]),
                               x + width -
                               10 -
                               Control.font.stringWidth(String.valueOf(rightNumber[i + listOffset])),
                               y + 4 + i * (Control.setFontHeight + 4),
                               0x00EDFFA4, 0x00611700,
                               Graphics.TOP | Graphics.LEFT);
                } else {
                    renderText(g,
                               String.valueOf(rightNumber[i + listOffset]),
                               x + width -
                               10 -
                               Control.font.stringWidth(String.valueOf(rightNumber[i + listOffset])),
                               y + 4 + i * (Control.setFontHeight + 4),
                               0x00CBBE00, 0x00611700,
                               Graphics.TOP | Graphics.LEFT);
                }
            }
            if (rightText != null) {
                if (i == listCursor) {
                    renderText(g, rightText[i + listOffset],
                               x + width -
                               10 -
                               Control.font.stringWidth(rightText[i + listOffset]),
                               y + 4 + i * (Control.setFontHeight + 4),
                               0x00EDFFA4, 0x00611700,
                               Graphics.TOP | Graphics.LEFT);
                } else {
                    renderText(g, rightText[i + listOffset],
                               x + width -
                               10 -
                               Control.font.stringWidth(rightText[i +
                            listOffset]),
                               y + 4 + i * (Control.setFontHeight + 4),
                               0x00CBBE00, 0x00611700,
                               Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        // The thumb's offset is selected * track / length and its height is track / length; with 5
        // rows of 20 pixels (a 100-pixel track), 20 items and item 10 selected, the thumb sits 50
        // pixels down and is 5 tall.
        PAINT.renderBox(g, x + width - 6, y + 2, 4, row *  (Control.setFontHeight + 4),  0x002E1E0D, 0x006C1C4B);
        PAINT.renderBox(g, x + width -
                        7, y + 2 + (listOffset + listCursor) * row *
                        (Control.setFontHeight + 4) / leftText.length, 6,
                        row *  (Control.setFontHeight + 4) / leftText.length,
                        0x002E1E0D, 0x00E3A229);
        g.setColor(0x006C1C4B);
        // A two-tone dot drawn just right of the selected left label.
        g.fillArc(x + 10 +
                  + Control.font.stringWidth(leftText[listOffset +
                  listCursor]),
                  y + 4 + listCursor *  (Control.setFontHeight + 4) +
                  ((Control.setFontHeight - 10) >> 1), 10, 10, 0, 360);
        g.setColor(0x0040BFEB);
        g.fillArc(x + 11 +
                  + Control.font.stringWidth(leftText[listOffset +
                  listCursor]),
                  y + 5 + listCursor *  (Control.setFontHeight + 4) +
                  ((Control.setFontHeight - 9) >> 1), 8, 8, 0, 360);

        // Up moves the cursor; on the top row it scrolls the view up instead.
        if (listUpPressed) {
            if (listCursor > 0) {
                listCursor--;
            } else if (listCursor == 0 && listOffset > 0) {
                listOffset--;
            }
            listUpPressed = false;
        }
        // Down moves the cursor; on the bottom row it scrolls while items remain below.
        if (listDownPressed) {
            if (listCursor < row - 1) {
                listCursor++;
            } else if (listCursor == row - 1 &&
                       listOffset + listCursor < leftText.length - 1) {
                listOffset++;
            }
            listDownPressed = false;
        }
    }

    public static void setUpAction() {
        listUpPressed = true;
    }

    public static void setDownAction() {
        listDownPressed = true;
    }

    /**
     * Call this before showing a different list, because the indexes carry over between calls.
     */
    public static void ResetRenderbox() {
        listCursor = 0;
        listOffset = 0;
    }

    /**
     * Index in leftText of the selected item.
     */
    public static int getListTextID() {
        return listOffset + listCursor;
    }

    /**
     * 字符串切割
     */
    public  static final String[]
            splitString(String str,
                       String limit) {
        Vector v = new Vector();
        int startPos = 0, endPos = 0;
        int len = str.length();
        while (endPos <= len) {
            if (endPos + limit.length() > len) {
                v.
                addElement(str.substring(startPos));
                break;
            } else if (str.substring(endPos,
                                     endPos + limit.length()).equals
                       (limit)) {
                v.
                        addElement(str.substring(startPos,
                        endPos));
                startPos = endPos + limit.length();
                endPos = startPos;
            } else {
                endPos++;
            }
        }
        String[] subStr = new String[v.size()];
        v.copyInto(subStr);
        return subStr;
    }

    /**
     * 字符串切割副本，按固定字符数进行切割
     * @param str String
     * @param limit int
     * @return String[]
     */
    public static final String[]
            splitString(String str,
                        int limit) {
        Vector v = new Vector();
        int startPos = 0, endPos = 0;
        int len = str.length();
        while (endPos <= len) {
            if (endPos - startPos >= limit) {
                v.addElement(str.substring(startPos, endPos));
                startPos = endPos;
            } else {
                endPos += limit;
            }
            // When a step passes the end, the shorter tail is emitted, and the loop then ends.
            if (endPos > len && startPos < len) {
                v.addElement(str.substring(startPos, len));
            }
        }
        String[] subStr = new String[v.size()];
        v.copyInto(subStr);
        return subStr;
    }
}
