/*
 * Checks DAET's text loaders against test resources, that missing resources give an empty entry
 * and a null image, and that map bytes are read high byte first.
 */
package king86;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class DAETTest {

	@Test
	public void oneLevelTextIsOneEntryPerLine() {
		// The second line keeps its "|" and spaces, so the one-level loader splits only on line
		// ends.
		assertArrayEquals(new String[] { "Trang một", "Trang hai | còn nữa" }, DAET.loadStringArrayOne("/t_data/sample.t"));
	}

	@Test
	public void twoLevelTextSplitsEachLineIntoPages() {
		String[][] dialogs = DAET.loadStringArrayTwo("/t_data/pages.t");
		assertEquals(2, dialogs.length);
		assertArrayEquals(new String[] { "A1", "A2", "A3" }, dialogs[0]);
		assertArrayEquals(new String[] { "B1" }, dialogs[1]);
	}

	@Test
	public void missingResourcesGiveNoTextAndNoImage() {
		// A missing text resource yields a one-element array holding an empty string rather than
		// null.
		assertArrayEquals(new String[] { "" }, DAET.loadStringArrayOne("/t_data/none.t"));
		assertNull(DAET.LoadImage("/none.png"));
	}

	@Test
	public void mapDataIsBigEndianAndReadWhole() throws Exception {
		ByteArrayInputStream in = new ByteArrayInputStream(new byte[] { 1, 2, 0, 16, 7, 8, 9 });
		// Bytes 1 and 2 combine high byte first: 1 * 256 + 2 = 0x0102.
		assertEquals(0x0102, DAET.READ_BASED_DATE(in));
		assertEquals(16, DAET.READ_BASED_DATE(in));
		byte[] buf = new byte[5];
		// Asking for 4 bytes at offset 1 with only 3 left returns 3 and leaves buf[0] and buf[4]
		// untouched.
		assertEquals(3, DAET.READ_DETAIL_DATE(in, buf, 1, 4));
		assertArrayEquals(new byte[] { 0, 7, 8, 9, 0 }, buf);
	}
}
