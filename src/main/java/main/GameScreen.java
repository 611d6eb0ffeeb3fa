/*
 * Manages the scene's actors and camera. Script records become actor slots; non-permanent actors
 * are taken from a fixed pool when their record's range point nears the camera and released when
 * it leaves. initActor must run first, because it sizes every per-record array and the pool from
 * the script length. initGameSource then places the heroes and snaps the camera. Each frame,
 * actionActor updates the actors and moves the camera, and showActor draws them in the order that
 * EditImageLayer builds. Xpos and Ypos carry 8 fractional bits, so >> 8 gives pixels on the
 * 240x320 screen.
 */
package main;

import king86.MAP;

public class GameScreen extends Variable
{
	/**
	 * Sort key per draw slot, paired by index with Actor_ID; set by EditImageLayer.
	 */
	static int[]	Actor_Y;

	/**
	 * Draw order: the actor slot to draw at each position, or -1 where nothing is visible.
	 */
	static int[]	Actor_ID;

	/**
	 * Builds the reusable Actor pool; actorID -1 and actorLife false mark every slot free.
	 */
	private static void allocateActors(int ActorMaxLimit)
	{
		actor = new Actor[ActorMaxLimit];

		actorID = new short[ActorMaxLimit];

		actorLife = new boolean[ActorMaxLimit];

		for (int i = 0; i < ActorMaxLimit; i++)
		{
			actor[i] = new Actor();

			actorID[i] = -1;

			actorLife[i] = false;
		}
	}

	/**
	 * Hands out the first free pool object, tags it with actorId and resets it; returns null when
	 * all s_iLevel slots are live.
	 */
	static Actor New(int actorId)
	{
		for (int i = 0; i < s_iLevel; i++)
			if (actorLife[i] == false)
			{
				actorID[i] = (short) actorId; // 寫入被建立的角色編號

				actorLife[i] = true;

				actor[i].initData(); // 角色初始化 初始化模式

				return actor[i];
			}

		return null;
	}

	/**
	 * Frees the first pool slot tagged with actorId and resets its object; does nothing if no tag
	 * matches.
	 */
	static void Die(int actorId)
	{
		for (int i = 0; i < s_iLevel; i++)
			if (actorID[i] == actorId)
			{
				actorLife[i] = false;

				actor[i].initData(); // 角色初始化 初始化模式

				return;
			}
	}

	/**
	 * Needs a free pool slot, since New's result is dereferenced at once; the property data comes
	 * from the record at s_iPropertyPointer[actorId].
	 */
	static Actor createNewSprite(int actorId)
	{
		Actor newActor = New(actorId);

		act[actorId] = newActor;

		act[actorId].initProperty(s_byScript, s_iPropertyPointer[actorId], actorId);

		return newActor;
	}

	/**
	 * act must be cleared as well as the pool slot, or actionActor would keep updating the
	 * released object.
	 */
	public void unloadTmpSprite(int actorId)
	{
		act[actorId] = null;

		Die(actorId);
	}

	/**
	 * Checks only act[2], act[1] and act[0], in that order, and returns the first live one other
	 * than self that self collides with.
	 */
	static Actor getSpriter(Actor self)
	{
		Actor other;

		for (int i = 2; i >= 0; i--)
		{
			other = act[i];

			if (other != null && other.m_bFlag[3])
			{
				if (other != self && self.checkHit(other))
				{
					return other;
				}
			}
		}

		return null;
	}

	/**
	 * Heroes, Exceptive actors and actorTemp keep their act entries; every other loaded actor is
	 * dropped and its pool slot freed.
	 */
	static void resetSprite()
	{
		for (int i = 0; i < s_iLevel; i++)
			if (act[i] != null && (!act[i].equals(actorTemp)))
				if (i >= HeroMAX)
					if (act[i].Exceptive == 0)
					{
						act[i] = null;

						Die(i);
					}

		// actorTemp stays in act but is hidden by clearing its live flag.
		if (actorTemp != null)
			actorTemp.m_bFlag[3] = false;
	}

