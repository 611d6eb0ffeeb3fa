/*
 * Loads a gate's actor table and map, and reads script files into rows of shorts that run one
 * command per row. setScript queues an id, initScript starts it once no script is active, and each
 * ScriptAtion call steps through rows until one must wait. Slot 7 of a row holds its progress and
 * starts at 0. All state sits in static fields inherited from Variable.
 */
package main;

import king86.Control;
import king86.DAET;
import king86.MAP;
import king86.TextUtil;

/**
 * 关卡与剧情脚本
 *
 * 关卡: /level/{gate}.act 角色表 (一行一个角色, 11 个数), /level/{gate}.map 地形.
 * 脚本: /script/{id}.s 一行一条指令 "指令 参数...", 第 7 格为完成标记 (99 为完成).
 * 以 # 开头的行为注释.
 */
public class ScriptControl extends Variable {

	/** 对话: 对话编号, 类型 */
	static final int DALOG = 1;
	/** 剧情标记: 编号, 值 */
	static final int STORY_FLAG = 2;
	/** 等待: 帧数 */
	static final int WAIT = 3;
	/** 去关卡: 关卡, 门编号 */
	static final int GO_GATE = 4;
	/** 战斗: 可否逃跑, 敌人类型, 等级[, 敌人类型, 等级] */
	static final int BATTLE = 5;
	/** 角色播放动作到结束: 角色, 动作 */
	static final int ACTION = 6;
	/** 角色走到 x: 角色, 动作, x */
	static final int MOVE_X = 7;
	/** 角色走到 y: 角色, 动作, y */
	static final int MOVE_Y = 8;
	/** 淡出淡入 */
	static final int SHADOW = 9;
	/** 世界地图 */
	static final int WORLD_MAP = 10;
	/** 过场动画: 编号 */
	static final int FILM = 11;
	/** 通关 */
	static final int ALL_CLEAR = 12;
	/** 限定按键: 按键 */
	static final int KEY_POINT = 13;
	/** 游戏失败 */
	static final int GAME_OVER = 14;
	/** 镜头移到角色: 角色 (-1 回到主角) */
	static final int CAMERA = 15;

	static final int DONE = 99;

	/**
	 * Queued script id, or -1 when nothing is queued.
	 */
	private static int nextScript = -1;

	static void initActorScript(int gate) {
		// Each row is at least ScriptDateLen long, and the copy takes exactly that many shorts, so
		// actor i starts at index i * ScriptDateLen.
		short[][] rows = loadRows("/level/" + gate + ".act", ScriptDateLen);
		s_byScript = new short[rows.length * ScriptDateLen];
		for (int i = 0; i < rows.length; i++) {
			System.arraycopy(rows[i], 0, s_byScript, i * ScriptDateLen, ScriptDateLen);
		}
		GameScreen.initActor(s_byScript.length);
	}

	static void initMap(int gate) {
		MAP.initTerrain("/level/" + gate + ".map");
		GameScreen.ResetCameraBound();
	}

	static void setInitScript(int id) {
		short[][] rows = loadRows("/script/" + id + ".s", 8);
		if (rows.length == 0) {
			return;
		}
		ScriptDate = rows;
		ScriptPoint = 0;
		ScriptAction = true;
	}

	static void setScript(int id) {
		nextScript = id;
	}

	static void initScript() {
		// Waits while a script is active, so a queued id starts only after the current one ends.
		if (nextScript >= 0 && !ScriptAction) {
			setInitScript(nextScript);
			nextScript = -1;
		}
	}

	static void ScriptAtion() {
		// Runs as many rows as can finish in this call; a row returning false keeps ScriptPoint on
		// it for the next call.
		while (ScriptAction && ScriptPoint < ScriptDate.length) {
			short[] row = ScriptDate[ScriptPoint];
			if (!runRow(row)) {
				return;
			}
			ScriptPoint++;
		}
		ScriptAction = false;
		ScriptAction_Battle = false;
	}

