package main;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/** Runs cMIDlet in MicroEmulator without a window, at 240x320, with record stores in memory. */
final class GameHost {

	/** URLs the game handed to the platform. */
	static final List<String> requests = new Vector<String>();

	/**
	 * Device key codes: negative for navigation and soft keys. Digits, '#' and '*' are passed as
	 * their char codes.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	private GameHost() {
	}

	static synchronized void start() throws Exception {
		// One emulator per JVM. Later calls reuse the running game.
		if (cMIDlet.game != null) {
			return;
		}
		EmulatorContext context = new EmulatorContext() {
			private final DisplayComponent displayComponent = new NoUiDisplayComponent();
			private final InputMethod inputMethod = new J2SEInputMethod();
			private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private final FontManager fontManager = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return displayComponent;
			}

			public InputMethod getDeviceInputMethod() {
				return inputMethod;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fontManager;
			}

			public InputStream getResourceAsStream(String name) {
				// Resources resolve against the MIDlet's class, so paths like "/level/101.map"
				// come from the class path.
				return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				requests.add(url);
				// Recorded and not opened. False tells the MIDlet it need not exit to serve the
				// request.
				return false;
			}
		};
		Common common = new Common(context);
		// The memory record store keeps saves from outliving the run. 240x320 is the screen size
		// the game is run at.
		List<String> params = new Vector<String>(Arrays.asList("--usesystemclassloader", "--rms", "memory",
				"--resizableDevice", "240", "320", "main.cMIDlet"));
		common.initParams(params, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
		common.initMIDlet(true);
		// The game object appears only after the MIDlet starts, so callers wait instead of seeing
		// null.
		waitFor(new Check() {
			public boolean ok() {
				return cMIDlet.game != null;
			}
		});
	}

	/** Starts the game and answers the sound prompt, then waits for the title menu. */
	static void toTitle() throws Exception {
		start();
		// State 8 is the sound prompt on a first start, answered with SOFT_RIGHT.
		if (Variable.MainState == 8) {
			soundPrompt();
			press(SOFT_RIGHT);
		}
		waitState(5);
	}

	/** Waits for the sound prompt to be on screen. */
	static void soundPrompt() throws InterruptedException {
		waitFor(new Check() {
			public boolean ok() {
				// The counter check makes sure the prompt has been through a frame before a key is
				// sent.
				return Variable.MainState == 8 && cMIDlet.game.s_iMAIN_COUNTER == 1;
			}
		});
	}

	interface Check {
		boolean ok();
	}

