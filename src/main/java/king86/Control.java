/*
 * Shares one medium plain system font plus its line height and one character's width.
 */
package king86;

import javax.microedition.lcdui.Font;

/** 游戏公用的字体及其尺寸 */
public interface Control {

	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	/** 行高 */
	int setFontHeight = font.getHeight();

	/** 一个字的宽度 */
	int setFontWidth = font.charWidth('\u54c8');
}
