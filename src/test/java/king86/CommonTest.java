/*
 * Checks Common's random ranges, the per-interval counters of SleepTime and the scaled sine and
 * cosine helpers by calling the static methods directly and asserting what they return.
 */
package king86;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonTest {

	@Test
	public void randomsStayInTheirRanges() {
		// Over 2000 draws these flags show that both ends of each range are actually reached, not
		// only that every value stays inside it.
		boolean sawLow = false, sawHigh = false, sawNegative = false, sawPositive = false;
		for (int i = 0; i < 2000; i++) {
			int r = Common.getRandom(100);
			assertTrue(r >= 0 && r < 100);
			sawLow |= r == 0;
			sawHigh |= r == 99;
			int z = Common.getRandomZF(3);
			assertTrue(z >= -3 && z <= 3);
			sawNegative |= z == -3;
			sawPositive |= z == 3;
		}
		assertTrue(sawLow && sawHigh && sawNegative && sawPositive);
	}

	@Test
	public void sleepTimeFiresOnceEveryNCallsAndZeroRestarts() {
		// SleepTime(0) clears every counter first, because the counters are static and shared with
		// any other caller in the same JVM.
		Common.SleepTime(0);
		assertFalse(Common.SleepTime(2));
		assertFalse(Common.SleepTime(2));
		// With n = 2 the counter must exceed 2, so the third call fires: 1, 2, then 3 > 2.
		assertTrue(Common.SleepTime(2));
		assertFalse(Common.SleepTime(2));
		// Interval 5 has its own slot, so this call does not advance interval 2, whose count goes
		// 1, 2, 3 and fires on the next call but one.
		assertFalse(Common.SleepTime(5));
		assertFalse(Common.SleepTime(2));
		assertTrue(Common.SleepTime(2));
		assertTrue(Common.SleepTime(0));
		assertFalse(Common.SleepTime(1));
		assertTrue(Common.SleepTime(1));
	}

	@Test
	public void sinesAreScaled() {
		// sin takes the angle shifted left 6 bits: 90 << 6 = 5760, and 5760 / 64.0 = 90 degrees,
		// so the result is 64 * 1 = 64.
		assertEquals(64, Common.sin(90 << 6));
		assertEquals(0, Common.sin(0));
		assertEquals(-64, Common.sin(270 << 6));
		assertEquals(78, Common.getSin_5_Line(90, 78));
		assertEquals(-78, Common.getCos_5_Line(180, 78));
		// In doubles, cos of 90 degrees is a tiny positive value, which the int cast truncates to
		// 0.
		assertEquals(0, Common.getCos_5_Line(90, 78));
	}
}