	/**
	 * Unlike resetSprite, this marks the whole pool free directly, without Die or initData on the
	 * pooled objects.
	 */
	public void releaseResource()
	{
		// release resource

		if (anim != null)
			for (int i = 0; i < anim.length; i++)
				anim[i].m_imgObject = null;

		if (act != null)
			for (int j = 0; j < s_iLevel; j++)
				if (act[j] != null)
					if (j >= HeroMAX)
						if (act[j].Exceptive == 0)
							act[j] = null;

		for (int k = 0; k < s_iLevel; k++)
		{
			actorID[k] = -1;

			actorLife[k] = false;
		}
	}

	/**
	 * Resets animations, actorTemp and the heroes, then reloads properties for every loaded actor.
	 * Door and saved-position handling follows.
	 */
	public void initGameSource()
	{
		// init Data begin
		for (int i = 0; i < anim.length; i++)
			anim[i].initPic();

		actorTemp.initData();

		for (int k = 0; k < HeroMAX; k++)
			act[k].initData();

		int playerX = 0, playerY = 0, playerDirect = 0;

		Actor a;

		for (int i = 0; i < s_iLevel; i++)
		{
			a = act[i];

			if (a == null)
				continue;

			a.initProperty(s_byScript, s_iPropertyPointer[i], i);

			// A type-94 actor whose door number (initBeginX >> 8) equals nextDoorID sets the
			// hero's entry point. The entry type in initEndX >> 8 pushes that point 14 px (3584)
			// along Y or 18 px (4608) along X and picks the facing state.
			if (a.ActorType == 94 && nextDoorID > 0)
			{
				int DoorID = (a.initBeginX >> 8);

				int type = (a.initEndX >> 8);// Y 是進入的方向的型態

				if (nextDoorID == DoorID) // 主角在區域止的位置

				{
					playerX = a.Xpos;

					// 256 is one pixel, so the spot starts one pixel above the door.
					playerY = a.Ypos - 256;

					switch (type) // Y;

					{
					case 1:
						// 往Y 輩

						playerY += 3584;
						playerDirect = 1;
						break;

					case 2:
						// 往Y 負

						playerY -= 3584;
						playerDirect = 0;
						break;

					case 3:
						// 往X 輩

						playerX += 4608;
						playerDirect = 3;
						break;

					case 4:
						// 往X 負

						playerX -= 4608;
						playerDirect = 2;
						break;
					}

					// Setting nextDoorID to -1 consumes it, so only the first matching door is
					// used.
					nextDoorID = -1;
				}
			}
		}

		// Applies the door position only when both coordinates are non-zero.
		if (playerX != 0 && playerY != 0)
			for (int k = 0; k < HeroMAX; k++)
				if (act[k] != null && act[k].m_bFlag[3])
				{
					act[k].Xpos = playerX;

					act[k].Ypos = playerY;

					act[k].gotoState(playerDirect, true);
				}

		// A saved hero position overrides the door position, then is cleared so it is used once.
		if (GameData.heroX != 0 || GameData.heroY != 0)
		{
			for (int k = 0; k < HeroMAX; k++)
				if (act[k] != null && act[k].m_bFlag[3])
				{
					act[k].Xpos = GameData.heroX;
					act[k].Ypos = GameData.heroY;
					act[k].gotoState(GameData.heroState, true);
				}
			GameData.heroX = 0;
			GameData.heroY = 0;
			GameData.heroState = 0;
		}

		// camera run
		cameraScroll(true, act[CameraPoint]);

		// The camera has just been snapped onto CameraPoint, so actors in range of the final view
		// are spawned by the loop below.
		act[HeroPoint].moveControl(true);

		for (int i = 0; i < s_iLevel; i++)
			if (intoRange(CameraX, CameraY, i) && act[i] == null)
				createNewSprite(i);
		// init data END
	}

