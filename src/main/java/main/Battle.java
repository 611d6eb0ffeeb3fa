/*
 * Runs a turn-based battle as a per-frame state machine: each call to BattleControl sends the
 * current state to one handler, which draws the frame and may change state. StartBattle and
 * setGoInEnemy prime the fight, and initData loads it over several frames. After that, sleep waits
 * for idle actors and chooses between command entry, victory and defeat. Command entry fills
 * SaveCommand and ConstTurn for each hero and enemy AI fills the rest. MagicAtt and execute then
 * play the round, and nextCommand walks it until resetBattle returns to sleep. In Variable.act,
 * actors 3 to 5 are heroes and 6 to 8 enemies.
 */
package main;

import javax.microedition.lcdui.Image;

import king86.Common;
import king86.Control;
import king86.DAET;
import king86.MAP;
import king86.PAINT;
import king86.TextUtil;

public class Battle
{
	/**
	 * State codes dispatched by BattleControl; stateInitData repeats once per frame until its
	 * loading steps finish, and the magic, item and art of war menus all return to stateCommand.
	 */
	private final int stateInitData = 0, stateReady = 1, stateSleep = 2, stateCommand = 3, stateExecute = 4, stateWin = 5, stateFail = 6, stateMagicUse = 7, statePropsUse = 8, stateArtOfWar = 9, stateExit = 10, stateMagicAtt = 11, stateRunOut = 12;

	/**
	 * Screen shake: screenOffsetX/Y shift the background, while shakeCountX/Y count down frames of
	 * alternating +shakeLen and -shakeLen set by setScreenAction.
	 */
	private int screenOffsetX, screenOffsetY, shakeCountX, shakeCountY, shakeLen;
	private boolean blackScreen;

	private Image imgBattleBg, imgControlBk, imgMagicBk, imgMagicPoint, imgSelAtt, imgHead[] = new Image[Variable.HeroMAX], imgFlash1, imgFlash2;