	/** 执行一条指令, 返回 false 表示要等待 */
	private static boolean runRow(short[] row) {
		switch (row[0]) {
		case DALOG:
			// The first visit opens the dialog and waits; later visits pass once HelpMessge is
			// false.
			if (row[7] == 0) {
				row[7] = 1;
				Game.setDalog(row[1], row[2]);
				return false;
			}
			return !HelpMessge;
		case STORY_FLAG:
			GameData.StoryTF[row[1]] = (byte) row[2];
			return true;
		case WAIT:
			// Counts calls in slot 7: with row[1] = 3 the row waits on three calls and passes on
			// the fourth.
			return ++row[7] > row[1];
		case GO_GATE:
			ScriptAction = false;
			setGoMap(row[1]);
			nextDoorID = row[2];
			return true;
		case BATTLE:
			Game.battle.StartBattle(row[1] != 0);
			// Enemy pairs sit in slots 2-3 and 4-5; a type of 0 or less ends the list, so at most
			// two enemies join.
			for (int i = 2; i < 6 && row[i] > 0; i += 2) {
				Game.battle.setGoInEnemy(row[i], row[i + 1]);
			}
			return true;
		case ACTION:
		case MOVE_X:
		case MOVE_Y:
			if (row[7] == 0) {
				row[7] = 1;
				Actor a = act[row[1]];
				a.ScriptPiont = ScriptPoint;
				if (row[0] == MOVE_X) {
					a.MoveToX = row[3];
				} else {
					a.MoveToY = row[3];
				}
				a.gotoState(row[2], true);
			}
			// Passes only once slot 7 holds DONE; runRow itself only ever writes 1 there.
			return row[7] == DONE;
		case SHADOW:
			if (row[7] == 0) {
				row[7] = 1;
				Game.shadowType = true;
				return false;
			}
			return true;
		case WORLD_MAP:
			ScriptAction = false;
			cMIDlet.game.ReturnWorldMap();
			return true;
		case FILM:
			if (row[7] == 0) {
				row[7] = 1;
				cMIDlet.game.loadCG(row[1]);
				return false;
			}
			return true;
		case ALL_CLEAR:
			s_bAllClear = true;
			return true;
		case KEY_POINT:
			Game.setKeyPoint(row[1]);
			return true;
		case GAME_OVER:
			Game.gameOver();
			return true;
		case CAMERA:
			// A negative actor index returns the camera through goCamera; the call's result
			// decides whether the row passes.
			return row[1] < 0 ? GameScreen.goCamera() : GameScreen.comeCamera(row[1]);
		}
		return true;
	}

	static void setGoMap(int toGate) {
		// Gate 0 means the world map instead of a level.
		if (toGate == 0) {
			cMIDlet.game.ReturnWorldMap();
			return;
		}
		gate = toGate;
		s_iMainCounter = 0;
		MAP.BlackScreen = true;
		MainState = 2;
	}

	static void setStory(String text) {
		TextUtil.preamble_text = TextUtil.splitString(text, Control.font, 220);
		MainState = 16;
	}

	static void resetScript() {
		ScriptAction = false;
		ScriptAction_Battle = false;
		ScriptDate = null;
		ScriptPoint = 0;
		nextScript = -1;
	}

	static void stopSound() {
		Game.sound.stopPlaying();
	}

	/** 读取数字表, 每行补足到 width 个数 */
	static short[][] loadRows(String path, int width) {
		String[] lines = DAET.loadStringArrayOne(path);
		short[][] rows = new short[lines.length][];
		int count = 0;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] cells = TextUtil.splitString(line, " ");
			// Rows are at least width long, so missing cells read as 0; for example "3 20" with
			// width 8 gives {3, 20, 0, 0, 0, 0, 0, 0}.
			short[] row = new short[Math.max(width, cells.length)];
			int n = 0;
			for (int j = 0; j < cells.length; j++) {
				if (cells[j].length() > 0) {
					row[n++] = Short.parseShort(cells[j]);
				}
			}
			rows[count++] = row;
		}
		short[][] result = new short[count][];
		System.arraycopy(rows, 0, result, 0, count);
		return result;
	}
}