	/**
	 * Splits the script into s_iLevel fixed-size records; integer division drops any trailing
	 * partial record. Always returns 0.
	 */
	public static int initActor(int scriptLength)
	{
		s_iLevel = scriptLength / ScriptDateLen;

		s_iPropertyPointer = new int[s_iLevel];

		Actor_Y = new int[s_iLevel];

		Actor_ID = new int[s_iLevel];

		s_iRange = new int[s_iLevel][];

		act = new Actor[s_iLevel];

		allocateActors(s_iLevel);

		scriptLength = 0;

		for (int i = 0; i < s_iLevel; i++)
		{
			// Byte offset of record i; for example, with records of 10 bytes, record 3 starts at
			// 30 and its range point is read from bytes 37 and 38.
			s_iPropertyPointer[i] = scriptLength;

			// The first HeroMAX slots hold heroes. Records with bit 0x10 in byte 2 get a permanent
			// Actor marked Exceptive, which is never unloaded. All others stay null until they
			// come into range.
			if (i < HeroMAX)
				act[i] = new ActorHero();
			else if ((s_byScript[i * ScriptDateLen + 2] & 0x10) != 0)
			{
				act[i] = new Actor();
				act[i].Exceptive = 1;
			}

			s_iRange[i] = new int[2];

			s_iRange[i][0] = s_byScript[i * ScriptDateLen + 7];

			s_iRange[i][1] = s_byScript[i * ScriptDateLen + 8];

			scriptLength += ScriptDateLen;
		}

		return 0;
	}

	/**
	 * Draws nothing while the map is blacked out. Otherwise it walks the draw order from its last
	 * position, so the lowest sort keys are drawn first and later actors cover them.
	 */
	public void showActor()
	{
		if (MAP.BlackScreen)
			return;

		Actor actor; // 呼叫每個角色的進入點

		EditImageLayer();

		for (int i = s_iLevel - 1; i >= 0; i--)
		{
			if (Actor_ID[i] < 0) // 可分別各種索引...
				continue;

			actor = act[Actor_ID[i]];

			if (actor == null || !actor.m_bFlag[3]) // 是否存在

				continue;

			if (isHiddenByKill(Actor_ID[i]))
				continue;

			// Draws only actors whose isBattle flag matches the current Battle mode.
			if ((actor.isBattle && Battle) || (!actor.isBattle && !Battle))
			{
				actor.renderActor(CameraX, CameraY);
			}
		}

		// Restores the clip to the full 240x320 screen.
		g2.setClip(0, 0, 240, 320);
	}

	// 依必殺技狀態決定是否隱藏此角色
	private boolean isHiddenByKill(int ID)
	{
		// Value 1 of player1SuperKill hides every actor. Otherwise the value groups below are
		// tested in order, and the first group that matches any player's value decides. For
		// example, player1 at 0 with player2 at 4 takes the first branch. Slots outside 3..20 are
		// hidden only by value 1.
		Actor actor = act[ID];

		if (GameData.player1SuperKill == 1)
			return true;

		// 無限制觸發
		if (GameData.player1SuperKill == 0 || GameData.player1SuperKill == 4 || GameData.player1SuperKill == 5 || GameData.player1SuperKill == 6 || GameData.player1SuperKill == 7
				|| GameData.player2SuperKill == 1 || GameData.player2SuperKill == 2 || GameData.player2SuperKill == 3 || GameData.player3SuperKill == 2)
		{
			// Party slots 3..8 are shown only for the actor that getConstingActor returns. In
			// slots 9..20, type-105 actors in states 7..10 are hidden.
			if (ID >= 3 && ID <= 8) // 我方如果不是當前目標不觸發
				if (actor.myID != Game.battle.getConstingActor())
					return true;

			if (ID >= 9 && ID <= 20) // 隱藏擊掉的分支點
				if (actor.ActorType == 105 && actor.ActorState >= 7 && actor.ActorState <= 10)
					return true;
		}

		// 目前順序
		else if (GameData.player1SuperKill == 2 || GameData.player2SuperKill == 0 || GameData.player2SuperKill == 5 || GameData.player2SuperKill == 6 || GameData.player3SuperKill == 0
				|| GameData.player3SuperKill == 1 || GameData.player3SuperKill == 3 || GameData.player3SuperKill == 4)
		{
			// Here the caster stays visible, and so does the actor getPointActor returns for the
			// caster's m_dieCount.
			if (ID >= 3 && ID <= 8) // 我方，
				if (actor.myID != Game.battle.getConstingActor()) // 不是現在主控者
					if (actor.myID != Game.battle.getPointActor(act[Game.battle.getConstingActor()].m_dieCount)) // 不是下一個
						return true;

			if (ID >= 9 && ID <= 20) // 隱藏擊掉的分支點
				if (actor.ActorType == 105 && actor.ActorState >= 7 && actor.ActorState <= 10)
					return true;
		}

		// 所有的行動順位都參加發動
		else if (GameData.player1SuperKill == 3 || GameData.player1SuperKill == 8 || GameData.player1SuperKill == 9 || GameData.player2SuperKill == 4 || GameData.player2SuperKill == 7
				|| GameData.player3SuperKill == 5)
		{
			// Only the getPointActor result stays visible; the caster itself is hidden unless it
			// is that actor.
			if (ID >= 3 && ID <= 8) // 我方，
				if (actor.myID != Game.battle.getPointActor(act[Game.battle.getConstingActor()].m_dieCount)) // 不是下一個
					return true;

			if (ID >= 9 && ID <= 20) // 隱藏擊掉的分支點
				if (actor.ActorType == 105 && actor.ActorState >= 7 && actor.ActorState <= 10)
					return true;
		}

		return false;
	}