	/**
	 * subState picks the command sub-screen, cmdHero is the 0-based hero whose orders are being
	 * entered, and magicSel is the highlighted entry of the five-way command menu.
	 */
	private int state, subState, cmdHero, magicSel;
	/**
	 * Actor index layout in Variable.act: heroes start at 3 and enemies at 6. SaveCommand and
	 * standPos use the same split, with enemy slots 0 to 2 and hero slots 3 to 5.
	 */
	private final int heroSlots = 3, enemyBase = 6;
	/**
	 * Pairs of x, y stand positions relative to the camera: pairs 0 to 2 are enemies on the left
	 * and 3 to 5 heroes on the right, e.g. slot 4 is (210, 240).
	 */
	private final short[] standPos = new short[]
	{ 50, 200, 30, 240, 40, 160, 190, 200, 210, 240, 200, 160 };
	/**
	 * Entries 0 to 2 are enemy actor types filled by setGoInEnemy; entries 3 to 5 are the hero
	 * actor types that initData reads for hero slots 3 to 5.
	 */
	private short[] enemyTypes = new short[]
	{ 104, 104, 104, 95, 101, 102 };
	/**
	 * Pixel anchors: the command menu box, the head portrait x for each hero, and magicPointPos,
	 * which gives the pointer position for the five magicSel entries (centre, up, down, left,
	 * right).
	 */
	private final short[] magicBoxPos = new short[]
	{ 46, 143 }, headPos = new short[]
	{ 0, 16, 6 }, magicMenuPos = new short[]
	{ 107, 189, 108, 156, 107, 219, 73, 186, 142, 186 }, magicPointPos = new short[]
	{ 103, 184, 103, 152, 103, 216, 68, 183, 139, 183 };
	/**
	 * Counts of enemies and heroes in the fight and of those fallen. targetIdx is the target
	 * picker cursor (an enemy slot 0 to 2 or a hero actor 3 to 5), and turnIdx is the ConstTurn
	 * entry being executed, -1 before the first.
	 */
	private int enemyCount, heroCount, enemyDead, heroDead, targetIdx, turnIdx;
	private boolean canRunAway;
	/**
	 * Acting order for one round: entries 0 to 2 hold hero orders as hero actor indices 3 to 5,
	 * and entries 3 to 5 hold enemy orders as enemy slots 0 to 2. A value of -1 marks an empty
	 * entry that nextCommand skips.
	 */
	int[] ConstTurn = new int[]
	{ -1, -1, -1, -1, -1, -1 };
	/**
	 * flashScreen whitens exactly one execute frame; blinkFlag and blinkFrame animate menu cursors
	 * and one super move effect.
	 */
	private boolean flashScreen, blinkFlag;
	private int blinkFrame;
	/**
	 * Counts initData frames; each frame does at most one slice of loading work.
	 */
	private int loadStep;
	/**
	 * Actor for the art of war formation effect, drawn behind the fighters while
	 * GameData.ArtOfWarStatic is 0 or more.
	 */
	private Actor artActor = new Actor();
	/**
	 * magicCmdTable holds two (type, state) pairs per hero for the first menu entry, and
	 * runCmdTable one pair per hero for running. standInfo holds the entry state for actors 3 to
	 * 8, then their starting x: 280 puts heroes past the right edge and -40 puts enemies past the
	 * left.
	 */
	private final int[] magicCmdTable = new int[]
	{ 95, 1, 97, 0, 101, 1, 101, 3, 102, 1, 103, 0 }, runCmdTable = new int[]
	{ 95, 18, 100, 11, 102, 14 }, standInfo = new int[]
	{ 14, 5, 10, 8, 8, 8, 280, 280, 280, -40, -40, -40 };
	// three entries per slot: first command, second command, target actor
	int[] SaveCommand = new int[]
	{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Levels of up to three enemies, indexed like enemyTypes 0 to 2.
	 */
	short[] GoInEnemyLv = new short[3];

	/**
	 * Flying-image super move: fly_state is its phase, 0 to 7, and fly_X and fly_Y advance 80
	 * pixels a frame within a phase.
	 */
	int fly_X, fly_Y, fly_state;

	/**
	 * Enemy command states, eight per enemy kind: a first and a second state for each of four
	 * attack types, read by getEnemyAtt(aE, AttType, state12).
	 */
	private short[] enemyAtkTable = new short[]
	{ 1, 4, 1, 4, 1, 4, 1, 4, 1, 4, 1, 4, 1, 5, 1, 9, 1, 4, 1, 4, 1, 4, 1, 4, 1, 5, 1, 5, 1, 9, 1, 4, 1, 4, 1, 5, 1, 9, 1, 10, 1, 4, 1, 5, 9, 0, 10, 0 };

	/**
	 * MaigcPointFrame animates the command pointer and blocks key input until it reaches 3;
	 * winState steps through the victory screens in win.
	 */
	int MaigcPointFrame = 0, winState = 0;

	/**
	 * partySize is the actor index where hero target searches start; unitStep is the left shift
	 * that doubles shake counts.
	 */
	private final int partySize = 3, unitStep = 1;

	/**
	 * Sends every active, living actor from 3 to 8 back to its start x and entry state, except the
	 * actor that the acting actor's command slot points at; that slot number is taken from the
	 * acting actor's m_dieCount. Xpos is fixed point with 8 fraction bits, so x 280 with CameraX 0
	 * becomes 280 << 8 = 71680.
	 */
	void resetStand()
	{
		for (int i = 3; i <= 8; i++)
		{
			final Actor a = Variable.act[i];
			if (i != getPointActor(Variable.act[getConstingActor()].m_dieCount) && a.m_bFlag[3] && a.HP > 0)
			{
				a.Xpos = standInfo[(i - 3) + 6] + Variable.CameraX << 8;
				a.gotoState(standInfo[(i - 3)], true);
			}
		}
	}

	/**
	 * Redirects orders that aim at fallen actors. For heroes, each enemy slot 0 to 2 whose target
	 * is dead is pointed at the first living hero from actor 3 on. For enemies, each hero slot 3
	 * to 5 whose target is dead or inactive gets the first living, active enemy from actor 6 on.
	 * If nothing qualifies, the old target stays.
	 */
	private void replaceDeadActor(final boolean DieisHero)
	{
		if (DieisHero)
		{
			for (int i = 0; i < 3; i++)
			{
				if (Variable.act[getPointActor(i)].HP <= 0)
				{
					for (int j0 = 0; j0 < Variable.HeroMAX; j0++)
					{
						if (Variable.act[heroSlots + j0].HP > 0)
						{
							this.setPointActor(i, heroSlots + j0);
							break;
						}
					}
				}
			}
		}
		else
		{
			for (int i = 3; i < 6; i++)
			{
				if (!Variable.act[getPointActor(i)].m_bFlag[3] || Variable.act[getPointActor(i)].HP <= 0)
				{
					for (int j0 = 0; j0 < 3; j0++)
					{
						if (Variable.act[enemyBase + j0].m_bFlag[3] && Variable.act[enemyBase + j0].HP > 0)
						{
							setPointActor(i, enemyBase + j0);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Packs a command as type * 100 + state in the slot's first entry: type 95 with state 16 is
	 * stored as 9516, and get1Command then reads 16 and get1CType 95. The state must stay below
	 * 100.
	 */
	void set1Command(final int ID, final int type, final int state)
	{
		SaveCommand[ID * 3] = type * 100 + state;
	}

	int get1Command(final int ID)
	{

		return SaveCommand[ID * 3] % 100;
	}

	int get1CType(final int ID)
	{

		return SaveCommand[ID * 3] / 100;
	}

	/**
	 * Same packing for the slot's second command entry.
	 */
	void set2Command(final int ID, final int type, final int state)
	{
		SaveCommand[ID * 3 + 1] = type * 100 + state;
	}

	int get2Command(final int ID)
	{

		return SaveCommand[ID * 3 + 1] % 100;
	}

	int get2CType(final int ID)
	{

		return SaveCommand[ID * 3 + 1] / 100;
	}

	/**
	 * The third entry holds an actor index, not a slot, e.g. 6 for the first enemy.
	 */
	void setPointActor(final int ID, final int actor)
	{
		SaveCommand[ID * 3 + 2] = actor;
	}

	int getPointActor(final int ID)
	{

		return SaveCommand[ID * 3 + 2];
	}

	/**
	 * Maps the current ConstTurn entry to the acting actor index. Entries 0 to 2 (enemy slots)
	 * become actors 6 to 8 and entries 3 to 5 (hero actors) stay 3 to 5, so an entry of 1 gives
	 * actor 7. Returns -1 when turnIdx is outside the round or the entry is empty.
	 */
	int getConstingActor()
	{
		if (turnIdx < 0 || turnIdx >= ConstTurn.length)
			return -1;
		final int weizhiID = ConstTurn[turnIdx];
		if (weizhiID < 0)
			return -1;
		final int[] ID = new int[]
		{ 6, 7, 8, 3, 4, 5 };
		return ID[weizhiID];
	}

	/**
	 * True only while executing, inside the round, with all actors 3 to 8 idle, and when ID equals
	 * the current entry. So one action can start only after the previous one has settled.
	 */
	boolean getConstTurn(final int ID)
	{
		if (state != stateExecute)
			return false;
		if (turnIdx < 0 || turnIdx >= ConstTurn.length)
			return false;
		if (isActorsBusy())
			return false;
		return ID == ConstTurn[turnIdx];
	}

	/**
	 * turnIdx must be 0 to 5 here; between rounds it is -1.
	 */
	int getConstTurn()
	{

		return ConstTurn[turnIdx];
	}

	/**
	 * Advances one entry, recursing past empty entries and past actors that are inactive or dead;
	 * going past entry 5 ends the round through resetBattle. The -1 test comes first, so
	 * getConstingActor is never used as an index when it returns -1.
	 */
	void nextCommand()
	{
		turnIdx++;
		if (turnIdx > 5)
			resetBattle();
		else if (ConstTurn[turnIdx] < 0 || !Variable.act[getConstingActor()].m_bFlag[3] || Variable.act[getConstingActor()].HP <= 0)
			nextCommand();
	}

	int getHeroIndex()
	{

		return heroSlots;
	}

	int getEnemyIndex()
	{

		return enemyBase;
	}

	int getHeroNum()
	{

		return heroCount;
	}

	int getEnemyNum()
	{

		return enemyCount;
	}

	/**
	 * Starts with no art of war formation selected.
	 */
	public Battle()
	{
		GameData.ArtOfWarStatic = -1;
	}

	/**
	 * Enters battle once and ignores calls while Variable.Battle is set. It resets enemyCount, so
	 * setGoInEnemy must be called after this and before initData reaches step 1. heroCount comes
	 * from an earlier setGoInHero, and each hero at 0 HP or less gets AddHP(i, 1).
	 */
	void	StartBattle(final boolean isRun)
	{
		if (!Variable.Battle)
		{

			GameScreen.cameraScroll(true, Variable.act[Variable.CameraPoint]);
			Variable.Battle = true;
			cMIDlet.game.ResetImage(false);
			state = stateInitData;
			loadStep = 0;
			enemyCount = 0;
			canRunAway = isRun;
			for (int i = 0; i < heroCount; i++)
				if (GameData.getHeroHPing(i) <= 0)
					GameData.AddHP(i, 1);
		}
	}

	/**
	 * Ends the round: clears the acting order, puts turnIdx back to -1, calls GameData.EndMagic
	 * and returns to stateSleep, where victory, defeat or the next command phase is decided.
	 */
	void resetBattle()
	{
		for (int i = 0; i < ConstTurn.length; i++)
			ConstTurn[i] = -1;
		turnIdx = -1;
		GameData.EndMagic();
		state = stateSleep;
	}

	/**
	 * World position of stand slot ID: the standPos entry plus the camera offset.
	 */
	int getStandX(final int ID)
	{

		return standPos[ID * 2] + Variable.CameraX;
	}

	int getStandY(final int ID)
	{

		return standPos[ID * 2 + 1] + Variable.CameraY;
	}

	/**
	 * Once all heroCount heroes are down, the round ends at once so sleep can switch to defeat;
	 * otherwise enemy orders aimed at fallen heroes are redirected.
	 */
	void AddHeroDieNum()
	{
		if (++heroDead >= heroCount)
			this.resetBattle();
		else
			replaceDeadActor(true);
	}

	/**
	 * When the last enemy falls while no one is acting, or the actor is already idle, the round
	 * ends at once; before that, hero orders aimed at fallen enemies are redirected.
	 */
	void AddEnemyDieNum()
	{
		if (++enemyDead >= enemyCount)
		{
			// a hero still in its move (a super move) finishes it: the rest of the turn is dropped, and its nextCommand ends the turn
			if (getConstingActor() >= 0 && !Variable.act[getConstingActor()].isInitState)
				for (int i = turnIdx + 1; i < ConstTurn.length; i++)
					ConstTurn[i] = -1;
			else
				resetBattle();
		}
		else
			replaceDeadActor(false);
	}

	/**
	 * Called once per frame. Each handler both draws and updates, so a state change takes effect
	 * on the next call.
	 */
	void BattleControl()
	{
		switch (state)
		{
		case stateInitData:
			initData();
			break;
		case stateReady:
			ready();
			break;
		case stateSleep:
			sleep();
			break;
		case stateCommand:
			command();
			break;
		case stateExecute:
			execute();
			break;
		case stateWin:
			win();
			break;
		case stateFail:
			fail();
			break;
		case stateMagicUse:
			magic_use();
			break;
		case statePropsUse:
			props_use();
			break;
		case stateArtOfWar:
			artofwar();
			break;

		case stateExit:
			exit();
			break;
		case stateMagicAtt:
			MagicAtt();
			break;
		case stateRunOut:
			runout();
			break;
		default:
			break;
		}
	}

	void initData()
	{
		PAINT.clearRect(Variable.g2, 0);
		final int MaxLoad = 5, barWidth = 240 * loadStep / MaxLoad;
		Variable.g2.setColor(0xff0000);
		Variable.g2.drawLine(0, 319, 240, 319);
		Variable.g2.setColor(0xffffff);
		Variable.g2.drawLine(0, 319, barWidth, 319);
		if (!Variable.ScriptAction)
		{
			final int tishiY = 92;
			PAINT.renderBox(Variable.g2, 0, tishiY, 240, 90, 0x1A1818, 0x686028);
			PAINT.renderBox(Variable.g2, 1, tishiY + 1, 238, 88, 0x686028, 0xDCDCC5);
			TextUtil.renderText(Variable.g2, "L\u1eddi khuy\u00ean:", -1, tishiY + 5, 0xEDFFA4, 0x611700, 20);
			// Wrap width is counted in characters: 240 divided by the pixel width of a sample
			// string, minus one.
			final String[] loadingS = TextUtil.splitString(Text.loadinghelp[cMIDlet.game.loadingTextSel], 240 / Control.font.stringWidth("Ti\u1ebfn v\u00e0o") - 1);
			for (int i = 0; i < loadingS.length; i++)
				TextUtil.renderText(Variable.g2, loadingS[i], -1, tishiY + 25 + i * 20, 0xE8D75F, 0x534D21, 20);
			TextUtil.renderText(Variable.g2, "Loading" + loadStep * 20 + "%", -1, 300, 0xEDFFA4, 0x611700, 20);
		}
		switch (loadStep)
		{
		// Builds script records for heroes (types from enemyTypes 3 to 5, slots 3 to 5) and for
		// enemies (types and levels from setGoInEnemy, slots 0 to 2), places them at their stand
		// positions and creates the actors. Except in gate 603, each actor then moves to its
		// off-screen start and is marked busy so it walks in.
		case 1:

			for (short i = heroSlots, j = 3; i < heroSlots + heroCount; i++, j++)
			{
				Variable.s_byScript[i * Variable.ScriptDateLen + 0] = enemyTypes[j];
				Variable.s_byScript[i * Variable.ScriptDateLen + 1] = 0;

				Variable.s_byScript[i * Variable.ScriptDateLen + 2] = 92;

				Variable.s_byScript[i * Variable.ScriptDateLen + 4] = j;
				Variable.s_byScript[i * Variable.ScriptDateLen + 7] = (short) (Variable.CameraX + standPos[j * 2]);
				Variable.s_byScript[i * Variable.ScriptDateLen + 8] = (short) (Variable.CameraY + standPos[j * 2 + 1]);
				Variable.act[i].initData();
				Variable.act[i].initProperty(Variable.s_byScript, Variable.s_iPropertyPointer[i], i);
				if (Variable.gate != 603)
				{
					Variable.act[i].Xpos = standInfo[(i - 3) + 6] + Variable.CameraX << 8;
					Variable.act[i].gotoState(standInfo[(i - 3)], true);
					Variable.act[i].isInitState = false;
				}
			}

			// The formation actor is built from a fixed record placed at (120, 200).
			artActor.initProperty(new short[]
			{ 151, 0, 92, 0, 0, 0, 0, 120, 200, 0, 0 }, 0, 0);

			for (short i2 = enemyBase, j1 = 0; i2 < enemyBase + enemyCount; i2++, j1++)
			{

				Variable.s_byScript[i2 * Variable.ScriptDateLen + 0] = enemyTypes[j1];
				Variable.s_byScript[i2 * Variable.ScriptDateLen + 1] = 0;

				Variable.s_byScript[i2 * Variable.ScriptDateLen + 2] = 93;
				Variable.s_byScript[i2 * Variable.ScriptDateLen + 3] = GoInEnemyLv[j1];

				Variable.s_byScript[i2 * Variable.ScriptDateLen + 4] = j1;
				Variable.s_byScript[i2 * Variable.ScriptDateLen + 7] = (short) (Variable.CameraX + standPos[j1 * 2]);
				Variable.s_byScript[i2 * Variable.ScriptDateLen + 8] = (short) (Variable.CameraY + standPos[j1 * 2 + 1]);
				Variable.act[i2].initData();
				Variable.act[i2].initProperty(Variable.s_byScript, Variable.s_iPropertyPointer[i2], i2);
				if (Variable.gate != 603)
				{
					Variable.act[i2].Xpos = standInfo[(i2 - 3) + 6] + Variable.CameraX << 8;
					Variable.act[i2].gotoState(standInfo[(i2 - 3)], true);
					Variable.act[i2].isInitState = false;
				}
			}
			break;
		// Loads hero battle images (types 95 to 103), the formation image as type 151, one image
		// per enemy type, and the UI image groups for frames 70 to 98.
		case 3:
			for (int i = 30; i < 39; i++)
				this.initImageHero(i);
			if (Game.img_Actor[151] == null)
				Game.img_Actor[151] = DAET.LoadImage("/b_s_image/battleActor13.png");
			Variable.anim[151].initPic();
			for (int i = enemyBase; i < enemyBase + enemyCount; i++)
			{
				this.initImageEnemy(enemyTypes[i - enemyBase]);
				// Readies the animation of the type in this enemy's script record, which step 1
				// copied from enemyTypes.
				Variable.anim[Variable.s_byScript[i * Variable.ScriptDateLen + 0]].initPic();
			}
			for (int i = 70; i < 99; i++)
				this.initImageBattle(i);
			break;
		// Clears formation and magic-effect state from any earlier battle, rotates the loading
		// tip, zeroes the shake offsets and fallen counters, and moves to stateReady. Gate 602
		// also queues the control tutorial messages.
		case MaxLoad:
			GameData.ArtOfWarStatic = -1;
			GameData.resetArray(GameData.MagicRound_Actor, 0);
			for (int i = 0; i < GameData.MagicAddProperty.length; i++)
				GameData.resetArray(GameData.MagicAddProperty[i], 0);

			if (!Variable.ScriptAction)
			{
				cMIDlet.game.loadingTextSel++;
				cMIDlet.game.loadingTextSel %= Text.loadinghelp.length;
			}
			screenOffsetX = screenOffsetY = enemyDead = heroDead = 0;
			state = stateReady;
			MAP.BlackScreen = false;

			if (Variable.gate == 602)
			{
				Game.setGaveRes("Nh\u1ea5n ph\u00edm m\u0169i t\u00ean \u0111\u1ec3 ch\u1ecdn chi\u1ebfn thu\u1eadt t\u00f9y \u00fd \u0111\u1ec3 chi\u1ebfn \u0111\u1ea5u, b\u1ea5m s\u1ed1 5 \u0111\u1ec3 x\u00e1c nh\u1eadn");
				Game.setGaveRes("L\u1ef1a ch\u1ecdn \"ATK\" \u0111\u1ec3 t\u1ea5n c\u00f4ng b\u00ecnh th\u01b0\u1eddng");
				Game.setGaveRes("L\u1ef1a ch\u1ecdn \"SKI\" \u0111\u1ec3 s\u1eeda d\u1ee5ng k\u1ef9 n\u0103ng");
				Game.setGaveRes("L\u1ef1a ch\u1ecdn \"Tr\u1eadn\" \u0111\u1ec3 s\u1eed d\u1ee5ng tr\u1eadn ph\u00e1p");
				Game.setGaveRes("L\u1ef1a ch\u1ecdn \"RUN\" \u0111\u1ec3 b\u1ecf ch\u1ea1y");
				Game.setGaveRes("L\u1ef1a ch\u1ecdn \"V\u1eadt\" \u0111\u1ec3 s\u1eed d\u1ee5ng v\u1eadt ph\u1ea9m");
			}
			Game.PlaySound(2);
			break;
		default:
			break;
		}
		loadStep++;
	}

	/**
	 * Heroes occupy actors 3 to 3 + num - 1.
	 */
	void setGoInHero(final int num)
	{

		heroCount = num;
	}

	/**
	 * Appends one enemy. At most three fit, because GoInEnemyLv has three entries and enemyTypes 3
	 * to 5 belong to heroes. Call it after StartBattle, which resets enemyCount.
	 */
	void setGoInEnemy(final int Type, final int lv)
	{

		enemyTypes[enemyCount] = (short) Type;
		GoInEnemyLv[enemyCount] = (short) lv;
		enemyCount++;
	}

	/**
	 * Maps frame to actor type 65 + frame and file battleActor(type - 95), so frame 30 loads
	 * battleActor0.png as type 95; an image already present is kept.
	 */
	void	initImageHero(final int frame)
	{
		final int type = 65 + frame;
		if (Game.img_Actor[type] == null)
			Game.img_Actor[type] = DAET.LoadImage("/b_s_image/battleActor" + (type - 95) + ".png");
		Variable.anim[type].initPic();
	}

	void initImageEnemy(final int Type)
	{
		if (Game.img_Actor[Type] == null)
			Game.img_Actor[Type] = DAET.LoadImage("/b_s_image/battleActor" + Type + ".png");

	}

	/**
	 * Loads the UI image group for frame - 70 and skips any image already present; values without
	 * a case load nothing.
	 */
	void initImageBattle(final int frame)
	{

		switch (frame - 70)
		{
		case 0:
			if (Game.img_tableBK == null)
				Game.img_tableBK = DAET.LoadImage("/UI/tableBK.png");
			break;
		case 1:
			if (Game.img_selPoint == null)
				Game.img_selPoint = DAET.LoadImage("/UI/selPoint.png");
			if (imgMagicPoint == null)
				imgMagicPoint = DAET.LoadImage("/UI/magic_point.png");
			break;
		case 2:
			// Background by gate / 100, e.g. gate 602 gives 6 and the level6 tile.
			switch (Variable.gate / 100)
			{
			case 1:
			case 6:
				if (imgBattleBg == null)
					imgBattleBg = DAET.LoadImage("/m_image/level6_tile.png");
				break;
			case 2:
			case 4:
				if (imgBattleBg == null)
					imgBattleBg = DAET.LoadImage("/m_image/battlebk3.png");
				break;
			case 3:
				if (imgBattleBg == null)
					imgBattleBg = DAET.LoadImage("/m_image/battlebk2.png");
				break;
			case 5:
				if (imgBattleBg == null)
					imgBattleBg = DAET.LoadImage("/m_image/battlebk4.png");
				break;
			}
			break;
		case 4:
			if (Game.img_listIcon == null)
				Game.img_listIcon = DAET.LoadImage("/UI/listIcon.png");
			if (Game.img_numflash == null)
				Game.img_numflash = DAET.LoadImage("/f_image/numflash.png");
			if (Game.img_selBox == null)
				Game.img_selBox = DAET.LoadImage("/UI/selBox.png");
			break;
		case 5:
			if (Game.img_iconBK == null)
				Game.img_iconBK = DAET.LoadImage("/UI/iconBK.png");
			if (Game.img_5key == null)
				Game.img_5key = DAET.LoadImage("/UI/key.png");
			if (Game.img_next == null)
				Game.img_next = DAET.LoadImage("/UI/next.png");
			break;
		case 9:
			if (imgFlash1 == null)
				imgFlash1 = DAET.LoadImage("/f_image/kill2flash1.png");
			if (imgFlash2 == null)
				imgFlash2 = DAET.LoadImage("/f_image/kill2flash2.png");
			break;
		case 11:

			for (int i = 0; i < Game.img_magicIcon.length; i++)
				if (Game.img_magicIcon[i] == null)
					Game.img_magicIcon[i] = DAET.LoadImage("/UI/magicIcon_" + (i + 1) + ".png");
			break;
		case 12:

			for (int i = 0; i < Game.img_ArtOfWarIcon.length; i++)
				if (Game.img_ArtOfWarIcon[i] == null)
					Game.img_ArtOfWarIcon[i] = DAET.LoadImage("/UI/ArtOfWarIcon_" + (i + 1) + ".png");
			break;
		case 13:
			for (int i = 0; i < Variable.HeroMAX; i++)
				if (imgHead[i] == null)
					imgHead[i] = DAET.LoadImage("/f_image/head" + (i + 1) + ".png");
			break;

		case 17:
			if (Game.img_Actor[105] == null)
				Game.img_Actor[105] = DAET.LoadImage("/b_s_image/battleActor10.png");
			Variable.anim[105].initPic();
			break;
		case 18:
			if (Game.img_Actor[106] == null)
				Game.img_Actor[106] = DAET.LoadImage("/b_s_image/battleActor11.png");
			Variable.anim[106].initPic();
			break;
		case 19:
			if (Game.img_Actor[107] == null)
				Game.img_Actor[107] = DAET.LoadImage("/b_s_image/battleActor12.png");
			Variable.anim[107].initPic();
			break;
		case 20:
			if (imgSelAtt == null)
				imgSelAtt = DAET.LoadImage("/UI/selatt.png");
			break;

		case 21:
			if (Game.img_num[0] == null)
				Game.img_num[0] = DAET.LoadImage("/f_image/num0.png");
			if (Game.img_num[1] == null)
				Game.img_num[1] = DAET.LoadImage("/f_image/num1.png");
			if (Game.img_num[2] == null)
				Game.img_num[2] = DAET.LoadImage("/f_image/num2.png");
			if (Game.img_num[3] == null)
				Game.img_num[3] = DAET.LoadImage("/f_image/num3.png");
			break;
		case 24:
			if (imgControlBk == null)
				imgControlBk = DAET.LoadImage("/UI/controlbk.png");
			break;
		case 28:
			if (imgMagicBk == null)
				imgMagicBk = DAET.LoadImage("/UI/magic_bk.png");
			break;
		}
	}

	/**
	 * Shows one cleared frame and enters the first sleep with an empty round.
	 */
	void ready()
	{
		PAINT.clearRect(Variable.g2, 0);
		resetBattle();
	}

	/**
	 * Between rounds: draws and steps the actors, and decides what comes next only when all are
	 * idle, no help dialog is open and SleepTime(10) reports done. Scripted battle actions come
	 * first, then defeat is checked before victory, so a fight where both sides are down counts as
	 * lost. Otherwise command entry starts at the first living hero.
	 */
	void sleep()
	{
		drawScene();
		drawHeroStatus(0);
		Game.gs.showActor();
		Game.gs.actionActor(true);
		if (isActorsBusy())
			return;
		if (Variable.HelpMessge)
		{
			cMIDlet.game.renderDalog();
			return;
		}
		if (!Common.SleepTime(10))
			return;

		subState = cmdHero = magicSel = 0;
		ScriptControl.initScript();
		if (Variable.ScriptAction && Variable.ScriptAction_Battle)
			ScriptControl.ScriptAtion();
		else if (heroDead >= heroCount)
		{
			Game.PlaySound(4);
			state = stateFail;
		}
		else if (enemyDead >= enemyCount)
		{
			Game.PlaySound(3);
			state = stateWin;
		}
		else
		{
			// A living hero exists here, since heroDead < heroCount was just checked.
			while (Variable.act[cmdHero + heroSlots].HP <= 0)
				cmdHero++;
			state = stateCommand;
		}
	}

	/**
	 * An actor not in its init state is still moving or animating.
	 */
	private boolean isActorsBusy()
	{
		for (int i = 3; i <= 8; i++)
		{
			final Actor a = Variable.act[i];
			if (!a.isInitState)
				return true;
		}
		return false;
	}

	/**
	 * Draws the background, formation actor and control panel unless a super move phase from
	 * playerKillN(true) asks for a cleared screen. It then advances the shake: an odd count gives
	 * +shakeLen and an even one -shakeLen, and the offset returns to 0 when the count reaches 0.
	 * The new offsets take effect on the next frame.
	 */
	private void drawScene()
	{
		PAINT.clearRect(Variable.g2, 0);
		if (playerKill1(true))
			return;
		if (playerKill2(true))
			return;
		if (playerKill3(true))
			return;
		if (!blackScreen)
		{
			PAINT.drawPicFull(Variable.g2, imgBattleBg, screenOffsetX, screenOffsetY);
			if (GameData.ArtOfWarStatic >= 0)
				artActor.renderActor(screenOffsetX, screenOffsetY);
		}
		PAINT.drawPicFull(Variable.g2, imgControlBk, 0, 320 - imgControlBk.getHeight());
		// On an enemy's turn ConstTurn holds the enemy slot, whose stored target is a hero actor;
		// subtracting heroSlots gives that hero's number.
		if (turnIdx >= 0 && turnIdx < heroSlots)
			drawHeroStatus(turnIdx);
		else if (turnIdx >= heroSlots && turnIdx < enemyBase)
			drawHeroStatus(getPointActor(ConstTurn[turnIdx]) - heroSlots);
		if (shakeCountY > 0)
		{
			screenOffsetY = shakeCountY % 2 == 1 ? shakeLen : -shakeLen;
			shakeCountY--;
			if (shakeCountY == 0)
				screenOffsetY = 0;
		}
		if (shakeCountX > 0)
		{
			screenOffsetX = shakeCountX % 2 == 1 ? shakeLen : -shakeLen;
			shakeCountX--;
			if (shakeCountX == 0)
				screenOffsetX = 0;
		}
	}

	/**
	 * With behind true, returns true for phases of GameData.player1SuperKill during which the
	 * normal scene is not drawn. With behind false, it draws the foreground effect for the phase.
	 * Phase 9 fades to white; phase 8 draws a diagonal beam and circles, switches between a wide
	 * and a narrow form when SleepTime(2) fires, then fades.
	 */
	private boolean playerKill1(final boolean behind)
	{
		if (behind)
		{
			switch (GameData.player1SuperKill)
			{
			case 0:
			case 1:
			case 2:
			case 4:
			case 5:
			case 6:
			case 7:
				return true;
			}
		}
		else
			switch (GameData.player1SuperKill)
			{
			case 9:
				final Actor a = Variable.act[Game.battle.getConstingActor()];
				// The timer lands in both alpha nibbles through t << 28 | t << 24, so a timer of 8
				// gives 0x88FFFFFF, white at alpha 0x88.
				PAINT.ARGBfillRect(Variable.g2, 0, 0, 240, 320, 0xffffff | a.AttackTimer << 28 | a.AttackTimer << 24);
				return true;
			case 8:
				final int x0 = 10, y0 = 139;

				if (blinkFlag)
				{
					// Colour band by distance from the beam's edges: three outer lines per colour,
					// growing lighter. The core lines set no colour and keep the white set just
					// before them.
					for (int i = 0; i < 60; i++)
					{
						if (i >= 3 && i <= 56)
						{
							if (i >= 6 && i <= 53)
							{
								if (i >= 9 && i <= 50)
								{
									if (i >= 12 && i <= 47)
									{
									}
									else
									{
										Variable.g2.setColor(0xffffff);
									}
								}
								else
								{
									Variable.g2.setColor(0x78C8F8);
								}
							}
							else
							{
								Variable.g2.setColor(0x48B0F8);
							}
						}
						else
						{
							Variable.g2.setColor(0x3098F8);
						}
						Variable.g2.drawLine(240 + i, 33, 20 + i, 185);
					}
					Variable.g2.setColor(0x3098F8);
					Variable.g2.fillArc(x0 + 7, y0 + 7, 72, 72, 0, 360);
					Variable.g2.setColor(0x48B0F8);
					Variable.g2.fillArc(x0 + 10, y0 + 10, 66, 66, 0, 360);
					Variable.g2.setColor(0x78C8F8);
					Variable.g2.fillArc(x0 + 13, y0 + 13, 60, 60, 0, 360);
					Variable.g2.setColor(0xffffff);
					Variable.g2.fillArc(x0 + 16, y0 + 16, 54, 54, 0, 360);
				}
				else
				{
					for (int i = 0; i < 40; i++)
					{
						if (i >= 3 && i <= 36)
						{
							if (i >= 6 && i <= 33)
							{
								if (i >= 9 && i <= 30)
								{
									if (i >= 12 && i <= 27)
									{
									}
									else
									{
										Variable.g2.setColor(0xffffff);
									}
								}
								else
								{
									Variable.g2.setColor(0x78C8F8);
								}
							}
							else
							{
								Variable.g2.setColor(0x48B0F8);
							}
						}
						else
						{
							Variable.g2.setColor(0x3098F8);
						}
						Variable.g2.drawLine(250 + i, 33, 30 + i, 185);
					}
					Variable.g2.setColor(0x3098F8);
					Variable.g2.fillArc(x0 + 0, y0 + 0, 87, 87, 0, 360);
					Variable.g2.setColor(0x48B0F8);
					Variable.g2.fillArc(x0 + 3, y0 + 3, 81, 81, 0, 360);
					Variable.g2.setColor(0x78C8F8);
					Variable.g2.fillArc(x0 + 6, y0 + 6, 75, 75, 0, 360);
					Variable.g2.setColor(0xffffff);
					Variable.g2.fillArc(x0 + 9, y0 + 9, 69, 69, 0, 360);
				}
				if (Common.SleepTime(2))
					blinkFlag = !blinkFlag;
				final Actor a0 = Variable.act[Game.battle.getConstingActor()];
				PAINT.ARGBfillRect(Variable.g2, 0, 0, 240, 320, 0xffffff | a0.AttackTimer << 28 | a0.AttackTimer << 24);
				break;
			case 7:
				return true;
			case 0:
			case 1:
			case 5:
				return true;
			}
		return false;
	}

	/**
	 * Same scheme for GameData.player2SuperKill: phases 6 and 7 fade to white, and phase 4 plays
	 * the flying images.
	 */
	private boolean playerKill2(final boolean behind)
	{
		if (behind)
		{
			switch (GameData.player2SuperKill)
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				return true;
			}
		}
		else
		{
			switch (GameData.player2SuperKill)
			{
			case 6:
			case 7:
				final Actor a = Variable.act[Game.battle.getConstingActor()];
				PAINT.ARGBfillRect(Variable.g2, 0, 0, 240, 320, 0xffffff | a.AttackTimer << 28 | a.AttackTimer << 24);
				return true;
			case 4:
				drawFlyingKill();
				return true;
			}
		}
		return false;
	}

	/**
	 * Plays eight phases of sliding flash images; phase 7 draws all seven paths together. fly_X
	 * and fly_Y grow by 80 after each frame, and a phase ends once fly_Y passes 370. Each phase
	 * therefore draws at 0, 80, 160, 240 and 320, five frames, and the whole move takes 40 frames
	 * before player2SuperKill is set to 5.
	 */
	private void drawFlyingKill()
	{
		switch (fly_state)
		{
		case 0:
			PAINT.drawPicFull(Variable.g2, imgFlash1, 240 - fly_X, 140);
			break;
		case 1:
			PAINT.King86DrawPic(Variable.g2, imgFlash2, 240 - fly_X, -57 + fly_Y, 7);
			break;
		case 2:
			PAINT.King86DrawPic(Variable.g2, imgFlash1, -101 + fly_X, 140, 1);
			break;
		case 3:
			PAINT.King86DrawPic(Variable.g2, imgFlash2, -85 + fly_X, 320 - fly_Y, 1);
			break;
		case 4:
			PAINT.King86DrawPic(Variable.g2, imgFlash2, 240 - fly_X, 320 - fly_Y, 0);
			break;
		case 5:
			PAINT.King86DrawPic(Variable.g2, imgFlash1, 96, -101 + fly_Y, 7);
			break;
		case 6:
			PAINT.King86DrawPic(Variable.g2, imgFlash2, -85 + fly_X, -57 + fly_Y, 3);
			break;
		case 7:
			PAINT.drawPicFull(Variable.g2, imgFlash1, 240 - fly_X, 140);
			PAINT.King86DrawPic(Variable.g2, imgFlash2, 240 - fly_X, -57 + fly_Y, 7);

			PAINT.King86DrawPic(Variable.g2, imgFlash1, -101 + fly_X, 140, 1);
			PAINT.King86DrawPic(Variable.g2, imgFlash2, -85 + fly_X, 320 - fly_Y, 1);
			PAINT.King86DrawPic(Variable.g2, imgFlash2, 240 - fly_X, 320 - fly_Y, 0);
			PAINT.King86DrawPic(Variable.g2, imgFlash1, 96, -101 + fly_Y, 7);
			PAINT.King86DrawPic(Variable.g2, imgFlash2, -85 + fly_X, -57 + fly_Y, 3);
			break;
		}
		fly_X += 80;
		fly_Y += 80;
		if (fly_Y > 370)
		{
			fly_X = fly_Y = 0;
			fly_state++;

			if (fly_state > 7)
			{
				fly_state = 0;
				GameData.player2SuperKill = 5;
			}
		}
	}

	/**
	 * Same scheme for GameData.player3SuperKill: phases 4 and 5 fade to white.
	 */
	private boolean playerKill3(final boolean behind)
	{
		if (behind)
		{
			switch (GameData.player3SuperKill)
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				return true;
			}
		}
		else
		{
			switch (GameData.player3SuperKill)
			{
			case 4:
			case 5:
				final Actor a = Variable.act[Game.battle.getConstingActor()];
				PAINT.ARGBfillRect(Variable.g2, 0, 0, 240, 320, 0xffffff | a.AttackTimer << 28 | a.AttackTimer << 24);
				return true;
			}
		}
		return false;
	}

	/**
	 * x and y are frame counts that unitStep doubles. setScreenAction(3, 0, 4) sets shakeCountX to
	 * 6, and the next drawScene calls set x offsets of -4, +4, -4, +4, -4 and then 0.
	 */
	void setScreenAction(int x, int y, final int len)
	{
		x <<= unitStep;
		y <<= unitStep;
		shakeCountX = x;
		shakeCountY = y;
		shakeLen = len;
	}

	/**
	 * Command phase sub-screens by subState: 0 is the five-way menu, 1 the enemy target, 2 moves
	 * to the next hero, 3 and 5 the hero target, and 4 the run confirmation.
	 */
	void	command()
	{
		drawScene();
		Game.gs.showActor();
		switch (subState)
		{
		case 0:
			commandHero();
			break;
		case 1:
			commandTargetEnemy();
			break;
		case 2:

			commandNext();
			break;
		case 3:

			commandTargetHero();
			break;
		case 4:
			commandRun();
			break;
		case 5:

			commandTargetHero();
			break;
		}

		if (Game.Debug && Game.DO_KEY(2))
			state = stateExit;
	}

	/**
	 * renderYesNO returning 1 queues the hero's run command from runCmdTable and moves on, 2 goes
	 * back to the menu, and any other value keeps asking. The escape roll happens later in RunOut.
	 */
	private void commandRun()
	{
		drawMagicMenuBar();
		final int L = Game.UM.renderYesNO("Th\u1eadt s\u1ef1 mu\u1ed1n b\u1ecf ch\u1ea1y sao?", "\u0110\u00fang", "Kh\u00f4ng");
		if (L == 1)
		{
			this.set1Command(heroSlots + cmdHero, runCmdTable[cmdHero * 2], runCmdTable[cmdHero * 2 + 1]);
			ConstTurn[cmdHero] = heroSlots + cmdHero;
			subState = 2;
		}
		else if (L == 2)
			subState = 0;
	}

	/**
	 * Switches to stateRunOut to show the result and rolls getRandom(100) < 15. Success needs both
	 * the roll and a battle started with running allowed; isRunOut keeps the roll for runout.
	 */
	boolean RunOut()
	{
		Game.battle.gotoBattleState(stateRunOut);

		isRunOut = Common.getRandom(100) < 15;
		return isRunOut && canRunAway;
	}

	/**
	 * Hero target picker with targetIdx as actor index 3 to 5. Moving skips fallen heroes only in
	 * subState 3, so in subState 5 any hero can be picked. Confirm stores the target and moves on;
	 * cancel clears this hero's orders and returns to the menu.
	 */
	private void commandTargetHero()
	{
		drawHeroStatus(cmdHero);
		PAINT.drawPicFull(Variable.g2, imgSelAtt, standPos[targetIdx * 2] - imgSelAtt.getWidth() / 2,
				standPos[targetIdx * 2 + 1] - imgSelAtt.getHeight() + Variable.act[targetIdx].m_byProperty[1]);
		if (heroCount > 1)
			if (Game.DO_KEY(1028))
			{
				do
				{
					targetIdx--;
					// Moving back wraps from actor 3 to actor 5, while moving forward wraps after
					// the last hero in the party.
					if (targetIdx < 3)
						targetIdx = 5;
				}
				while (Variable.act[targetIdx].HP <= 0 && subState == 3);
			}
			else if (Game.DO_KEY(2304))
			{
				do
				{
					targetIdx++;
					if (targetIdx >= heroSlots + heroCount)
						targetIdx = 3;
				}
				while (Variable.act[targetIdx].HP <= 0 && subState == 3);
			}
		if (Game.DO_KEY(16416))
		{
			setPointActor(heroSlots + cmdHero, targetIdx);
			subState = 2;
		}
		else if (Game.DO_KEY(65536))
		{
			targetIdx = 0;
			subState = 0;
			set1Command(heroSlots + cmdHero, 0, 0);
			set2Command(heroSlots + cmdHero, 0, 0);
			ConstTurn[cmdHero] = -1;
		}
	}

	/**
	 * Moves cmdHero to the next living hero. When none is left, every active, living enemy gets an
	 * order against a random living hero. turnIdx then steps to the first acting entry, and play
	 * starts in stateMagicAtt.
	 */
	private void commandNext()
	{
		drawHeroStatus(cmdHero);
		cmdHero++;
		while (Variable.act[cmdHero + heroSlots].HP <= 0 && cmdHero < heroCount)
			cmdHero++;

		magicSel = 0;

		if (cmdHero >= heroCount)
		{

			for (int i = 0; i < enemyCount; i++)
			{
				final Actor aE = Variable.act[i + enemyBase];
				if (aE.m_bFlag[3] && aE.HP > 0)
				{
					int r;
					// Redraws until the pick is a living, active hero among actors 3 to 5.
					do
						r = Common.getRandom(3);
					while (Variable.act[r + heroSlots].HP <= 0 || !Variable.act[r + heroSlots].m_bFlag[3]);
					setEnemyAttAI(i, getEnemyAtt(aE), r);
				}
			}
			nextCommand();
			gotoBattleState(stateMagicAtt);
		}
		else
			subState = 0;

	}

	/**
	 * Lets other code switch state directly, as RunOut does with stateRunOut.
	 */
	void gotoBattleState(final int state)
	{
		this.state = state;
	}

	/**
	 * Queues an order for hero number AttActor with attack type AttType against enemy slot
	 * behitAcotr, taking both command pairs from GameData.getAMD. A negative type leaves the order
	 * unchanged.
	 */
	void setHeroAttAI(int AttActor, final int AttType, final int behitAcotr)
	{
		AttActor += heroSlots;
		if (AttType < 0)
			return;
		setPointActor(AttActor, enemyBase + behitAcotr);
		set1Command(AttActor, GameData.getAMD(AttType, 0), GameData.getAMD(AttType, 1));
		set2Command(AttActor, GameData.getAMD(AttType, 2), GameData.getAMD(AttType, 3));
		ConstTurn[AttActor - heroSlots] = AttActor;
	}

	/**
	 * Queues an order for enemy slot AttActor against hero number behitAcotr. Both commands use
	 * the enemy's type with states from enemyAtkTable. ConstTurn entry 3 + AttActor holds the
	 * slot, so enemies act after heroes.
	 */
	void setEnemyAttAI(final int AttActor, final int AttType, final int behitAcotr)
	{
		final Actor aE = Variable.act[AttActor + enemyBase];
		if (AttType < 0)
			return;
		setPointActor(AttActor, heroSlots + behitAcotr);
		set1Command(AttActor, enemyTypes[AttActor], getEnemyAtt(aE, AttType, 0));
		set2Command(AttActor, enemyTypes[AttActor], getEnemyAtt(aE, AttType, 1));
		ConstTurn[heroSlots + AttActor] = AttActor;
	}

	/**
	 * Picks an attack type from remaining HP against the level's maximum: 0 at 85 percent or more,
	 * getRandom(2) at 60 percent or more, getRandom(3) at 30 percent or more, and getRandom(3) + 1
	 * below that. With a maximum of 200, HP 150 is under 170 but at least 120, so getRandom(2)
	 * decides.
	 */
	private int getEnemyAtt(final Actor aE)
	{
		if (aE.HP >= GameData.getEnemyHP(aE.ActorLv, aE.boss) * 85 / 100)
			return 0;
		if (aE.HP >= GameData.getEnemyHP(aE.ActorLv, aE.boss) * 60 / 100)
			return Common.getRandom(2);
		if (aE.HP >= GameData.getEnemyHP(aE.ActorLv, aE.boss) * 30 / 100)
			return Common.getRandom(3);
		return Common.getRandom(3) + 1;
	}

	/**
	 * Index is kind * 8 + AttType * 2 + state12; kind 1, type 2, second state reads entry 13,
	 * which holds 5.
	 */
	private int getEnemyAtt(final Actor aE, final int AttType, final int state12)
	{
		return enemyAtkTable[enemyKind(aE) * 8 + AttType * 2 + state12];
	}

	/**
	 * Groups actor types into rows of enemyAtkTable; types not listed use row 0.
	 */
	private int enemyKind(final Actor aE)
	{
		int ID = 0;
		switch (aE.ActorType)
		{
		case 104:
		case 132:
		case 133:
		case 136:
		case 141:
		case 142:
		case 143:
		case 144:
			ID = 0;
			break;
		case 122:
		case 130:
		case 138:
			ID = 1;
			break;
		case 134:
			ID = 3;
			break;
		case 135:
		case 137:
			ID = 4;
			break;
		case 139:
			ID = 5;
			break;
		}
		return ID;
	}

	/**
	 * Enemy target picker with targetIdx as enemy slot 0 to 2; it wraps at both ends and skips
	 * inactive or fallen enemies. Confirm stores the enemy's actor index as the target; cancel
	 * clears this hero's orders.
	 */
	private void commandTargetEnemy()
	{
		drawHeroStatus(cmdHero);
		PAINT.drawPicFull(Variable.g2, imgSelAtt, standPos[targetIdx * 2] - imgSelAtt.getWidth() / 2,
				standPos[targetIdx * 2 + 1] - imgSelAtt.getHeight() + Variable.act[enemyBase + targetIdx].m_byProperty[1]);
		if (enemyCount > 1)
			if (Game.DO_KEY(1028))
			{
				do
				{
					targetIdx--;
					if (targetIdx < 0)
						targetIdx = 2;
				}
				while (!Variable.act[targetIdx + enemyBase].m_bFlag[3] || Variable.act[targetIdx + enemyBase].HP <= 0);
			}
			else if (Game.DO_KEY(2304))
			{
				do
				{
					targetIdx++;
					if (targetIdx > 2)
						targetIdx = 0;
				}
				while (!Variable.act[targetIdx + enemyBase].m_bFlag[3] || Variable.act[targetIdx + enemyBase].HP <= 0);
			}

		if (Game.DO_KEY(16416))
		{
			setPointActor(heroSlots + cmdHero, targetIdx + enemyBase);
			subState = 2;
		}
		else if (Game.DO_KEY(65536))
		{
			targetIdx = 0;
			subState = 0;
			set1Command(heroSlots + cmdHero, 0, 0);
			set2Command(heroSlots + cmdHero, 0, 0);
			ConstTurn[cmdHero] = -1;
		}
	}

	/**
	 * Keys are read only once the pointer animation reaches frame 3, and each move restarts it. A
	 * direction selects that side, and the opposite direction from a side returns to the centre.
	 * Confirm acts on magicSel: 0 queues the first-entry attack, 1 opens magic, 2 asks to run, 3
	 * opens art of war and 4 opens items.
	 */
	private void commandHero()
	{
		drawMagicMenuBar();
		if (Game.GaveResAbout)
		{
			Game.GaveRes();
			return;
		}
		if (MaigcPointFrame != 3)
			return;
		if (Game.DO_KEY(1028))
		{
			if (magicSel == 2)
				magicSel = 0;
			else
				magicSel = 1;
			MaigcPointFrame = 0;
		}
		else if (Game.DO_KEY(2304))
		{
			if (magicSel == 1)
				magicSel = 0;
			else
				magicSel = 2;
			MaigcPointFrame = 0;
		}
		else if (Game.DO_KEY(4112))
		{
			if (magicSel == 4)
				magicSel = 0;
			else
				magicSel = 3;
			MaigcPointFrame = 0;
		}
		else if (Game.DO_KEY(8256))
		{
			if (magicSel == 3)
				magicSel = 0;
			else
				magicSel = 4;
			MaigcPointFrame = 0;
		}
		else if (Game.DO_KEY(16416))
		{
			switch (magicSel)
			{
			case 0:
				subState = 1;
				set1Command(heroSlots + cmdHero, magicCmdTable[cmdHero * 4], magicCmdTable[cmdHero * 4 + 1]);
				set2Command(heroSlots + cmdHero, magicCmdTable[cmdHero * 4 + 2], magicCmdTable[cmdHero * 4 + 3]);
				ConstTurn[cmdHero] = heroSlots + cmdHero;

				// Starts the cursor on the first active, living enemy slot.
				for (targetIdx = 0; !Variable.act[enemyBase + targetIdx].m_bFlag[3] || Variable.act[enemyBase + targetIdx].HP <= 0; targetIdx++)
					;
				break;
			case 1:
				selMagicPoint = 0;
				picPoint = 0;
				state = stateMagicUse;
				break;
			case 2:
				subState = 4;
				break;
			case 3:
				artScroll = 0;
				picPoint = 0;
				state = stateArtOfWar;
				break;
			case 4:
				state = statePropsUse;
				break;
			}
			// Clears any prepared magic for this hero; magic_use sets it again if a skill is
			// chosen.
			GameData.HeroReadyMagicID[cmdHero] = -1;
		}
		else if (Game.DO_KEY(65536))
		{
			// Cancel steps back to the previous hero and wipes that hero's order (at hero 0 it
			// wipes its own), and also drops any chosen formation.
			if (cmdHero > 0)
				cmdHero--;
			this.set1Command(heroSlots + cmdHero, 0, 0);
			this.set2Command(heroSlots + cmdHero, 0, 0);
			ConstTurn[cmdHero] = -1;
			GameData.ArtOfWarStatic = -1;
		}
	}

	/**
	 * Dims the battlefield and draws the menu and the pointer at magicSel. Frames 0 to 2 are
	 * 32-pixel cells and frame 3 is a 64-pixel cell starting at x 96; the frame counts up to 3 and
	 * stays there.
	 */
	private void drawMagicMenuBar()
	{
		PAINT.ARGBfillRect(Variable.g2, 0, 0, 240, 320 - imgControlBk.getHeight(), 0x70000F65);
		PAINT.drawPicFull(Variable.g2, imgMagicBk, magicBoxPos[0], magicBoxPos[1]);
		if (MaigcPointFrame < 3)
			PAINT.drawPic(Variable.g2, imgMagicPoint, magicPointPos[magicSel * 2], magicPointPos[magicSel * 2 + 1], 32, 32, 32 * MaigcPointFrame, 0);
		else
			PAINT.drawPic(Variable.g2, imgMagicPoint, magicPointPos[magicSel * 2], magicPointPos[magicSel * 2 + 1], 64, 32, 32 * MaigcPointFrame, 0);
		if (MaigcPointFrame < 3)
			MaigcPointFrame++;
		drawHeroStatus(cmdHero);
	}

	/**
	 * Draws hero heroNo's portrait, HP and MP as current and maximum numbers, and bars 57 pixels
	 * wide at full value; HP 30 of 120 gives 57 * 30 / 120 = 14 pixels.
	 */
	private void drawHeroStatus(final int heroNo)
	{
		PAINT.drawPicFull(Variable.g2, imgHead[heroNo], headPos[heroNo], 320 - imgHead[heroNo].getHeight() - 2);

		PAINT.showNum(Variable.g2, Game.img_num[0], GameData.getHeroHPing(heroNo), 182, 261, 7, 7, 1);
		PAINT.drawPic(Variable.g2, Game.img_num[0], 182, 261, 7, 7, 70, 0);
		PAINT.showNum(Variable.g2, Game.img_num[0], GameData.getMaxHP(heroNo), 188, 261, 7, 7, 0);

		PAINT.showNum(Variable.g2, Game.img_num[0], GameData.getHeroMPing(heroNo), 182, 289, 7, 7, 1);
		PAINT.drawPic(Variable.g2, Game.img_num[0], 182, 289, 7, 7, 70, 0);
		PAINT.showNum(Variable.g2, Game.img_num[0], GameData.getMaxMP(heroNo), 188, 289, 7, 7, 0);

		Variable.g2.setColor(0xE6582D);
		Variable.g2.fillRect(154, 274, 57 * GameData.getHeroHPing(heroNo) / GameData.getMaxHP(heroNo), 7);
		Variable.g2.setColor(0x2CEFB3);
		Variable.g2.fillRect(154, 302, 57 * GameData.getHeroMPing(heroNo) / GameData.getMaxMP(heroNo), 7);
	}

	/**
	 * Runs once at the start of each round, before stateExecute. Lingering effects in column 4 of
	 * GameData.MagicAddProperty hurt living targets: rows 0 to 2 hit enemy slots and rows from 3
	 * hit heroes, each with a hit animation. An active formation whose first value is positive
	 * heals each living hero by that percent of maximum HP, e.g. 10 of 200 gives 20.
	 */
	void MagicAtt()
	{
		drawScene();
		drawHeroStatus(0);
		Game.gs.showActor();

		for (int i = 0; i < 3; i++)
			if (GameData.MagicAddProperty[i][4] > 0)
			{
				final Actor aE = Variable.act[enemyBase + i];
				if (aE.HP > 0)
				{
					aE.HP -= GameData.MagicAddProperty[i][4];
					aE.animSubHP.setshowSubHP(aE.Xpos >> 8, (aE.Ypos >> 8) + aE.m_byProperty[1], GameData.MagicAddProperty[i][4], false);

					aE.gotoState(3, true);
					aE.isInitState = false;
				}
			}
		for (int i = 0; i < Variable.HeroMAX; i++)
			if (GameData.MagicAddProperty[3 + i][4] > 0)
			{
				final Actor aH = Variable.act[heroSlots + i];
				if (aH.HP > 0)
				{
					final int hp = GameData.MagicAddProperty[3 + i][4];
					GameData.SubHP(i, hp);
					aH.animSubHP.setshowSubHP(aH.Xpos >> 8, (aH.Ypos >> 8) + aH.m_byProperty[1], hp, false);
					// Hero HP is held in GameData, so the actor's copy is refreshed after SubHP.
					aH.HP = GameData.getHeroHPing(i);
					switch (aH.ActorType)
					{
					case 95:
					case 102:

						aH.gotoState(3, true);
						break;
					case 101:

						// Type 101 shows its hit by changing to actor 100 rather than entering
						// state 3.
						aH.ChangeToActor(100, 0);
						break;
					}
					aH.isInitState = false;
				}
			}

		if (GameData.getArtOfWarData(GameData.ArtOfWarStatic, 0) > 0)
			if (artActor.ActorState >= 4)
				for (int i = 0; i < Variable.HeroMAX; i++)
				{
					final Actor aH = Variable.act[heroSlots + i];
					if (aH.HP > 0)
					{

						final int hp = GameData.getMaxHP(i) * GameData.getArtOfWarData(GameData.ArtOfWarStatic, 0) / 100;
						GameData.AddHP(i, hp);
						aH.animSubHP.setshowADDHP(aH.Xpos >> 8, (aH.Ypos >> 8) + aH.m_byProperty[1], hp);
						aH.HP = GameData.getHeroHPing(i);
					}
				}
		Game.gs.actionActor(true);
		state = stateExecute;
	}

	/**
	 * Plays the round: draws the scene, the super move overlays and a one-frame white flash, then
	 * steps the formation actor. While a formation is chosen and its actor is below state 4, the
	 * other actors are not stepped.
	 */
	void	execute()
	{
		drawScene();
		Game.gs.showActor();
		playerKill1(false);
		playerKill2(false);
		playerKill3(false);
		if (flashScreen)
		{
			PAINT.clearRect(Variable.g2, 0xffffff);
			flashScreen = false;
		}

		artActor.gameCore();
		if (GameData.ArtOfWarStatic >= 0 && artActor.ActorState < 4)
			return;

		Game.gs.actionActor(true);
	}

	/**
	 * Whitens the next execute frame only.
	 */
	void setFlashScreen()
	{
		flashScreen = true;
	}

	/**
	 * Victory screens by winState: 0 totals experience and drops, 2 shows experience, 3 fills the
	 * bars, 4 lists level-up gains, 5 new skills, 6 and 7 the two item pages, 8 the money, and 9
	 * leaves. Step 3 leads to 4 only when a hero levelled up, otherwise to 6.
	 */
	void win()
	{
		drawScene();
		drawHeroStatus(0);
		Game.gs.showActor();
		final int x = 22;
		final int y = 80;
		System.out.println("winState = " + winState);
		switch (winState)
		{
		case 0:
			// Clears the drop list, then adds each enemy's experience by level and boss flag and
			// its drops by level and initial type.
			ex = 0;
			GameData.CleanSaveResID();

			for (int e = 0; e < enemyCount; e++)
			{
				ex += GameData.getEnemyEX(Variable.act[enemyBase + e].ActorLv, Variable.act[enemyBase + e].boss);
				GameData.getEnemyRes(Variable.act[enemyBase + e].ActorLv, Variable.act[enemyBase + e].initType);
			}
			winState = 20;
			break;
		case 2:
			showExpGained(x, y);
			break;
		case 3:
			showExpBars(x, y);
			break;
		case 4:
			showLevelUp(x, y);
			break;
		case 5:
			showNewMagic(x, y);
			break;
		case 6:
			showItemsFirst(x, y);
			break;
		case 7:
			showItemsAll(x, y);
			break;
		case 8:
			showMoney(x, y);
			break;
		case 9:
			winState = 0;
			state = stateExit;
			break;
		// a value of ten times a step moves on to that step on the next frame
		case 20:
		case 40:
		case 50:
		case 60:
		case 70:
		case 80:
			winState /= 10;
			break;
		}
	}

	/**
	 * Money is the first enemy's level reward times enemyCount, e.g. 50 with three enemies gives
	 * 150. The timer or confirm pays it and moves to step 9.
	 */
	private void showMoney(final int x, final int y)
	{
		drawPanel(x - 7, y - 18);
		Variable.g2.setColor(0xDCDCC5);
		Variable.g2.fillRect(x + 8, y + 5, 182, 90);
		TextUtil.renderText(Variable.g2, "Ph\u1ea7n th\u01b0\u1edfng kim t\u1ec7: ", -1, y + 5 + (26 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
		Variable.g2.setColor(0xC2C69E);
		Variable.g2.fillRect(x + 10, y + 31, 178, 60);

		TextUtil.renderText(Variable.g2, " " + GameData.getEnemyMoney(Variable.act[enemyBase].ActorLv) * enemyCount + " ", -1,
				y + 31 + (60 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
		if (Common.SleepTime(20) || Game.DO_KEY(16416))
		{
			GameData.AddMoney(GameData.getEnemyMoney(Variable.act[enemyBase].ActorLv) * enemyCount);
			Common.SleepTime(0);
			winState = 9;
		}
	}

	/**
	 * Second item page: drop entries from index 3 to GameData.MaxEnemyResNum - 1, one 20-pixel row
	 * each, then money.
	 */
	private void showItemsAll(final int x, final int y)
	{
		drawPanel(x - 7, y - 18);
		Variable.g2.setColor(0xDCDCC5);
		Variable.g2.fillRect(x + 8, y + 5, 182, 90);
		TextUtil.renderText(Variable.g2, "Ph\u1ea7n th\u01b0\u1edfng v\u1eadt ph\u1ea9m: ", -1, y + 5 + (26 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
		Variable.g2.setColor(0xC2C69E);
		Variable.g2.fillRect(x + 10, y + 31, 178, 60);
		for (int i = 3; i < GameData.MaxEnemyResNum; i++)
		{
			TextUtil.renderText(Variable.g2, GameData.getResName(GameData.getEnemyResID(i)) + " x " + GameData.getEnemyResNum(i), -1,
					y + 31 + (i - 3) * 20 + (20 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
			Variable.g2.setColor(0x989E63);
			Variable.g2.drawLine(x + 10, y + 51 + 20 * (i - 3), x + 10 + 177, y + 51 + 20 * (i - 3));
		}
		if (Common.SleepTime(20) || Game.DO_KEY(16416))
		{
			Common.SleepTime(0);
			winState = 80;
		}
	}

	/**
	 * First item page with up to three drops. With none it goes straight to money, and with more
	 * than three it goes on to the second page.
	 */
	private void showItemsFirst(final int x, final int y)
	{
		if (GameData.MaxEnemyResNum <= 0)
		{
			winState = 8;
			return;
		}
		drawPanel(x - 7, y - 18);

		Variable.g2.setColor(0xDCDCC5);
		Variable.g2.fillRect(x + 8, y + 5, 182, 90);

		TextUtil.renderText(Variable.g2, "Ph\u1ea7n th\u01b0\u1edfng v\u1eadt ph\u1ea9m: ", -1, y + 5 + (26 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);

		Variable.g2.setColor(0xC2C69E);
		Variable.g2.fillRect(x + 10, y + 31, 178, 60);

		int len = 3;
		if (len >= GameData.MaxEnemyResNum)
			len = GameData.MaxEnemyResNum;
		for (int i = 0; i < len; i++)
		{
			TextUtil.renderText(Variable.g2, GameData.getResName(GameData.getEnemyResID(i)) + " x " + GameData.getEnemyResNum(i), -1,
					y + 31 + i * 20 + (20 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
			Variable.g2.setColor(0x989E63);
			Variable.g2.drawLine(x + 10, y + 51 + 20 * i, x + 10 + 177, y + 51 + 20 * i);
		}
		if (Common.SleepTime(20) || Game.DO_KEY(16416))
		{
			Common.SleepTime(0);
			if (len >= GameData.MaxEnemyResNum)
				winState = 80;
			else
				winState = 70;
		}
	}

	/**
	 * Per hero, seven stats (HP, MP, attack, sub attack, double attack, miss, level). It holds a
	 * snapshot taken before experience is added, then the gains once the bars finish.
	 */
	int[][] number = new int[Variable.HeroMAX][7];

	/**
	 * If hero number hero levelled up and GameData.getStudyMagicLV gives a skill, shows it and
	 * teaches it on confirm; heroes without one are skipped one per frame. After the last hero it
	 * moves on to the items.
	 */
	private void showNewMagic(final int x, final int y)
	{

		if (number[hero][6] > 0 && GameData.getStudyMagicLV(hero) != -1)
		{
			drawPanel(x - 7, y - 18);
			Variable.g2.setColor(0xDCDCC5);
			Variable.g2.fillRect(x + 8, y + 5, 182, 90);
			Variable.g2.setColor(0xC2C69E);
			Variable.g2.fillRect(x + 10, y + 31, 178, 60);

			TextUtil.renderText(Variable.g2, GameData.heroName[hero] + " \u0110\u1ea1t \u0111\u01b0\u1ee3c k\u1ef9 n\u0103ng m\u1edbi", -1, y + 5 + (26 - Control.setFontHeight >> 1),
					0x370A01, 0xffffff, 20);
			final String magic = "\u300A" + GameData.getMAGIC_NAME(GameData.getStudyMagicLV(hero)) + "\u300B";
			TextUtil.renderText(Variable.g2, magic, -1, y + 31 + (60 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
			if (Common.SleepTime(20) || Game.DO_KEY(16416))
			{
				GameData.AddHeroMaigc(hero, (short) GameData.getStudyMagicLV(hero));
				Common.SleepTime(0);
				hero++;
				if (hero > heroCount - 1)
				{
					hero = 0;
					winState = 60;
				}
			}
		}
		else
		{
			hero++;
			if (hero > heroCount - 1)
				winState = 6;
		}
	}

	/**
	 * ex is the battle's total experience and hero the hero shown in the victory screens.
	 * closeFrame is both the experience added so far and the defeat curtain height, and worldmove
	 * is how far the defeat lines have slid.
	 */
	int ex = 0, hero = 0, closeFrame = 0, worldmove = 0;

	/**
	 * Result of the last escape roll, read by runout.
	 */
	boolean isRunOut = false;

	/**
	 * Adds experience to every hero in steps of ex / 10, at least 1, and confirm adds the rest at
	 * once. With ex 25 the steps are 2 up to 24, then the last is trimmed to 1. Once closeFrame
	 * reaches ex, it turns the stat snapshot into gains and goes to the level-up screens only if
	 * some hero gained a level.
	 */
	private void showExpBars(final int x, final int y)
	{
		drawPanel(x - 7, y - 18);
		Variable.g2.setColor(0xDCDCC5);
		Variable.g2.fillRect(x + 8, y + 5, 182, 90);
		TextUtil.renderText(Variable.g2, "Ph\u1ea7n th\u01b0\u1edfng kinh nghi\u1ec7m: ", -1, y + 5 + (26 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
		Variable.g2.setColor(0xC2C69E);
		Variable.g2.fillRect(x + 10, y + 31, 178, 60);

		for (int i = 0; i < heroCount; i++)
		{
			TextUtil.renderText(Variable.g2, GameData.heroName[i] + "\uff1a", x + 12, y + 31 + i * 20 + (20 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
			PAINT.renderBox(Variable.g2, x + 60, y + 37 + i * 20, 52, 8, 0x6D6965, 0x000000);
			Variable.g2.setColor(0xFFFF40);
			Variable.g2.fillRect(x + 61, y + 39 + i * 20, GameData.getEx(i) * 50 / GameData.getLvUpEx(i), 4);

		}
		if (closeFrame >= ex)
		{
			if (Common.SleepTime(20) || Game.DO_KEY(16416))
			{
				Common.SleepTime(0);
				int LvUp = 0;
				for (int h = 0; h < heroCount; h++)
				{
					number[h][0] = GameData.getHeroHP(h) - number[h][0];
					number[h][1] = GameData.getHeroMP(h) - number[h][1];
					number[h][2] = GameData.getHeroATT(h) - number[h][2];
					number[h][3] = GameData.getHeroSubATT(h) - number[h][3];
					number[h][4] = GameData.getHeroDoubleAtt(h) - number[h][4];
					number[h][5] = GameData.getHeroMiss(h) - number[h][5];
					number[h][6] = GameData.getHeroLV(h) - number[h][6];
					LvUp += number[h][6];
				}

				// Reset because fail also uses closeFrame as its curtain height.
				closeFrame = 0;
				if (LvUp > 0)
				{
					winState = 40;
					hero = 0;

				}
				else
					winState = 60;
			}

			return;
		}
		int add = ex / 10;
		if (add <= 0)
			add = 1;
		if (Game.DO_KEY(16416) || closeFrame + add > ex)
			add = ex - closeFrame;
		closeFrame += add;
		for (int h = 0; h < heroCount; h++)
			GameData.Add_EX(h, add);
	}

	/**
	 * Shows hero number hero's six stat gains in three rows of two columns; heroes without a level
	 * gain are skipped one per frame. After the last hero it goes on to the new-skill screens.
	 */
	private void showLevelUp(final int x, final int y)
	{
		if (number[hero][6] <= 0)
		{
			hero++;
			if (hero > heroCount - 1)
			{
				hero = 0;
				winState = 50;
			}
			return;
		}
		drawPanel(x - 7, y - 18);
		Variable.g2.setColor(0xDCDCC5);
		Variable.g2.fillRect(x + 8, y + 5, 182, 90);
		Variable.g2.setColor(0xC2C69E);
		Variable.g2.fillRect(x + 10, y + 31, 178, 60);

		TextUtil
				.renderText(Variable.g2, GameData.heroName[hero] + "\u0110\u1eb3ng c\u1ea5p t\u0103ng l\u00ean", -1, y + 5 + (26 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
		for (int c = 0; c < 3; c++)
		{
			TextUtil.renderText(Variable.g2, GameData.heroPro[c * 2] + "\uff1a+" + number[hero][c * 2], x + 12, y + 31 + c * 20 + (20 - Control.setFontHeight >> 1),
					0x370A01, 0xffffff, 20);
			TextUtil.renderText(Variable.g2, GameData.heroPro[c * 2 + 1] + "\uff1a+" + number[hero][c * 2 + 1], x + 101, y + 31 + c * 20 + (20 - Control.setFontHeight >> 1),
					0x370A01, 0xffffff, 20);

		}

		if (Common.SleepTime(20) || Game.DO_KEY(16416))
		{
			Common.SleepTime(0);
			hero++;
			if (hero > heroCount - 1)
			{
				hero = 0;
				winState = 50;
			}
		}

	}

	/**
	 * Shows each hero's bar and the same +ex for all. On leaving, it snapshots every hero's stats
	 * into number so showExpBars can work out the gains.
	 */
	private void showExpGained(final int x, final int y)
	{
		drawPanel(x - 7, y - 18);
		Variable.g2.setColor(0xDCDCC5);
		Variable.g2.fillRect(x + 8, y + 5, 182, 90);
		TextUtil.renderText(Variable.g2, "Ph\u1ea7n th\u01b0\u1edfng kinh nghi\u1ec7m: ", -1, y + 5 + (26 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
		Variable.g2.setColor(0xC2C69E);
		Variable.g2.fillRect(x + 10, y + 31, 178, 60);

		for (int i = 0; i < heroCount; i++)
		{
			TextUtil.renderText(Variable.g2, GameData.heroName[i] + "\uff1a", x + 12, y + 31 + i * 20 + (20 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
			PAINT.renderBox(Variable.g2, x + 60, y + 37 + i * 20, 52, 8, 0x6D6965, 0x000000);
			Variable.g2.setColor(0xFFFF40);
			Variable.g2.fillRect(x + 61, y + 39 + i * 20, GameData.getEx(i) * 50 / GameData.getLvUpEx(i), 4);
			TextUtil.renderText(Variable.g2, "+" + ex, x + 130, y + 31 + i * 20 + (20 - Control.setFontHeight >> 1), 0x370A01, 0xffffff, 20);
		}
		if (Common.SleepTime(20) || Game.DO_KEY(16416))
		{
			Common.SleepTime(0);

			winState = 3;
			for (int i = 0; i < heroCount; i++)
			{
				number[i][0] = GameData.getHeroHP(i);
				number[i][1] = GameData.getHeroMP(i);
				number[i][2] = GameData.getHeroATT(i);
				number[i][3] = GameData.getHeroSubATT(i);
				number[i][4] = GameData.getHeroDoubleAtt(i);
				number[i][5] = GameData.getHeroMiss(i);
				number[i][6] = GameData.getHeroLV(i);
			}
		}
	}

	/**
	 * Defeat: tints the battlefield red on the first frame only, then closes black bars from top
	 * and bottom 4 pixels a frame, meeting at 160 after 40 frames. Two lines then slide in from
	 * opposite sides 10 pixels a frame up to 230, after which confirm leaves the battle and
	 * returns to the menu.
	 */
	void fail()
	{
		if (closeFrame == 0)
			PAINT.ARGBfillRect(Variable.g2, 0, 0, 240, 320 - imgControlBk.getHeight(), 0x60FF0000);
		Variable.g2.clipRect(0, 0, 240, 320);
		Variable.g2.setColor(0);
		Variable.g2.fillRect(0, 0, 240, closeFrame);
		Variable.g2.fillRect(0, 320 - closeFrame, 240, closeFrame);
		if (closeFrame >= 160)
		{
			Variable.g2.setColor(0xffffff);
			Variable.g2.drawLine(0, 160, 240, 160);
			TextUtil.renderText(Variable.g2, "Th\u1eafng b\u1ea1i l\u00e0 chuy\u1ec7n th\u01b0\u1eddng c\u1ee7a ng\u01b0\u1eddi d\u00f9ng binh", 240 - worldmove,
					160 - Control.setFontHeight - 2, 0xffffff, 0xba0012, 20);
			TextUtil.renderText(Variable.g2, "\u0110\u1ea1i hi\u1ec7p xin m\u1eddi \u0111\u1ebfn \u0111\u00e2y m\u1ed9t l\u1ea7n n\u1eefa", 0 - Control.font.stringWidth("\u0110\u1ea1i hi\u1ec7p xin m\u1eddi \u0111\u1ebfn \u0111\u00e2y m\u1ed9t l\u1ea7n n\u1eefa")
					+ worldmove, 162, 0xffffff, 0xba0012, 20);
			if (worldmove < 230)
				worldmove += 10;
			else if (Game.DO_KEY(49184))
			{
				closeFrame = 0;
				exit();
				cMIDlet.game.returnMenu();
			}
		}
		else
			closeFrame += 4;
	}

	/**
	 * Shows the escape result from isRunOut and canRunAway. Success ends the round and the battle
	 * through stateExit; failure moves to the next entry and resumes execution.
	 */
	void	runout()
	{
		drawScene();
		if (turnIdx >= 0 && turnIdx < heroSlots)
			drawHeroStatus(turnIdx);
		Game.gs.showActor();
		Game.UM.renderBox_Col4(195, 76, 87);

		Variable.g2.setColor((0x3B3A44));
		if (isRunOut && canRunAway)
		{
			Variable.g2.drawString("Tho\u00e1t kh\u1ecfi tr\u1eadn chi\u1ebfn th\u00e0nh c\u00f4ng!", (240 - Control.font.stringWidth("Tho\u00e1t kh\u1ecfi tr\u1eadn chi\u1ebfn th\u00e0nh c\u00f4ng!")) >> 1,
					250 - Control.setFontHeight >> 1, 20);
			if (Common.SleepTime(20) || Game.DO_KEY(16416))
			{
				resetBattle();
				state = stateExit;
			}
		}
		else
		{
			Variable.g2.drawString("B\u1ecf ch\u1ea1y th\u1ea5t b\u1ea1i!", (240 - Control.font.stringWidth("B\u1ecf ch\u1ea1y th\u1ea5t b\u1ea1i!")) >> 1, 250 - Control.setFontHeight >> 1, 20);
			if (Common.SleepTime(20) || Game.DO_KEY(16416))
			{
				this.nextCommand();
				state = stateExecute;
			}
		}
	}

	/**
	 * Scroll offset of the skill list. picPoint is the cursor among the three visible icons, 0 to
	 * 2, and the art of war menu also uses it.
	 */
	int selMagicPoint;

	int picPoint;

	/**
	 * Left moves the cursor, or scrolls once the cursor is at 0. Right does the reverse, but only
	 * while a later skill exists: with five skills, scroll 2 and cursor 2 point at the last one,
	 * so right does nothing. Confirm needs MP at least the skill's cost, queues the skill's
	 * commands and picks targets by attack type: 0 a living hero, 2 an enemy, 1 and 3 none.
	 */
	void magic_use()
	{
		drawMagicMenu(12, 14);
		if (Game.DO_KEY(4112))
		{
			if (picPoint > 0)
			{
				picPoint--;

				TextUtil.releasePrintText(false);
			}
			else if (selMagicPoint > 0)
			{
				selMagicPoint--;

				TextUtil.releasePrintText(false);
			}
		}
		else if (Game.DO_KEY(8256))
		{
			if (getSelectedMagic() < GameData.getHero_Magic_Num(cmdHero) - 1)
				if (picPoint < 2)
				{
					picPoint++;

					TextUtil.releasePrintText(false);
				}
				else
				{
					selMagicPoint++;

					TextUtil.releasePrintText(false);
				}
		}
		else if (Game.DO_KEY(16416))
		{
			final int MagicID = GameData.getHeroMagicID(cmdHero, getSelectedMagic());

			if (GameData.getHeroMPing(cmdHero) < GameData.getMagicData(MagicID, 0))
				return;
			GameData.HeroReadyMagicID[cmdHero] = MagicID;

			set1Command(heroSlots + cmdHero, GameData.getAMD(MagicID, 0), GameData.getAMD(MagicID, 1));
			set2Command(heroSlots + cmdHero, GameData.getAMD(MagicID, 2), GameData.getAMD(MagicID, 3));
			ConstTurn[cmdHero] = heroSlots + cmdHero;

			TextUtil.releasePrintText(false);

			switch (GameData.getATTTYPE(GameData.getHeroMagicID(cmdHero, getSelectedMagic())))
			{
			case 0:
				// Hero targets start at actor partySize and skip fallen heroes.
				targetIdx = partySize;
				while (Variable.act[targetIdx].HP <= 0)
					targetIdx++;
				state = stateCommand;

				subState = 3;
				break;
			case 1:
				state = stateCommand;

				subState = 2;
				break;
			case 2:
				for (targetIdx = 0; !Variable.act[enemyBase + targetIdx].m_bFlag[3] || Variable.act[enemyBase + targetIdx].HP <= 0; targetIdx++)
					;
				state = stateCommand;

				subState = 1;
				break;
			case 3:
				state = stateCommand;

				subState = 2;
				break;
			}
		}
		else if (Game.DO_KEY(65536))
		{

			TextUtil.releasePrintText(false);
			state = stateCommand;
			subState = 0;
		}
	}

	private int getSelectedMagic()
	{
		return selMagicPoint + picPoint;
	}

	/**
	 * Draws the three visible skill icons from selMagicPoint, scroll arrows when more skills lie
	 * to either side, and the blinking selector over picPoint. It also shows the selected name and
	 * help, or a warning when MP is short. blinkFrame cycles 0 to 3, advancing whenever
	 * SleepTime(3) reports true.
	 */
	private void drawMagicMenu(final int x, final int y)
	{
		drawPanel(x, y);
		PAINT.drawPicFull(Variable.g2, Game.img_tableBK, x + 47, y + 80);

		for (int i = 0; i < 3 && i < GameData.getHero_Magic_Num(cmdHero); i++)
		{
			PAINT.drawPicFull(Variable.g2, Game.img_iconBK, x + i * (48 - 3) + 41, y + 32);
			PAINT.drawPicFull(Variable.g2, Game.img_magicIcon[GameData.getHeroMagicID(cmdHero, selMagicPoint + i)], x + i * (48 - 3) + 41 + 8, y + 32 + 9);
			System.out.println(GameData.getHeroMagicID(cmdHero, selMagicPoint) + i);
		}
		if (GameData.getHero_Magic_Num(cmdHero) > 0)
			PAINT.drawPic(Variable.g2, Game.img_selPoint, x + 36 + picPoint * 45, y + 27, 45, 45, 45 * blinkFrame, 0);
		if (selMagicPoint > 0)
			PAINT.drawPic(Variable.g2, Game.img_next, x + 18, y + 41, 19, 13, 0, 0);
		if (GameData.getHero_Magic_Num(cmdHero) > 3 && selMagicPoint + 3 < GameData.getHero_Magic_Num(cmdHero))
			PAINT.drawPic(Variable.g2, Game.img_next, x + 172, y + 41, 19, 13, 19, 0);

		if (Common.SleepTime(3))
		{
			blinkFlag = !blinkFlag;
			blinkFrame++;
			blinkFrame %= 4;
		}
		if (GameData.getHero_Magic_Num(cmdHero) > 0)
			TextUtil.renderText(Variable.g2, GameData.getMAGIC_NAME(GameData.getHeroMagicID(cmdHero, getSelectedMagic())), -1,
					y + 80 + (26 - Control.setFontHeight >> 1), 0xffffff, 0x6C6C6C, 20);
		else
			TextUtil.renderText(Variable.g2, "Kh\u00f4ng c\u00f3", -1, y + 80 + (26 - Control.setFontHeight >> 1), 0xffffff, 0x6C6C6C, 20);

		if (GameData.getHero_Magic_Num(cmdHero) > 0)
		{
			if (GameData.getHeroMPing(cmdHero) < GameData.getMagicData(GameData.getHeroMagicID(cmdHero, getSelectedMagic()), 0))
				Game.UM.renderBoxText("Gi\u00e1 tr\u1ecb ph\u00e1p l\u1ef1c kh\u00f4ng \u0111\u1ee7, kh\u00f4ng th\u1ec3 s\u1eed d\u1ee5ng k\u1ef9 n\u0103ng n\u00e0y.", 168, 60, 152);
			else
				Game.UM.renderBoxText(GameData.getMAGIC_HELP(GameData.getHeroMagicID(cmdHero, getSelectedMagic())), 168, 60, 152);
		}
		else
			Game.UM.renderBoxText("Ch\u01b0a h\u1ecdc \u0111\u01b0\u1ee3c b\u1ea5t c\u1ee9 k\u1ef9 n\u0103ng g\u00ec.", 168, 60, 152);

	}

	/**
	 * Draws three nested boxes of 198 by 100 at x + 7, y + 18. The victory screens pass x - 7, y -
	 * 18, so their panel lands exactly at (22, 80).
	 */
	private void drawPanel(int x, int y)
	{
		x += 7;
		y += 18;
		PAINT.renderBox(Variable.g2, x, y, 198, 100, 0x565350, 0x8A8580);
		PAINT.renderBox(Variable.g2, x + 2, y + 2, 194, 96, 0xB1ABA4, 0xCFC7C0);
		PAINT.renderBox(Variable.g2, x + 4, y + 4, 190, 92, 0xF5ECE4, 0x3F4B61);
	}

	/**
	 * Cancel is checked before the empty-bag test, so it works with nothing to use. Confirm queues
	 * the item-use command for heroes 0 to 2 and records the chosen item in the actor's useresID.
	 * It then opens the hero target picker on the first living hero.
	 */
	void props_use()
	{
		final int x = 12;
		final int y = 14;
		drawPanel(x, y);

		Variable.g2.setColor(0xFCF3EA);
		Variable.g2.fillRect(x + 15, y + 23, 182, 90);
		TextUtil.renderText(Variable.g2, "Danh x\u01b0ng", x + 15 + (Control.setFontWidth * 5 - Control.font.stringWidth("Danh x\u01b0ng") >> 1), y + 23, 0xffffff,
				0x6C6C6C, 20);
		TextUtil.renderText(Variable.g2, "S\u1ed1 l\u01b0\u1ee3ng", x + 15 + 182 - 40 - Control.font.stringWidth("S\u1ed1 l\u01b0\u1ee3ng"), y + 23, 0xffffff, 0x6C6C6C, 20);
		Game.UM.renderListText(Variable.g2, 1, GameData.getHEROBAG_RES_MAX(), x + 15, y + 45, 182, 66);
		if (GameData.getHEROBAG_RES_MAX() > 0)
			Game.UM.renderBoxText(GameData.getResProperty(GameData.getBAG_ID(1, Game.UM.getListTextID()), 0), 168, 60, 152);
		if (Common.SleepTime(3))
			blinkFlag = !blinkFlag;
		if (Game.DO_KEY(65536))
		{

			TextUtil.releasePrintText(false);
			Game.UM.ResetRenderbox();
			subState = 0;
			state = stateCommand;
		}
		if (GameData.getHEROBAG_RES_MAX() <= 0)
			return;
		if (Game.DO_KEY(1028))
		{

			TextUtil.releasePrintText(false);
			Game.UM.setUpAction();
		}
		else if (Game.DO_KEY(2304))
		{

			TextUtil.releasePrintText(false);
			Game.UM.setDownAction();
		}
		else if (Game.DO_KEY(16416))
		{

			switch (cmdHero)
			{
			case 0:
				this.set1Command(heroSlots + cmdHero, 95, 16);
				break;
			case 1:
				this.set1Command(heroSlots + cmdHero, 101, 12);
				break;
			case 2:
				this.set1Command(heroSlots + cmdHero, 102, 12);
				break;
			}
			ConstTurn[cmdHero] = heroSlots + cmdHero;

			TextUtil.releasePrintText(false);

			Variable.act[heroSlots + cmdHero].useresID = Game.UM.getListTextID();

			targetIdx = partySize;
			while (Variable.act[targetIdx].HP <= 0)
				targetIdx++;

			subState = 3;
			Game.UM.ResetRenderbox();
			state = stateCommand;
		}
	}

	/**
	 * No movement keys are read, so confirm always takes the hero's first formation, stores it in
	 * GameData.ArtOfWarStatic for the scene and the round, and moves to the next hero; cancel
	 * returns to the menu.
	 */
	void artofwar()
	{
		drawArtMenu(12, 14);

		if (Game.DO_KEY(16416))
		{

			TextUtil.releasePrintText(false);
			GameData.ArtOfWarStatic = GameData.getHeroArtOfWarID(cmdHero, 0);
			state = stateCommand;

			subState = 2;
		}
		else if (Game.DO_KEY(65536))
		{

			TextUtil.releasePrintText(false);
			state = stateCommand;
			subState = 0;
		}
	}

	private int artScroll;

	private int getSelectedArt()
	{
		return artScroll + picPoint;
	}

	/**
	 * Shows one formation icon at artScroll, arrows when more exist, and the selected formation's
	 * name and help.
	 */
	private void drawArtMenu(final int x, final int y)
	{
		drawPanel(x, y);
		PAINT.drawPicFull(Variable.g2, Game.img_tableBK, x + 47, y + 80);

		for (int i = 0; i < 1 && i < GameData.getHero_ArtOfWar_Num(cmdHero); i++)
		{
			PAINT.drawPicFull(Variable.g2, Game.img_iconBK, x + i * (48 - 3) + 41, y + 32);
			PAINT.drawPicFull(Variable.g2, Game.img_ArtOfWarIcon[GameData.getHeroArtOfWarID(cmdHero, artScroll) + i], x + i * (48 - 3) + 41 + 8,
					y + 32 + 9);
		}
		if (GameData.getHero_ArtOfWar_Num(cmdHero) > 0)
			PAINT.drawPic(Variable.g2, Game.img_selPoint, x + 36 + picPoint * 45, y + 27, 45, 45, 45 * blinkFrame, 0);

		if (artScroll > 0)
			PAINT.drawPic(Variable.g2, Game.img_next, x + 18, y + 41, 19, 13, 0, 0);
		if (GameData.getHero_ArtOfWar_Num(cmdHero) > 1 && artScroll + 1 < GameData.getHero_ArtOfWar_Num(cmdHero))
			PAINT.drawPic(Variable.g2, Game.img_next, x + 172, y + 41, 19, 13, 19, 0);

		if (Common.SleepTime(3))
		{
			blinkFlag = !blinkFlag;
			blinkFrame++;
			blinkFrame %= 4;
		}

		if (GameData.getHero_ArtOfWar_Num(cmdHero) > 0)
			TextUtil.renderText(Variable.g2, GameData.getArtOfWar_NAME(GameData.getHeroArtOfWarID(cmdHero, getSelectedArt())), -1,
					y + 80 + (26 - Control.setFontHeight >> 1), 0xffffff, 0x6C6C6C, 20);
		else
			TextUtil.renderText(Variable.g2, "Kh\u00f4ng c\u00f3", -1, y + 80 + (26 - Control.setFontHeight >> 1), 0xffffff, 0x6C6C6C, 20);

		if (GameData.getHero_ArtOfWar_Num(cmdHero) > 0)
			Game.UM.renderBoxText(GameData.getArtOfWar_HELP(GameData.getHeroArtOfWarID(cmdHero, getSelectedArt())), 168, 60, 152);
		else
			Game.UM.renderBoxText("Ch\u01b0a h\u1ecdc \u0111\u01b0\u1ee3c b\u1ea5t c\u1ee9 tr\u1eadn ph\u00e1p g\u00ec.", 168, 60, 152);

	}

	/**
	 * Frees the battle images, clears the battle flags and reloads the map images for the gate. It
	 * then readies the animation of each script entry whose third field lacks bit 0x40.
	 */
	void exit()
	{
		resetImageBattle();
		Variable.Battle = false;
		Variable.ScriptAction_Battle = false;
		cMIDlet.game.initImage(Variable.gate);
		for (int l1 = 0; l1 < Variable.s_iLevel; l1++)
			if ((Variable.s_byScript[l1 * Variable.ScriptDateLen + 2] & 0x40) == 0)
				Variable.anim[Variable.s_byScript[l1 * Variable.ScriptDateLen + 0]].initPic();
		Game.PlaySound(1);
	}

	/**
	 * Drops references to all battle and actor images, clears flags 2 and 3 of actors 3 to 20 and
	 * asks for garbage collection; initData loads the images again for the next battle.
	 */
	void resetImageBattle()
	{

		imgMagicPoint = Game.img_selBox = Game.img_listIcon = Game.img_tableBK = Game.img_iconBK = Game.img_selPoint = Game.img_next =

		imgBattleBg = imgControlBk = imgMagicBk = imgSelAtt = imgFlash1 = imgFlash2 = null;

		for (int i = 0; i < Game.img_Actor.length; i++)
			Game.img_Actor[i] = null;

		for (int i = 0; i < Variable.anim.length; i++)
			Variable.anim[i].m_imgObject = null;

		for (int i = 0; i < Game.img_magicIcon.length; i++)
			Game.img_magicIcon[i] = null;
		for (int i = 0; i < Game.img_ArtOfWarIcon.length; i++)
			Game.img_ArtOfWarIcon[i] = null;
		for (int i = 0; i < imgHead.length; i++)
			imgHead[i] = null;

		for (int i = 3; i <= 20; i++)
			Variable.act[i].m_bFlag[2] =
					Variable.act[i].m_bFlag[3] = false;
		Game.img_num[0] = Game.img_num[1] = Game.img_num[2] = Game.img_num[3] = null;

		Game.img_numflash = null;
		System.gc();
	}

	/**
	 * When set, drawScene skips the background and formation actor.
	 */
	void setBlackScreem(final boolean F)
	{
		blackScreen = F;
	}
}