	static void waitFor(Check check) throws InterruptedException {
		// 40 s limit. The message dumps the state fields that show where the game stopped.
		long end = System.currentTimeMillis() + 40000;
		while (!check.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out, MainState " + Variable.MainState + " pass " + cMIDlet.game.pass + " help " + Variable.HelpMessge + " script " + Variable.ScriptAction + " dialog " + Game.Daloging + " row " + Variable.ScriptPoint + " gate " + Variable.gate);
			}
			Thread.sleep(20);
		}
	}

	static void waitState(final int state) throws InterruptedException {
		waitFor(new Check() {
			public boolean ok() {
				return Variable.MainState == state;
			}
		});
	}

	/** Lets the game draw a few frames. */
	static void frames(int n) throws InterruptedException {
		// Assumes about 70 ms per frame.
		Thread.sleep(n * 70L);
	}

	/** Presses a key until a frame has seen it (or a hint that closed on it cleared the keys), then releases it until a frame has seen that. */
	static void press(int keyCode) throws InterruptedException {
		// A key sent while the game's key delay runs would be dropped.
		waitFor(new Check() {
			public boolean ok() {
				return Variable.s_iKeyDelay == 0;
			}
		});
		// While paused there is no game key to watch. A 0 key is an error only when not paused.
		final int key = Variable.s_bGAME_PAUSED ? 0 : cMIDlet.game.getKeyCoder(keyCode);
		if (key == 0 && !Variable.s_bGAME_PAUSED) {
			throw new IllegalArgumentException("no key " + keyCode);
		}
		canvas().keyPressed(keyCode);
		// With no bit to watch, three frames are given instead.
		if (key == 0) {
			frames(3);
		} else {
			waitFor(new Check() {
				public boolean ok() {
					// Seen once the bit is in the buffer, or once the key code changed because a
					// hint closing on this key cleared the keys.
					return (Variable.s_iKeyBuffer & key) != 0 || Variable.s_iKeyCode != key;
				}
			});
		}
		canvas().keyReleased(keyCode);
		waitFor(new Check() {
			public boolean ok() {
				// State 0 also ends the wait, since an exited MIDlet stops clearing the buffer.
				return (Variable.s_iKeyBuffer & key) == 0 || Variable.MainState == 0;
			}
		});
		frames(2);
	}

	/** Title menu, Start, the first (empty) save slot, yes: a new game begins with the tutorial at gate 602. */
	static void newGame() throws Exception {
		toTitle();
		// Item 1 is Start.
		while (Variable.s_iMenuItem != 1) {
			press(UP);
		}
		press(FIRE);
		// State 18 is the slot list. FIRE picks the first slot, FIRE answers yes, and state 2 runs
		// the tutorial.
		waitState(18);
		press(FIRE);
		press(FIRE);
		waitState(2);
	}

	/** A new game, its tutorial started, then the given gate. */
	static void play(int gate) throws Exception {
		start();
		if (Variable.MainState == 8 || Variable.MainState == 5) {
			newGame();
			// The tutorial is read until its battle begins. The gate is then entered from there.
			while (!Variable.Battle) {
				press(FIRE);
			}
		}
		enterGate(gate);
	}

	/** Goes to a gate as a script does, the heroes at its start, and waits until its map is played. */
	static void enterGate(int gate) throws InterruptedException {
		ScriptControl.setGoMap(gate);
		// -1 means no arrival door, so the heroes stand at the gate's start.
		Variable.nextDoorID = -1;
		settle();
	}

	/** Reads every dialog and hint to its end, until the map is played. */
	static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		// State 7 is the map being played, and no note or help may be open.
		while (Variable.MainState != 7 || Game.GaveResAbout || Variable.HelpMessge) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not settled, MainState " + Variable.MainState);
			}
			if (Game.GaveResAbout || Variable.HelpMessge) {
				press(FIRE);
			} else {
				frames(1);
			}
		}
	}

	/** Reads a hint (closed by a soft key) or a task (by OK) to its end. */
	static void readHint() throws InterruptedException {
		for (int i = 0; i < 10 && (Variable.HelpMessge || Game.GaveResAbout); i++) {
			// Help closes with SOFT_LEFT and a task note with FIRE. At most 10 presses.
			press(Variable.HelpMessge ? SOFT_LEFT : FIRE);
		}
	}

	/** Reads one of Game's private int fields, such as the state of a menu or shop. */
	static int gameState(String name) throws Exception {
		Field f = Game.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(cMIDlet.game);
	}

	static Actor hero() {
		return Variable.act[Variable.HeroPoint];
	}

	/** Holds a direction key until the hero stands at that coordinate or stops moving. */
	static int walk(int keyCode, final int target) throws InterruptedException {
		final boolean vertical = keyCode == UP || keyCode == DOWN;
		canvas().keyPressed(keyCode);
		int last = Integer.MIN_VALUE, still = 0;
		// Stops after 200 polls, on reaching the target, on leaving the map, or after 3 polls
		// without moving.
		for (int i = 0; i < 200 && still < 3; i++) {
			frames(2);
			// Positions carry 8 fraction bits, so >> 8 gives pixels.
			int now = (vertical ? hero().Ypos : hero().Xpos) >> 8;
			if ((keyCode == UP || keyCode == LEFT ? now <= target : now >= target) || Variable.MainState != 7) {
				break;
			}
			still = now == last ? still + 1 : 0;
			last = now;
		}
		canvas().keyReleased(keyCode);
		frames(2);
		return (vertical ? hero().Ypos : hero().Xpos) >> 8;
	}

	static GameCanvas canvas() {
		return cMIDlet.gamecanvas;
	}

	/** Waits until the host has taken the MIDlet down. */
	static void waitEnded() throws InterruptedException {
		waitFor(new Check() {
			public boolean ok() {
				// Done once the bridge no longer holds this MIDlet instance.
				return MIDletBridge.getCurrentMIDlet() != cMIDlet.instance;
			}
		});
	}
}