	/**
	 * Shares its name with the method below; when false, that method keeps the previous draw
	 * order.
	 */
	static boolean	EditImageLayer	= true;

	/**
	 * Fills Actor_Y and Actor_ID for the live, on-screen actors, then sorts them.
	 */
	public void EditImageLayer()
	{
		if (EditImageLayer == false)
			return;

		// init_RENDER

		for (int i = s_iLevel - 1; i >= 0; i--)
		{
			if (act[i] != null && act[i].m_bFlag[3] && intoShowRange(act[i]))
			{
				// Floor-like types are forced below everything with MIN_VALUE, and types 98, 99
				// and 107 are forced on top with MAX_VALUE. All other actors sort by Ypos.
				if ((act[i].ActorType == 94) || (act[i].ActorType == 145) || (act[i].ActorType == 18) || (act[i].ActorType == 146 && act[i].ActorState == 9))
					Actor_Y[i] = Integer.MIN_VALUE;// 最先畫（最底層）
				else if (act[i].ActorType == 105 && (act[i].ActorState >= 8 && act[i].ActorState <= 10))
					Actor_Y[i] = Integer.MIN_VALUE;
				else if (act[i].ActorType == 98 || act[i].ActorType == 99 || act[i].ActorType == 107)
					Actor_Y[i] = Integer.MAX_VALUE;

				else
				{
					Actor_Y[i] = act[i].Ypos;
				}
				Actor_ID[i] = i;
			}
			else
				Actor_ID[i] = -1;
		}

		int temp = 0;

		// Swaps larger keys toward index 0, while -1 entries stay where they are. For example,
		// keys 5,9,3 at positions 0..2 become 9,5,3, so Y 3 is drawn first and Y 9 last.
		for (int i = s_iLevel - 1; i >= 1; i--)
			if (Actor_ID[i] >= 0)
				for (int j = i - 1; j >= 0; j--)
					if (Actor_ID[j] >= 0 && Actor_Y[i] > Actor_Y[j])
					{
						temp = Actor_Y[i];
						Actor_Y[i] = Actor_Y[j];
						Actor_Y[j] = temp;

						temp = Actor_ID[i];
						Actor_ID[i] = Actor_ID[j];
						Actor_ID[j] = temp;
					}

	}

