/*
 * Stand-in for the Nokia UI API's DirectUtils, which no registry serves:
 * hands out a DirectGraphics that draws through MIDP 2.0 transforms.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class DirectUtils {

	private DirectUtils() {
	}

	public static DirectGraphics getDirectGraphics(final Graphics g) {
		return new DirectGraphics() {
			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform(manipulation), x, y, anchor);
			}
		};
	}

	/** Sprite transforms as {a, b, c, d}: (x, y) -> (a x + b y, c x + d y). */
	private static final int[] TRANSFORMS = { Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180,
			Sprite.TRANS_ROT270, Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180,
			Sprite.TRANS_MIRROR_ROT270 };

	private static final int[][] MATRICES = { { 1, 0, 0, 1 }, { 0, -1, 1, 0 }, { -1, 0, 0, -1 }, { 0, 1, -1, 0 },
			{ -1, 0, 0, 1 }, { 0, -1, -1, 0 }, { 1, 0, 0, -1 }, { 0, 1, 1, 0 } };

	/** Flips first, then turns counter-clockwise by the rotation, on a screen whose y grows downwards. */
	static int transform(int manipulation) {
		int[] m = { 1, 0, 0, 1 };
		if ((manipulation & DirectGraphics.FLIP_HORIZONTAL) != 0) {
			m = multiply(MATRICES[4], m);
		}
		if ((manipulation & DirectGraphics.FLIP_VERTICAL) != 0) {
			m = multiply(MATRICES[6], m);
		}
		for (int turns = (manipulation & 0x30) >> 4; turns > 0; turns--) {
			m = multiply(MATRICES[3], m);
		}
		for (int i = 0; i < MATRICES.length; i++) {
			int[] t = MATRICES[i];
			if (t[0] == m[0] && t[1] == m[1] && t[2] == m[2] && t[3] == m[3]) {
				return TRANSFORMS[i];
			}
		}
		return Sprite.TRANS_NONE;
	}

	private static int[] multiply(int[] p, int[] q) {
		return new int[] { p[0] * q[0] + p[1] * q[2], p[0] * q[1] + p[1] * q[3], p[2] * q[0] + p[3] * q[2],
				p[2] * q[1] + p[3] * q[3] };
	}
}
