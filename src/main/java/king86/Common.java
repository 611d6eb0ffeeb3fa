package king86;

import java.util.Random;

/** 随机数、计时与三角函数 */
public final class Common {

	private static final Random random = new Random();

	/** 各个间隔各自计数 */
	private static final int[] sleepCount = new int[32];

	private static int updateCount = 0;

	/** 0 .. n-1 */
	public static int getRandom(int n) {
		return n <= 0 ? 0 : (random.nextInt() & 0x7fffffff) % n;
	}

	/** 正负: -n .. n */
	public static int getRandomZF(int n) {
		return getRandom(n * 2 + 1) - n;
	}

	/** 每调用 n 次后返回一次 true; SleepTime(0) 全部重新计数 */
	public static boolean SleepTime(int n) {
		if (n <= 0) {
			for (int i = 0; i < sleepCount.length; i++) {
				sleepCount[i] = 0;
			}
			return true;
		}
		if (++sleepCount[n] > n) {
			sleepCount[n] = 0;
			return true;
		}
		return false;
	}

	/** 距上一步 n 次之后可以进行下一步动画 */
	public static boolean UpDateTime(int n) {
		if (++updateCount > n) {
			updateCount = 0;
			return true;
		}
		return false;
	}

	/** 定点正弦: 角度左移 6 位输入, 结果放大 64 倍 */
	public static int sin(int angle) {
		return (int) (Math.sin(Math.toRadians(angle / 64.0)) * 64);
	}

	/** R * sin(角度) */
	public static int getSin_5_Line(int angle, int R) {
		return (int) (Math.sin(Math.toRadians(angle)) * R);
	}

	/** R * cos(角度) */
	public static int getCos_5_Line(int angle, int R) {
		return (int) (Math.cos(Math.toRadians(angle)) * R);
	}
}