	/**
	 * Tests the record's range point, not the live actor, against the 240x320 view widened by 150
	 * px on each side. With CameraX 100, X must lie in -50..490.
	 */
	public boolean intoRange(int cameraX, int cameraY, int index)
	{
		if ((cameraX <= s_iRange[index][0] + 150) && (cameraY <= s_iRange[index][1] + 150) && ((cameraX + 240 >= s_iRange[index][0] - 150)) && (cameraY + 320 >= s_iRange[index][1] - 150))
			return true;
		else
			return false;
	}

	/**
	 * Type 146 always counts as on screen. Otherwise the box made from pixel position plus X
	 * offsets [0], [2] and Y offsets [1], [3] must overlap the view.
	 */
	public boolean intoShowRange(Actor actor)
	{
		if (actor.ActorType == 146)
			return true;
		if ((((actor.Xpos >> 8) + actor.m_byProperty[0] <= CameraX + 240) && ((actor.Xpos >> 8) + actor.m_byProperty[2] >= CameraX) && ((actor.Ypos >> 8) + actor.m_byProperty[1] <= CameraY + 320) && ((actor.Ypos >> 8) + actor.m_byProperty[3] >= CameraY)))
			return true;
		else
			return false;
	}

	/**
	 * Same overlap test as intoShowRange with half a screen of margin: 120 px horizontally and 160
	 * px vertically.
	 */
	public boolean intoCountrlRange(Actor actor)
	{
		if ((((actor.Xpos >> 8) + actor.m_byProperty[0] <= CameraX + 240 + 120) && ((actor.Xpos >> 8) + actor.m_byProperty[2] >= CameraX - 120) && ((actor.Ypos >> 8) + actor.m_byProperty[1] <= CameraY + 320 + 160) && ((actor.Ypos >> 8) + actor.m_byProperty[3] >= CameraY - 160)))
			return true;
		else
			return false;
	}

	/**
	 * Spawns actors whose records come into range. A non-hero, non-Exceptive actor out of range is
	 * unloaded and skips its update unless m_bFlag[2] is set or it is actorTemp. When action is
	 * true, the others run gameCore. The camera moves after all updates.
	 */
	public void actionActor(boolean action)
	{
		Actor actor;

		for (int i = s_iLevel - 1; i >= 0; i--)

		{
			actor = act[i];

			// 跟攝影機比...
			if (intoRange(CameraX, CameraY, i))
			{
				if (actor == null)
					actor = createNewSprite(i);
			}
			else if (actor != null && actor.Exceptive == 0)
				// remove
				if (i >= HeroMAX && (!actor.m_bFlag[2]) && !actor.equals(actorTemp))
				{
					unloadTmpSprite(i);

					continue;
				}

			if (actor != null && action)
				actor.gameCore();
		}

		if (AutoCamera)
			cameraScroll();
		else
			cameraScroll(false, act[CameraPoint]);
	}

	/**
	 * Turns the remaining distance into a bounded step. If |dist| <= |offset| the whole distance
	 * is returned. Otherwise a same-sign offset is removed, the rest maps to a step of 1, 2, 4, 8,
	 * 16 or 32, and the offset is added back. Example: dist 50, offset 10 gives 40, so step 8,
	 * plus 10 makes 18.
	 */
	private static int calcCameraStep(int dist, int offset)
	{
		if (Math.abs(dist) > Math.abs(offset))
		{
			if (offset != 0 && dist / offset > 0)
				dist -= offset;

			if (dist > 0)
			{
				if (dist < 8)
					dist = 1;
				else if (dist < 16)
					dist = 2;
				else if (dist < 32)
					dist = 4;
				else if (dist < 64)
					dist = 8;
				else if (dist < 128)
					dist = 16;
				else
					dist = 32;

				if (offset > 0)
					dist += offset;
			}
			else
			{
				if (dist > -8)
					dist = -1;
				else if (dist > -16)
					dist = -2;
				else if (dist > -32)
					dist = -4;
				else if (dist > -64)
					dist = -8;
				else if (dist > -128)
					dist = -16;
				else
					dist = -32;

				if (offset < 0)
					dist += offset;
			}
		}

		return dist;
	}

