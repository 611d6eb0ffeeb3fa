/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves:
 * draws an image flipped and turned by the manipulation flags.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

	/**
	 * Nokia's DirectGraphics uses 0x2000 and 0x4000 for flips and 90, 180 and 270 for turns,
	 * unlike this stub.
	 */
	int FLIP_HORIZONTAL = 0x1;

	int FLIP_VERTICAL = 0x2;

	/** Counter-clockwise turns, in quarters, in bits 4 and 5. */
	int ROTATE_90 = 0x10;

	int ROTATE_180 = 0x20;

	int ROTATE_270 = 0x30;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