	/**
	 * Adds c full back-and-forth cycles of amplitude len. Keeping the parity of the pending count
	 * lets an unfinished cycle still end with zero net displacement. Example: from 0 with c 3, the
	 * count is 6, giving -L,+L six times.
	 */
	static void setScreenAction(int c, int len)
	{
		s_iShakeX %= 2;
		s_iShakeY %= 2;
		c = (c << 1);
		s_iShakeX += c;
		s_iShakeY += c;
		s_iShakeL = len;
	}

	static boolean	CameraContrl	= false;

	static int			oldCx, oldCy;

	static int			MinCameraX, MaxCameraX;

	static int			MinCameraY, MaxCameraY;

	/**
	 * Both -1 locks horizontal scrolling at the current CameraX. Otherwise MaxX is the right edge
	 * in pixels and is clamped to the map width. The Y bounds are left unchanged.
	 */
	public static void setCameraBound(int MinX, int MaxX)
	{
		if (MinX == -1 && MaxX == -1)
		{
			MinCameraX = CameraX;
			MaxCameraX = CameraX;
		}
		else
		{
			MinCameraX = MinX;

			if (MinCameraX < 0)
				MinCameraX = 0;

			MaxCameraX = MaxX - 240;

			if (MaxCameraX > MAP.s_iTileBorderX * MAP.s_iTileWidth - 240)
				MaxCameraX = MAP.s_iTileBorderX * MAP.s_iTileWidth - 240;
		}

		CameraContrl = true;
	}

	/**
	 * Example: a map 30 tiles of 16 px wide gives MaxCameraX 480 - 240 = 240.
	 */
	public static void ResetCameraBound()
	{
		MinCameraX = 0;

		MaxCameraX = MAP.s_iTileBorderX * MAP.s_iTileWidth - 240;

		MinCameraY = 0;

		MaxCameraY = MAP.s_iTileBorderY * MAP.s_iTileHeight - 320;

		CameraContrl = false;
	}

	/**
	 * Centres the view on the actor: pixel position minus half the screen (120, 160). Heroes also
	 * add s_iSnailX/Y. When flag is true it jumps straight there and sets s_bPaintBuffer;
	 * otherwise it steps via calcCameraStep and applies any pending shake.
	 */
	static void cameraScroll(boolean flag, Actor actor)
	{
		int dx = -1, dy = -1;

		if (dx == -1) // 參數為 Actor
		{
			dx = (actor.Xpos >> 8) - 120;
			dy = (actor.Ypos >> 8) - 160;

			if (actor.myID < HeroMAX)
			{
				dx += actor.s_iSnailX - CameraX;
				dy += actor.s_iSnailY - CameraY;
			}
			else
			{
				dx -= CameraX;
				dy -= CameraY;
			}
		}

		int Cx, Cy;

		if (flag)
		{
			MAP.s_bPaintBuffer = true;
			CameraX += dx;
			CameraY += dy;
		}
		else
		{
			Cx = calcCameraStep(dx, actor.Xoffset >> 8);
			Cy = calcCameraStep(dy, actor.Yoffset >> 8);

			CameraX += Cx;
			CameraY += Cy;

			if (s_iShakeY > 0)
			{
				CameraY += ((s_iShakeY % 2 == 1) ? s_iShakeL : -s_iShakeL);

				s_iShakeY--;
			}

			if (s_iShakeX > 0)
			{
				CameraX += ((s_iShakeX % 2 == 1) ? s_iShakeL : -s_iShakeL);
				s_iShakeX--;
			}
		}

		if (CameraX < MinCameraX)
			CameraX = MinCameraX;

		if (CameraX > MaxCameraX)
			CameraX = MaxCameraX;

		if (CameraY < MinCameraY)
			CameraY = MinCameraY;

		if (CameraY > MaxCameraY)
			CameraY = MaxCameraY;

		// While bounds are set, act[0] and act[1] are kept 12 px inside the allowed view.
		if (CameraContrl)
			for (int i = 0; i < 2; i++)
				if (act[i] != null)
					if (act[i].Xpos >> 8 < (MinCameraX + 12))
						act[i].Xpos = (MinCameraX + 12) << 8;
					else if (act[i].Xpos >> 8 >= (MaxCameraX + 240 - 12))
						act[i].Xpos = (MaxCameraX + 240 - 12) << 8;

		// CameraAction records whether this call moved the camera; comeCamera and goCamera poll
		// it.
		if (oldCx == CameraX && oldCy == CameraY)
			CameraAction = false;
		else
		{
			oldCx = CameraX;
			oldCy = CameraY;
			CameraAction = true;
		}

		// goHome 2 starts a scene change: it blacks out the map, sets gate 101 and MainState 2,
		// and clears goHome.
		if (goHome == 2)
		{
			gate = 101;
			s_iMainCounter = 0;
			MAP.BlackScreen = true;
			goHome = 0;
			MainState = 2;
		}
	}

	/**
	 * Call once per frame. The first call switches the target and returns false; it returns true
	 * once a scroll leaves the camera still.
	 */
	static boolean comeCamera(int ID)
	{
		AutoCamera = false;

		if (CameraPoint != ID)
			CameraPoint = ID;
		else if (!CameraAction)
			return true;

		return false;
	}

	/**
	 * Same polling as comeCamera for the hero, but AutoCamera is left as it is.
	 */
	static boolean goCamera()
	{
		if (CameraPoint != HeroPoint)
			CameraPoint = HeroPoint;
		else if (!CameraAction)
			return true;

		return false;
	}

	// Auto Camera

	private static int		autoCameraX, autoCameraY;

	private static boolean	autoCameraMove;

	/**
	 * Moves toward the fixed pixel point stored by setCamera, jumping or stepping with no offset.
	 * It applies no hero pinning and does not check goHome.
	 */
	static void cameraScroll()
	{
		int dx = -1, dy = -1;

		if (dx == -1)
		{
			dx = autoCameraX - 120;
			dy = autoCameraY - 160;

			dx -= CameraX;
			dy -= CameraY;
		}

		int Cx, Cy;

		if (!autoCameraMove)
		{
			MAP.s_bPaintBuffer = true;
			CameraX += dx;
			CameraY += dy;
		}
		else
		{
			Cx = calcCameraStep(dx, 0);
			Cy = calcCameraStep(dy, 0);

			CameraX += Cx;
			CameraY += Cy;

			if (s_iShakeY > 0)
			{
				CameraY += ((s_iShakeY % 2 == 1) ? s_iShakeL : -s_iShakeL);

				s_iShakeY--;
			}

			if (s_iShakeX > 0)
			{
				CameraX += ((s_iShakeX % 2 == 1) ? s_iShakeL : -s_iShakeL);
				s_iShakeX--;
			}
		}

		if (CameraX < MinCameraX)
			CameraX = MinCameraX;

		if (CameraX > MaxCameraX)
			CameraX = MaxCameraX;

		if (CameraY < MinCameraY)
			CameraY = MinCameraY;

		if (CameraY > MaxCameraY)
			CameraY = MaxCameraY;

		if (oldCx == CameraX && oldCy == CameraY)
			CameraAction = false;
		else
		{
			oldCx = CameraX;
			oldCy = CameraY;
			CameraAction = true;
		}
	}

	/**
	 * Ignored while the auto camera is already on, so a new target needs resetsCamera first.
	 * CameraAction is set so pollers see movement until the next scroll.
	 */
	static void setCamera(int x, int y, boolean move)
	{
		if (AutoCamera == false)
		{
			AutoCamera = true;
			CameraAction = true;

			autoCameraX = x;
			autoCameraY = y;
			autoCameraMove = move;
		}
	}

	/**
	 * Returns control to the actor-following scroll and marks the camera as moving.
	 */
	static void resetsCamera()
	{
		if (AutoCamera) // Use 攝影機
		{
			AutoCamera = false;
			CameraAction = true;
		}
	}

	// --------------Auto Camera End
}
