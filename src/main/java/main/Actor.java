/*
 * Runs one game object per slot of Variable.act: its fixed-point position (pixels times 256),
 * animation playback, body and attack boxes, tile collision and per-type behaviour on the map and
 * in turn-based battle. initProperty fills an actor from a short-array record and enters its start
 * state through gotoState, which needs anim set first because it reads that table's frames, move
 * values and boxes. Each tick gameCore moves the actor with moveControl, tracks script steps and
 * dispatches to an updateActorNN handler by ActorType, while renderActor draws it and advances
 * frames through nextFrame. State is shared through Variable (actors, camera, script table),
 * GameData (story flags, HP, magic) and Game.battle (turn order and targets). Effect and helper
 * actors are borrowed from slots 9 to 20 and marked live by m_bFlag[3].
 */
package main;

import king86.Common;
import king86.MAP;

/**
 * Each instance is reused as one slot of Variable.act; m_bFlag[3] marks the slot live, and
 * gameCore returns false at once for a slot whose flag is clear, so clearing that flag is how
 * handlers remove themselves.
 */
public class Actor{
	/**
	 * The four-entry arrays are allocated once here; initData clears them in place, so the array
	 * returned by getGreenBox(false) stays the same object for the actor's whole life.
	 */
	public Actor(){
	heroCount=3;
	m_bFlag=new boolean[4];
	m_byProperty=new int[4];
	m_deterRanger=new int[4];
	Special=new int[2];
	}

	/**
	 * anim is shared per type from Variable.anim and supplies frames, delays, move values and
	 * boxes; animSubHP belongs to this actor and shows damage and heal numbers.
	 */
	Anim anim,animSubHP;
	int  myID,ActorType,initType;

	/**
	 * Hurt states count BehitTmer up and leave once it exceeds this value, so a hit reaction lasts
	 * 13 ticks.
	 */
	final int StiffTime=12;
	boolean isStaticActor,isBattle,StoryNPC;
	/**
	 * Index 0 mirrors the sprite and negates x movement, 1 flips it and negates y movement, 3
	 * marks the actor live; 2 is set on spawned effects and is also required for an actor to be
	 * pushed in GreenBoxCollideStop.
	 */
	boolean m_bFlag[];
	/**
	 * m_byProperty is the body (green) box and m_deterRanger the attack (red) box, both as pixel
	 * offsets from the actor's position; left and right are swapped and negated when facing left.
	 */
	int   m_byProperty[],m_deterRanger[];//（0-left/1-up/2-right/3-down）
	/**
	 * Horizontal speed is kept signed by facing: initProperty sets it to finalSnailX, negated when
	 * m_bFlag[0] is set.
	 */
	int s_iSnailX=0,finalSnailX=0, s_iSnailY=-44;//移动速度
	/**
	 * Xpos and Ypos are fixed point, so (Xpos>>8) is the pixel; Xoffset and Yoffset are per-tick
	 * velocity in the same units and the _Jump fields are added to them each tick as acceleration.
	 * MoveToX and MoveToY are script targets in whole pixels; ScriptPiont is a row of
	 * Variable.ScriptDate or -1 for none.
	 */
	int Xpos,Ypos,Xoffset,Yoffset,Xoffset_Jump,Yoffset_Jump,MoveToX=0,MoveToY=0,ScriptPiont;
	/**
	 * initBeginX and initEndX are fixed-point patrol bounds, both zero meaning unbounded.
	 * m_dieCount is the battle slot passed to Game.battle calls, and for doors the target door ID.
	 */
	int initBeginX,initEndX,ActorLv,HP,m_dieCount,m_iInvincibleTime,NextAttPoint = 0;
	boolean MoveControl,playerRL;
	int  m_iFrame;
	/**
	 * Ticks spent on the current frame; a negative value freezes the animation until gotoState
	 * resets it to 0.
	 */
	byte m_byDelay;
	/**
	 * ActorState selects an animation in anim; ActorStateCode is the frame position within it,
	 * starting at 0.
	 */
	int		ActorState,ActorStateCode;
	/**
	 * m_bAnim makes the animation hold its last frame instead of looping; m_bAnimEndFlaG is raised
	 * when the end is reached and cleared only by gotoState.
	 */
	boolean  m_bAnim,m_bAnimEndFlaG;
	/**
	 * Tile property found on each side during the last moveControl, or -1 when nothing was found;
	 * the wandering AI of type 140 stops on a value of 3.
	 */
	int	D_UP, D_DOWN, D_LEFT, D_RIGHT;
	/**
	 * Two extra values from the record: story flag index and value for type 94, extra encounter
	 * IDs for type 140, and the flag value pair for type 131.
	 */
	int [] Special;
	/**
	 * When 1 the actor is updated and drawn even outside the range checks of Game.gs, as heroes
	 * always are.
	 */
	int  Exceptive;
	/**
	 * m_iCounter and m_iKeyIndex are reused per state as small counters and latches:
	 * updateCounterMove phases, pending effect counts, and one-shot key hint flags.
	 */
	int m_iCounter,m_iKeyIndex,AttackTimer,BehitTmer,useresID;
	/**
	 * Wandering run length for type 140: countRun counts AI_runlong up to AI_runMaxlong.
	 */
	int AI_runlong=0,AI_runMaxlong=0;
	/**
	 * Scratch values for updateCounterMove: stepX and stepY are one third of the approach distance
	 * in pixels, moveX and moveY the remainder.
	 */
	private int moveX,moveY,stepX,stepY;
	private final int heroCount;

	/**
	 * isInitState is true while the actor idles in battle, and gameCore skips idle actors while
	 * help text is up; m_bTransform is set by collideWith when a hero stands on this actor, and
	 * enables setPlayerCarMove.
	 */
	boolean isInitState,m_bTransform;//actor is in plantform
	boolean boss;
	/**
	 * Up to ten projectiles, each in pixel units; a type of 0 marks a free slot, so creatBullet
	 * must be given a positive type.
	 */
	int [][] Bullet=new int[10][5];//(0-Type/1-Xpos/2-Ypos/3-s_iSnailX/4-s_iSnailY)
	//***************************************************************************************
	//垫初始數據
	public void initData(){
	// Clears per-spawn state; ActorState -1 and ScriptPiont -1 mean no state and no script step.
	// HP, ActorLv and Special are not touched here; initProperty sets them.
	anim = null;
	animSubHP = null;
	Xpos = 0;
	Ypos = 0;
	MoveToX = 0;
	MoveToY = 0;
	Xoffset = 0;
	Yoffset = 0;
	Xoffset_Jump = 0;
	Yoffset_Jump = 0;

	m_iCounter = 0;
	// The arrays are cleared in place rather than reallocated.
	for(int i=0;i<4;i++){
	m_bFlag[i] = false;
	m_byProperty[i] = 0;
	m_deterRanger[i] = 0;
	}
	m_iFrame = 0;
	m_byDelay = 0;
	ActorState = -1;
	ActorStateCode	= 0;
	ActorType = 0;
	m_bTransform=false;
	m_iKeyIndex = 0;
	AttackTimer = 0;
	BehitTmer = 0;
	m_bAnim = false;
	m_bAnimEndFlaG = false;
	m_iInvincibleTime = 0;
	ScriptPiont = -1;
	MoveControl = false;

	isStaticActor = false;
	isBattle = false;
	isInitState = true;
	boss=false;
	}
	//初始化
	public void initProperty(short[] Data, int Point,int ID){
	// Reads one record from Data[Point] in this order: type, state, flag bits, level, die count,
	// two specials, x, y, begin x and end x, the last four in pixels. Point is a local copy, so
	// the caller's index does not advance.
	animSubHP=new Anim();
	animSubHP.cleanSubHP();
	myID=ID;																				//此ActorID
	initType=Data[Point++];
	ActorType = initType;
	// anim must be in place before the gotoState call at the end, which reads frames and move
	// values from it.
	anim = Variable.anim[ActorType];														//對應資訊
	ActorState = Data[Point++];															//初始化動作
	// Bits 0x01 to 0x08 map to m_bFlag[0..3], 0x20 marks static, 0x40 battle, 0x80 story-driven;
	// 0x10 is not read. Example: 0x49 gives a live battle actor facing left.
	short Flag = Data[Point++];
	m_bFlag[0] = ((Flag & 0x01)!=0);													//方向
	m_bFlag[1] = ((Flag & 0x02)!=0);													//顛倒
	m_bFlag[2] = ((Flag & 0x04)!=0);
	m_bFlag[3] = ((Flag & 0x08)!=0);
	isStaticActor = ((Flag & 0x20)!=0);
	isBattle = ((Flag & 0x40)!=0);//是否参与战斗actor
	StoryNPC = ((Flag & 0x80)!=0);//由剧情决定存在不存在的actor

	// A left-facing actor gets the negated base speed.
	s_iSnailX = m_bFlag[0]?-finalSnailX:finalSnailX;
	ActorLv = Data[Point++];
	m_dieCount = Data[Point++];
	Special[0] = Data[Point++];
	Special[1] = Data[Point++];
	// Pixel coordinates become fixed point; a stored x of 100 gives Xpos 25600.
	Xpos = (Data[Point++] << 8);														//xpos
	Ypos = (Data[Point++] << 8);														//ypos
	initBeginX = (Data[Point++] << 8);
	initEndX = (Data[Point++] << 8);
	// Takes the box top currently held in m_byProperty[1], before gotoState recomputes the box.
	s_iSnailY=m_byProperty[1];
	ScriptPiont = -1;
	m_iCounter = 0;
	m_iKeyIndex = 0;
	AttackTimer = 0;
	BehitTmer = 0;
	isInitState = true;
	// Only battle actors get HP: hero types 95 to 97 read hero 0, 100 to 101 hero 1, 102 to 103
	// hero 2, and all others take enemy HP by level, raised for the seven boss types. At gate 603
	// hero 0 starts with 0 HP.
	if(isBattle){
            if(ActorType==130||ActorType==133||ActorType==134||ActorType==135||ActorType==137||ActorType==138||ActorType==139){
                boss=true;
            }
	if(ActorType>=95 && ActorType<=97){
	if(Variable.gate==603){
		HP=0;
	}else{
	HP=GameData.getHeroHPing(0);
	}
	}else if(ActorType>=100 && ActorType<=101)
	HP=GameData.getHeroHPing(1);
	else if(ActorType>=102 && ActorType<=103)
	HP=GameData.getHeroHPing(2);
	else
	HP=GameData.getEnemyHP(ActorLv,boss);
	}
	// For story NPCs ActorLv is a story flag index: the actor starts live only when that flag
	// equals Special[0].
	if(StoryNPC&&ActorLv>=0)
	m_bFlag[3]=GameData.StoryTF[ActorLv]==Special[0];

	// Type-specific start rules that hide the actor or pick another state from story flags; only
	// the first matching branch runs. Example: type 115 in state 8 with its flag above 2 starts in
	// state 9.
	if(ActorType==94){
		// A hidden door with a non-negative Special[0] becomes live when story flag Special[0]
		// equals Special[1].
		if(!m_bFlag[3]&&Special[0]>=0){
		m_bFlag[3]= GameData.StoryTF[Special[0]]==Special[1];
		}
	}else if(ActorType==146){
           if(ActorLv>=0&&(GameData.StoryTF[ActorLv]>0)){
               ActorState=9;
           }
	}else{
		if(ActorType==147 || ActorType==148||ActorType==149){
			  if(ActorLv>=0){
			  m_bFlag[3]=GameData.StoryTF[ActorLv]==0;
                          }
		}else{
			if(ActorType==114&&(ActorState==8) ||ActorType==118&&(ActorState==8) ||ActorType==119&&(ActorState==8)){
				if(GameData.StoryTF[ActorLv]>0){
				m_bFlag[3]=false;
				}
			}else{
				if(ActorType==114&&(ActorState==9)){
					if(GameData.StoryTF[28]>2){
					ActorState=10;
					}
				}else{
					if(ActorType==115){
						if(ActorState==8 &&GameData.StoryTF[ActorLv]>2){ActorState=9;}
						if(ActorState==10&&GameData.StoryTF[ActorLv]>2){ActorState=11;}
						if(ActorState==12&&GameData.StoryTF[ActorLv]>2){ActorState=13;}
						if(ActorState==14&&GameData.StoryTF[ActorLv]>2){ActorState=13;}
					}else{
						if(ActorType==127&&ActorState==0){
							if(GameData.StoryTF[22]>2){
								m_bFlag[3]=false;
							}
						}else {
							if(ActorType==127&&ActorState==2){
							if(GameData.StoryTF[22]>1){
								m_bFlag[3]=false;
								}
							}else {
								if(ActorType==56&&ActorState==2){
								if(GameData.StoryTF[28]>1){
									m_bFlag[3]=false;
								}
								}
							}
						}
					}
				}
			}
		}
	}
	// In debug mode the wandering type 140 actors, which start battles on contact in
	// updateActor140, are switched off.
	if(Game.Debug){
		if(ActorType==140){
		m_bFlag[3]=false;
		}
	}
	// Passing true loads the start state's velocities and builds the box for the first frame.
	gotoState(ActorState,true);//動作指定
	}
	/**
	 * Writes the current four flags back into the record's flag word, so a later initProperty on
	 * the same data restores facing and visibility.
	 */
	public void reBorn(short[] Data, int Point){
		// Point+2 skips type and state; the upper bits are kept and the low four rebuilt. Example:
		// a stored 0x4F with only flags 0 and 3 set becomes 0x49.
		Point+=2;
		int Flag = Data[Point] & ~0x0F;
		if(m_bFlag[0]){Flag += 1;}
		if(m_bFlag[1]){Flag += 2;}
		if(m_bFlag[2]){Flag += 4;}
		if(m_bFlag[3]){Flag += 8;}
		Data[Point]=(short)Flag;
	}
	/**
	 * Heroes (IDs below HeroMAX), Exceptive actors and actors in show range are drawn at their
	 * pixel position minus the camera offset x, y.
	 */
	public void renderActor(int x, int y){
	if(myID<Variable.HeroMAX ||Exceptive==1 ||Game.gs.intoShowRange(this)){
	x = (Xpos >> 8) - x;
	y = (Ypos >> 8) - y;
	anim.renderSprite(x, y, m_bFlag[0], m_bFlag[1], m_iFrame);
	animSubHP.showSpriteOther(this);
	}
	// Frames advance here, not in gameCore, and only in main state 7 with no help or reward
	// overlay, or state 4 during a script, and only while none of the listed super-kill stages is
	// running, so animation freezes during those stages.
	if(((Variable.MainState == 7&& !Variable.HelpMessge && !Game.GaveResAbout) || (Variable.MainState == 4 && Variable.ScriptAction)) && (GameData.player1SuperKill != 5 && GameData.player2SuperKill != 2 && GameData.player3SuperKill != 1))
	nextFrame(false);
	}
	/**
	 * Returns the frame to show, or -1 when stopped. With moveNow false it waits until m_byDelay
	 * reaches the current frame's delay; with true it advances at once.
	 */
	int nextFrame(boolean moveNow){
	// A frame of -1 means no sprite, and animation does not advance.
	if(m_iFrame == (byte)-1)												return	-1;				//無效化
	// resetAnim(true) sets the delay to -1, which freezes the current frame until the next
	// gotoState.
	if(m_byDelay < 0)														return	-1;				//動作停止
	if(moveNow == false){
	m_byDelay ++;
	// Example: with a delay of 3 the frame changes on every third call.
	if(m_byDelay < anim.getAnimDelay(ActorState, ActorStateCode))			return	m_iFrame;		//時間等待
	}
	ActorStateCode ++;
	// Past the last frame it wraps to 0, or holds the last frame when m_bAnim is set; both cases
	// raise the end flag.
	if(ActorStateCode >= anim.inspectInfo[ActorState]){														//末尾回到初始
	if(m_bAnim){
	ActorStateCode --;																				//末尾停止
	}else{
	ActorStateCode = 0;
	}
	m_bAnimEndFlaG = true;																			//完了
	}
	m_iFrame = anim.getAnimFrame(ActorState, ActorStateCode);
	m_byDelay = 0;
	return	m_iFrame;
	}
	//***************************************************************************************
	//動畫終了？
	public boolean checkAnimEnd(){
	// Stays true from the first wrap or hold until gotoState clears it.
	return	m_bAnimEndFlaG;
	}
	public boolean checkAnimEnd(int nFrmCount){
	// True while the state sits on frame position length minus nFrmCount; with 10 frames and
	// nFrmCount 3 that is code 7. Handlers use it to fire an action just before an animation ends.
	return	ActorStateCode == anim.inspectInfo[ActorState] - nFrmCount;
	}
	//當前影格編號吻合
	public boolean checkAnimindex(int nFrmCount){
            // Uses >= so it stays true for the last nFrmCount frames; with 10 frames and 3 it
            // holds for codes 7 to 9.
            return ActorStateCode >= anim.inspectInfo[ActorState] - nFrmCount;
	}
	/**
	 * Reads held keys from Variable.s_iKeyBuffer: a key in mask 0x1010 faces left with negative
	 * speed, else a key in 0x2040 faces right; with neither, facing and speed are unchanged. Then
	 * resets m_iCounter and enters Action with its move values.
	 */
	public void turnAround(int Action,int RunToxoffset) {
            int keyBuffer = Variable.s_iKeyBuffer;
            if ((keyBuffer & 0x1010) != 0) {
                m_bFlag[0] = true; //左
                s_iSnailX = -RunToxoffset;
            } else {
                if ((keyBuffer & 0x2040) != 0) {
                    s_iSnailX = RunToxoffset;
                    m_bFlag[0] = false; //右
                }
            }
            m_iCounter = 0;
            gotoState(Action, true);
	}
	//***************************************************************************************
	//攻擊
	void creatBullet(int type,int x,int y,boolean bLR,int snailY){
	// Claims the first free slot; when all ten are in use the bullet is dropped. Speed is 10 px
	// per tick toward the bLR side, vertical speed snailY times 8. The start x is moved to the box
	// edge, and leftward bullets also subtract 21, the width checkBulletHit gives a bullet.
	for(int i=0;i<Bullet.length;i++){
	if(Bullet[i][0] == 0){
	Bullet[i][0] = type;
	Bullet[i][1] = x;
        Bullet[i][1] +=(bLR?m_byProperty[0]-21:m_byProperty[2]);
	Bullet[i][2] = y;
	Bullet[i][3]=bLR?-10:10;
	Bullet[i][4]=snailY*8;
	break;
	}
	}
	}
	/**
	 * A live bullet moves while inside the 240 by 320 pixel area starting at the camera; one found
	 * outside is freed before it moves again.
	 */
	void moveBullet(){
	for(int i=0;i<Bullet.length;i++){
	if(Bullet[i][0]>0){
	if(Bullet[i][1]>=Variable.CameraX&&Bullet[i][1]<=Variable.CameraX+240&&Bullet[i][2]>=Variable.CameraY&&Bullet[i][2]<=Variable.CameraY+320){
	Bullet[i][1]+=Bullet[i][3];
	Bullet[i][2]+=Bullet[i][4];	
	}else{
	Bullet[i][0]=0;
	}
	}
	}
	}
	/**
	 * Each bullet of Attact is tested as a 21 by 7 pixel box against this actor's green box; the
	 * first hit frees that bullet and returns true, so one call consumes at most one bullet.
	 */
	private boolean checkBulletHit(Actor Attact){
	for(int i=0;i<Attact.Bullet.length;i++){
	if(Attact.Bullet[i][0]>0){
	if(Attact.Bullet[i][1]+21>=(Xpos>>8)+m_byProperty[0] && Attact.Bullet[i][1]<=(Xpos>>8)+m_byProperty[2] &&
	       Attact.Bullet[i][2]+7>=(Ypos>>8)+m_byProperty[1] && Attact.Bullet[i][2]<=(Ypos>>8)+m_byProperty[3]){
	Attact.Bullet[i][0] = 0;
	return true;
	}
	}
	}
	return false;
	}
	//***************************************************************************************
	//停留範圍內？
	private boolean outOfInitRange(){
	// Both bounds zero means no patrol range. Otherwise true only at or past a bound while still
	// moving outward, so an actor already turning back is not reported.
	if(initBeginX==0  && initEndX==0) return false;
	return ((Xpos <= initBeginX && Xoffset < 0) || (Xpos >= initEndX && Xoffset > 0));
	}
	private void resetRunCount(){
	// Run length is Common.getRandom(5) times 5 plus 5; a draw of 2 gives 15 ticks.
	AI_runlong = 0;
	AI_runMaxlong = Common.getRandom(5)*5 + 5;
	}
	private boolean countRun(){
	// Returns true once per completed run and restarts the count, so the caller decides on a new
	// state.
	AI_runlong++;
	if (AI_runlong >= AI_runMaxlong) {
        AI_runlong = 0;
        return true;
    }
        return false;
	}
	//***************************************************************************************
	//改變動作
	public void ChangeToActor(int NewType,int Action){
	// Switching to another type loads its animation table before gotoState, which reads that
	// table; with the same type only the state is restarted.
	if(ActorType==NewType){
	gotoState(Action, true);
	return;
	}
	ActorType=NewType;
	anim = Variable.anim[ActorType];
	gotoState(Action,true);
	}
	int CreatActorCopy(int OldActorID,int NewActorID,int NewActorType,int NewActorState){
    // Turns a free slot into an actor of NewActorType in state NewActorState and returns its
    // index, or -1 for type 99 or when no slot up to 20 is free.
    if (NewActorType == 99) {
        return -1;
    }
    if (NewActorID > 20) {
        System.out.println("not creat ID=(" + NewActorID + ")Actor! so All Actor useing.");
        return -1;
    } else {
        // An occupied slot makes it try the next index, one recursion per slot.
        if (Variable.act[NewActorID].m_bFlag[3]) {
            return CreatActorCopy(OldActorID, NewActorID + 1, NewActorType, NewActorState);
        } else {
            // The copy's myID is the owner's ID, which cleanup loops and updateActor98 use to find
            // the owner's effects or write back to the owner.
            Variable.act[NewActorID].myID = OldActorID;
            Variable.act[NewActorID].m_bFlag[0] = m_bFlag[0];
            Variable.act[NewActorID].m_bFlag[1] = m_bFlag[1];
            Variable.act[NewActorID].m_bFlag[2] = m_bFlag[2];
            Variable.act[NewActorID].m_bFlag[3] = m_bFlag[3];
            Variable.act[NewActorID].Xpos = Xpos;
            // The copy copies this actor's flags, including m_bFlag[3], so it is live only when
            // its creator is; it sits 2 px lower (512 = 2×256) and inherits the battle slot in
            // m_dieCount.
            Variable.act[NewActorID].Ypos = Ypos + 512;
            Variable.act[NewActorID].m_dieCount = m_dieCount;
            Variable.act[NewActorID].m_iKeyIndex = m_iKeyIndex;
            Variable.act[NewActorID].ChangeToActor(NewActorType, NewActorState);
            return NewActorID;
        }
    }
	}
	public void attackfalsh(){
	// A type 107 effect in states 0 to 3 deactivates itself once its animation has ended.
	switch(ActorState){
            case 0:
            case 1:
            case 2:
            case 3:
                if(m_bAnimEndFlaG){
		m_bFlag[3]=false;
		}
            break;
	}
	}
        
	private void spawnEffect(int type,boolean reverse){
            // Uses the first free slot among 9 to 20 as a type 107 effect in state type, facing
            // reverse; with none free nothing is spawned.
            for (int i = 9; i <= 20; i ++){
                Actor em = Variable.act[i];
                if(em.m_bFlag[3]){continue;}
		em.m_bFlag[0]=reverse;
		em.m_bFlag[1]=false;
		em.m_bFlag[2]=true;
		em.m_bFlag[3]=true;
			// State 3 scatters the effect randomly within this actor's box width and height; other
			// states place it at this x and half the box top, since <<7 is half of the <<8 scale
			// (top -40 gives -20 px).
			if(type == 3){
			em.Xpos = Xpos + (Common.getRandomZF(Math.abs(m_byProperty[0])) << 8);
			em.Ypos = Ypos - (Common.getRandom(Math.abs(m_byProperty[1])) << 8);
			}else{
			em.Xpos = Xpos;
			em.Ypos = Ypos+(m_byProperty[1]<<7);
			}
			em.ChangeToActor(107,type);
			break;
		}
	}
	private void clearEffects(){
            // Removes every live type 107 effect in slots 9 to 20, clearing flag 2 as well as flag
            // 3.
            for (int loop = 9; loop <= 20; loop++) {
                Actor em = Variable.act[loop];
                if ((em != null)) {
                    if (em.m_bFlag[3] && (em.ActorType == 107)) {
                        em.m_bFlag[2] = false;
                        em.m_bFlag[3] = false;
                    }
                }
            }
	}
	//***************************************************************************************
	//運行
	public boolean gameCore() {
		//臨時運行停止
	if(m_bFlag[3] == false)																return	false;
	// Returns false when the actor is skipped this tick: not live, no frame, a non-hero outside
	// control range without Exceptive, or help text up outside battle or while idling in battle;
	// otherwise returns true.
	if(m_iFrame == -1)																	return false;
	if(myID>=Variable.HeroMAX && Exceptive!=1 && !Game.gs.intoCountrlRange(this))						return false;
	if(Variable.HelpMessge && (!Variable.Battle || isInitState))														return false;
	// checkBeHit sets 3 and refuses hits while this is nonzero, so a hit target is immune for the
	// next three ticks.
	if(m_iInvincibleTime > 0)																	m_iInvincibleTime -= 1;

	// Only actors whose battle flag matches the current mode move. Types 0 and 122, type 140
	// outside scripts, and all story NPCs move through moveControl with tile collision; other
	// types are placed by their handlers.
	if(!isStaticActor && !(Variable.Battle!=isBattle)){
		switch(ActorType){
			case 0:
			case 122:
				moveControl(false);
				break;
			case 140:
                                if(!Variable.ScriptAction){
                                    moveControl(false);
                                }
			break;
		}
		if(StoryNPC){
			moveControl(false);
		}
	}
	//軸移動更新
	Xoffset += Xoffset_Jump;
	Yoffset += Yoffset_Jump;
	if(Yoffset > 1024 * 4)								Yoffset = 1024 * 4;
	//剧情中管理者
	if(Variable.ScriptAction&&!Variable.Battle){
	if(ScriptPiont <0){
	return true;
	}
	if(Variable.ScriptDate[ScriptPiont][0]==ScriptControl.ACTION){
	if(checkAnimEnd()){
	Variable.ScriptDate[ScriptPiont][7]=ScriptControl.DONE;
	ScriptPiont=-1;
	}
	}else if(Variable.ScriptDate[ScriptPiont][0]==ScriptControl.MOVE_X){
	// Example: MoveToX 50 with Xoffset 768 completes once Xpos is within 12800 ± 768, then snaps
	// to 12800 so the last step cannot overshoot. Walk states 4 to 7 drop to the matching stand
	// states 0 to 3.
	if((Xpos)>=MoveToX*256-Math.abs(Xoffset) && (Xpos)<=MoveToX*256+Math.abs(Xoffset)){
	Xpos=MoveToX*256;
	if(ActorState>=4 && ActorState<=7){
	gotoState(ActorState-4,true);
	}
	Variable.ScriptDate[ScriptPiont][7]=ScriptControl.DONE;
	ScriptPiont=-1;
	}
	}else if(Variable.ScriptDate[ScriptPiont][0]==ScriptControl.MOVE_Y){
	if((Ypos)>=MoveToY*256-Math.abs(Yoffset) && (Ypos)<=MoveToY*256+Math.abs(Yoffset)){
	Ypos=MoveToY*256;
	if(ActorState>=4 && ActorState<=7){
	gotoState(ActorState-4,true);
	}
	Variable.ScriptDate[ScriptPiont][7]=ScriptControl.DONE;
	ScriptPiont=-1;
	}
	}
	return true;
	}else{
	//戦闘時控制
	if(Variable.ScriptAction&& Variable.Battle){
	if(ScriptPiont >=0 && Variable.ScriptDate[ScriptPiont][0]==ScriptControl.ACTION){
	if(checkAnimEnd()){
	Variable.ScriptDate[ScriptPiont][7]=ScriptControl.DONE;
	ScriptPiont=-1;
	}
	}
	}
	}
	
	// Non-static actors with a matching battle flag run their type handler; static actors act as
	// signs.
	if(isStaticActor==false){
	// An actor whose battle flag differs from the mode stays frozen but is still reported as
	// processed.
	if(Variable.Battle!=isBattle){
	return true;
	}else{
	switch(ActorType){
				// Type 56 in state 2, while story flag 28 is 1, shows dialog 130 and disappears on
				// touch.
				case 56:
                        if(ActorState==2 &&GameData.StoryTF[28]==1){
                           if(GreenBoxCollide()){
                            Game.setDalog(130, 0); 
                            m_bFlag[3]=false;
                            }
                        }
                        break;
                    case 94:
                        updateActor94();
                        break;
                    case 95:
                        updateActor95();
                        break;
                    case 96:
                        updateActor96();
                        break;
                    case 97:
                        updateActor97();
                        break;
                    case 98:
                        updateActor98();
                        break;
                    case 99:
                        updateActor99();
                        break;
                    case 100:
                        updateActor100();
                    break;
                    case 101:
                        updateActor101();
                    break;
                    case 102:
                        updateActor102();
                    break;
                    case 103:
                        updateActor103();
                    break;
                    case 104:
                    case 132:
                    case 133:
                    case 136:
                    case 141:
                    case 142:
                    case 143:
                    case 144:
                        updateActor104();
                    break;
                    case 105:
                        updateActor105();
                    break;
                    case 106:
                        updateActor106();
                    break;
                    case 107:
                            attackfalsh();
                    break;
                    // Type 108 shows the key hint once per approach (m_iKeyIndex latches it) and
                    // on confirm shows dialog 112, enters state 1 and sets its story flag to 3.
                    case 108://石碑
                        if(ActorState==8){
                            if(GreenBoxCollide()){
                              if(m_iKeyIndex==0){
                                  Game.setKeyHelpNumber(5,-1);
                                  m_iKeyIndex=1;
                              }
                              if (Game.keyFire(true)) {
                                Game.setDalog(112, 0); 
                                gotoState(1,true);
                                GameData.StoryTF[ActorLv]=3;
                                Game.setKeyHelpNumber(-1,-1);
                              }
                        }else{
                          if(m_iKeyIndex==1){
                              Game.setKeyHelpNumber(-1,-1);
                              m_iKeyIndex=0;
                          }
                        }              
                        }
                    break;
                    // Same as type 108 with dialog 111 and story flag value 2.
                    case 112://石碑
					if(ActorState==8){
					if(GreenBoxCollide()){
					  if(m_iKeyIndex==0){
					      Game.setKeyHelpNumber(5,-1);
					      m_iKeyIndex=1;
					  }
					  if (Game.keyFire(true)) {
					  	Game.setDalog(111,0);
						gotoState(1,true);
						GameData.StoryTF[ActorLv]=2;
						Game.setKeyHelpNumber(-1,-1);
					  }
					}else{
					  if(m_iKeyIndex==1){
					      Game.setKeyHelpNumber(-1,-1);
					      m_iKeyIndex=0;
					  }
					}
					}
                    break;
                    case 114:
                    case 118:
                    case 119:
                        updateActor114();
                    break;
                    case 115:
                        updateActor115();
                    break;
                    case 126:
                        updateActor126();
                    break;
                    case 127:
                        updateActor127();
                    break;
                    case 128:
                        updateActor128();
                    break;
                    case 130:
                        updateActor130();
                    break;
                    case 131:
                        updateActor131();
                    break;
                    case 134:
                        updateActor134();
                    break;
                    case 135:
                        updateActor135();
                    break;
                    case 137:
                    case 138:
                        updateActor137();
                    break;
                    case 139:
                        updateActor139();
                    break;
                    case 140:
                        updateActor140();
                    break;
                    case 145:
                        updateActor145();
                    break;
                    case 146:
                        updateActor146();
                    break;
                    case 147:
                        updateActor147();
                    break;
                    case 148:
                        updateActor148();
                    break;
                    case 149:
                        updateActor149();
                    break;
                    case 151:
                        updateActor151();
                    break;
                }

	}
	}else{
	// A static actor with positive ActorLv shows dialog ActorLv on confirm while its red box
	// touches the hero's green box, with 4 px of slack; m_iCounter latches the key hint so it is
	// set and cleared once per approach.
	if(ActorLv > 0){
		if(Variable.act[Variable.HeroPoint].checkHit(this,4)){ 
		if(Game.keyFire(true)){
		Game.setDalog(ActorLv, 0); 
		}
		if(m_iCounter==0){
		Game.setKeyHelpNumber(5,-1);
		m_iCounter=1;
		}
		}else{
		if(m_iCounter==1){
		Game.setKeyHelpNumber(-1,-1);
		m_iCounter=0;
		}
		}
	}
	}
        return	true;
	}
	/**
	 * Tests the tile column just past the left (bIOD -1) or right edge of the green box, one pixel
	 * further out when check is true, across every row the box spans. On a property 3 tile it
	 * moves Xpos so the edge rests against the tile and returns true. Script walk states 6 and 7
	 * and story NPCs pass through.
	 */
	public boolean CHECK_XPOS_COLLIDE(int bIOD,boolean check){
	if(Variable.ScriptAction){
	if(ActorState==6 || ActorState==7){return false;}
	}
	if(StoryNPC){return false;}
	int X=Xpos>>8;
	if(bIOD==-1){
		X=X+m_byProperty[0];
		if(check){X--;}
	}else{
		X=X+m_byProperty[2];
		if(check){X++;}
	}
	// Negative x maps to column -1, since division would round it toward zero into column 0.
	if(X<0){X=-1;}else{X/=MAP.s_iTileWidth;}
	// Rows start one pixel below the box top and end at its bottom, scanned bottom up.
	int Y0=((Ypos>>8)+m_byProperty[1]+1)/MAP.s_iTileHeight;
	int Y1=((Ypos>>8)+m_byProperty[3])/MAP.s_iTileHeight;
	byte Sign=0;
	for(int Y=Y1;Y>=Y0;Y--){
	Sign=MAP.getTilePro(X,Y);
	if(Sign==3){
		if(bIOD==-1 || (bIOD==0 && m_bFlag[0])){
		// << binds looser than -, so the whole pixel value is shifted. Example with 16 px tiles: a
		// wall in column 5 and a left box edge of -8 give Xpos (96+8)×256.
		Xpos=(X+1)*MAP.s_iTileWidth-m_byProperty[0]<<8;
		}else{
		// Against a right wall the box's right edge ends one pixel left of the tile.
		Xpos=(X)*MAP.s_iTileWidth-1-m_byProperty[2]<<8;
		}
	check=true;
	break;
	}

	}
	if(check){
	if(bIOD==-1){D_LEFT=Sign;}else if(bIOD==1){D_RIGHT=Sign;}
	}
	return	Sign==3;
	}
	/**
	 * Tests the row just above (bIOD -1) or below the box across its columns. Upward only property
	 * 3 blocks; downward 3, 4 and 9 snap the actor onto the tile. Returns true for 3 upward and
	 * for 3 or 4 downward, so 9 and slopes land without stopping the fall.
	 */
	public boolean CHECK_YPOS_COLLIDE(int bIOD,boolean check){
	if(Variable.ScriptAction){
	if(ActorState==4 || ActorState==5){return false;}
	}
	if(StoryNPC){return false;}
	byte Type=0;
	int X0=((Xpos>>8)+m_byProperty[0])/MAP.s_iTileWidth;
	int X1=((Xpos>>8)+m_byProperty[2])/MAP.s_iTileWidth;
	int Y=Ypos>>8;
	if(bIOD<0){Y+=m_byProperty[1];if(check){Y--;}}else if(bIOD>0){Y+=m_byProperty[3];if(check){Y++;}}
	int oldY=Y;
	Y/=MAP.s_iTileHeight;
	// Pixels -15 to -1 become row -1, as division would round them into row 0.
	if(oldY<0 && oldY>-16){Y=-1;}
	// While falling or still, slope tiles are handled first by CHECK_45MAP, which already sets
	// Ypos; Type 5 then skips the row scan.
	if(Yoffset >= 0 && CHECK_45MAP() ){Type=5;check=true;}
	if(Type!=5){
		for(int X=X0;X<=X1;X++){
		Type=MAP.getTilePro(X,Y);
		// Tiles that do not block this direction are skipped.
		if(bIOD<0 && Type!=3 || bIOD>0 && ((Type<3||Type>4) && Type!=9) ){continue;}
			if(bIOD==-1){
			Ypos=(Y+1)*MAP.s_iTileHeight-m_byProperty[1]<<8;
			}else if(bIOD==1){
			// Landing puts the bottom one pixel above the tile row.
			Ypos=Y*MAP.s_iTileHeight-1-m_byProperty[3]<<8;
			}
		check=true;
		break;
		}
	}
	if(check){
	if(bIOD<0){D_UP=Type;}else if(bIOD>0){D_DOWN=Type;}
	}
	// When a side was found, D_UP or D_DOWN records the property, which CheckShui and CheckDieMap
	// read.
	if(bIOD==-1){
	return	Type==3;
	}else{
	return	(Type==3||Type==4);
	}
	}
	/**
	 * Looks for a slope tile (property 6) at the right box edge when its horizontal flag is false,
	 * or the left edge when true, in each box row and the rows just above and below. On the first
	 * match it sets Ypos so the bottom follows the diagonal, one pixel of height per pixel of x,
	 * and returns true.
	 */
	public boolean CHECK_45MAP(){
	int 	x0=((Xpos>>8)+m_byProperty[2])/MAP.s_iTileWidth;
	int modX=((Xpos>>8)+m_byProperty[2])%MAP.s_iTileWidth + 1;
	int 	x1=((Xpos>>8)+m_byProperty[0])/MAP.s_iTileWidth;
	int modX1=((Xpos>>8)+m_byProperty[0])%MAP.s_iTileWidth;
	int 	y0=((Ypos>>8)+m_byProperty[1]+1)/MAP.s_iTileHeight;
	int 	y1=((Ypos>>8)+m_byProperty[3])/MAP.s_iTileHeight;
	int 	Tile45_ID = 6;
	for(int y = y1; y >= y0; --y)
	{
		if(MAP.getTileHorizontal(x0, y)==false && MAP.getTilePro(x0, y) == Tile45_ID)		//右
		{
			// Example with 16 px tiles: right edge at pixel 37 gives column 2 and modX 6, so a
			// slope in row 4 puts the bottom at 80-1-6 = 73 px.
			Ypos = ((y+1)*MAP.s_iTileHeight - 1 - modX)<<8;
			return	true;
		}
		else
		if(MAP.getTileHorizontal(x0, y - 1)==false && MAP.getTilePro(x0, y - 1) == Tile45_ID)		//右上
		{
			Ypos = (y*MAP.s_iTileHeight - 1 - modX)<<8;
			return	true;
		}
		else
		if(MAP.getTileHorizontal(x0, y + 1)==false && MAP.getTilePro(x0, y + 1) == Tile45_ID)		//右下
		{
			Ypos = ((y+2)*MAP.s_iTileHeight - 1 - modX)<<8;
			return	true;
		}
		else
		if(MAP.getTilePro(x0 + 1, y) == Tile45_ID && MAP.getTilePro(x0, y + 1) == 3)		//右最下
		{
			// Where the slope ends on a solid tile below, the actor stands on the row bottom.
			Ypos = ((y+1)*MAP.s_iTileHeight - 1)<<8;
			return	true;
		}
		else
		if(MAP.getTileHorizontal(x1, y)==true && MAP.getTilePro(x1, y) == Tile45_ID)		//左
		{
			Ypos = (y*MAP.s_iTileHeight - 1 + modX1)<<8;
			return	true;
		}
		else
		if(MAP.getTileHorizontal(x1, y - 1)==true && MAP.getTilePro(x1, y - 1) == Tile45_ID)		//左上
		{
			Ypos = ((y-1)*MAP.s_iTileHeight - 1 + modX1)<<8;
			return	true;
		}
		else
		if(MAP.getTileHorizontal(x1, y + 1)==true && MAP.getTilePro(x1, y + 1) == Tile45_ID)		//左下
		{
			Ypos = ((y+1)*MAP.s_iTileHeight - 1 + modX1)<<8;
			return	true;
		}
		else
		if(MAP.getTileHorizontal(x1 - 1, y)==true && MAP.getTilePro(x1 - 1, y) == Tile45_ID && MAP.getTilePro(x1, y + 1) == 3)		//左最下
		{
			Ypos = ((y+1)*MAP.s_iTileHeight - 1)<<8;
			return	true;
		}
	}	
	return	false;
	}
	/**
	 * Moves by Xoffset and Yoffset this tick in sub-steps no longer than one tile, testing walls
	 * after each, so fast actors cannot skip a tile. Returns false without moving only when both
	 * are zero and bForce is false.
	 */
	public boolean moveControl(boolean bForce){
	        if (!bForce && Xoffset == 0 && Yoffset == 0) {
            return false;
        }
        // Example with 16 px tiles: Xoffset 10240 (40 px) gives 10240/16>>8 = 2, so 3 steps of
        // 3413 each.
        int Loops = Math.max(Math.abs(Xoffset / MAP.s_iTileWidth) >> 8, Math.abs(Yoffset / MAP.s_iTileHeight) >> 8) + 1;
        int Xos = Xoffset / (Loops);
        int Yos = Yoffset / (Loops);
        // All four sides start at -1 so the edge probes after the loop run only for sides not
        // already tested.
        D_LEFT = -1;
        D_RIGHT = -1;
        D_UP = -1;
        D_DOWN = -1;
        // Outward horizontal motion stops past a patrol bound; both bounds must be positive for
        // this to apply.
        if(initBeginX>0 && initEndX>0){
        	if(Xpos<initBeginX && Xos<0){Xos=0;}
        	if(Xpos>initEndX && Xos>0){Xos=0;}
        }
        //輪番移動
        for (int j = 0; j < Loops; j++) {

            Xpos += Xos;
            if (Xoffset != 0) {
                boolean check = false;
                if (Xoffset > 0) {
                    //右
                    check = CHECK_XPOS_COLLIDE(1, false);
                } else {
                    //左
                    check = CHECK_XPOS_COLLIDE(-1, false);
                }
                // After a wall hit the remaining sub-steps stop on that axis, while Xoffset itself
                // is kept.
                if (check) {
                    Xos = 0;
                }
            }
            Ypos += Yos;
            if (Yoffset != 0) {
                boolean check = false;
                if (Yoffset > 0) {
                    //下
                    check = CHECK_YPOS_COLLIDE(1, false);
                } else {
                    //上
                    check = CHECK_YPOS_COLLIDE(-1, false);
                }
                if (check) {
                    Yos = 0;
                }
            }
        }
        // A blocked vertical move ends it: falling also clears gravity, and Yoffset becomes 0. A
        // Yoffset smaller in size than Loops divides to 0 and is cleared the same way.
        if (Yos == 0) {
            if (Yoffset > 0) {
                Yoffset_Jump = 0;
            }
            Yoffset = 0;
        }
        //左
        if (D_LEFT == -1 && Xoffset <= 0) {
            CHECK_XPOS_COLLIDE(-1, true);
        }
        //右
        if (D_RIGHT == -1 && Xoffset >= 0) {
            CHECK_XPOS_COLLIDE(+1, true);
        }
        //上
        if (D_UP == -1 && Yoffset <= 0) {
            CHECK_YPOS_COLLIDE(-1, true);
        }
        //下
        if (D_DOWN == -1 && Yoffset >= 0) {
            CHECK_YPOS_COLLIDE(+1, true);
        }

        return true;	
	}
	public void objectReversal(boolean reversal){
	// Returns early when already facing that way, so velocities are not negated twice; otherwise
	// mirrors velocity, acceleration and speed and rebuilds the box, whose sides swap with facing.
	if(m_bFlag[0] ==reversal){return;}
	m_bFlag[0]=reversal;
	Xoffset *= -1;
	Xoffset_Jump *= -1;
	s_iSnailX *=-1;
	getGreenBox(true);
	}
	//***************************************************************************************
	//動作変更
	void gotoState(int stateNow,boolean m_bInitDelay){
	// Restarts at frame 0 with the end and hold flags cleared and rebuilds the green box for the
	// new frame. With m_bInitDelay false the current velocities are kept.
	m_bAnimEndFlaG = false;															//now action not finished

	ActorState = stateNow;
	ActorStateCode  = 0;
	m_byDelay = 0;
	m_iFrame = anim.getAnimFrame(ActorState, ActorStateCode);
	m_bAnim = false;

	getGreenBox(true);
	if(m_bInitDelay){
	final byte FLAG_XOFF = 0x01;													//x偏移
	final byte FLAG_YOFF = 0x02;													//y偏移
	final byte FLAG_XOFF_JUMP = 0x04;														//x軟體跳躍
	final byte FLAG_YOFF_JUMP = 0x08;														//y軟體跳躍
	// All four bits are set, so each of the branches below runs.
	byte FlagMove = ( FLAG_XOFF | FLAG_YOFF | FLAG_XOFF_JUMP | FLAG_YOFF_JUMP );
	if((FlagMove & FLAG_XOFF) != 0){
	// moveInfo holds four values per state: x speed, y speed, x acceleration, y acceleration;
	// state 2 reads entries 8 to 11. Each is negated for a mirrored axis.
	Xoffset	 = anim.moveInfo[ActorState*4+0];
	if(m_bFlag[0])				Xoffset 	  	= -Xoffset;
	}
	if((FlagMove & FLAG_YOFF) != 0){
	Yoffset  = anim.moveInfo[ActorState*4+1];
	if(m_bFlag[1])				Yoffset 		= -Yoffset;
	}
	if((FlagMove & FLAG_XOFF_JUMP) != 0){
	Xoffset_Jump	 = anim.moveInfo[ActorState*4+2];
	if(m_bFlag[0])				Xoffset_Jump 	  	= -Xoffset_Jump;
	}
	if((FlagMove & FLAG_YOFF_JUMP) != 0){
	Yoffset_Jump  = anim.moveInfo[ActorState*4+3];
	if(m_bFlag[1])				Yoffset_Jump 		= -Yoffset_Jump;
	}
	}
	}
	//碰撞（0-left/1-up/2-right/3-down）
	int[] getGreenBox(boolean setFlag){
	// With false returns the cached box, which lets other actors read it without rebuilding. With
	// true it reads the current frame's body box from deterRange, eight shorts per frame (body
	// left, top, right, bottom, then the attack box), mirroring it when facing left. The shared
	// array is returned, not a copy.
	if(setFlag==false){			//データー返還
	return m_byProperty;
	}
	for(int i=0;i<4;i++){
	m_byProperty[i]=0;
	}
	short[] deterRanger = anim.deterRange;
	if(m_iFrame!=-1 && deterRanger!=null){
	m_byProperty[1]=deterRanger[m_iFrame*8+1];
	m_byProperty[3]=deterRanger[m_iFrame*8+3];
	if(m_bFlag[0]){
	// Facing left, left becomes minus right and right minus left: offsets -10 and 6 become -6 and
	// 10; the byte cast limits each to -128..127.
	m_byProperty[0] = (byte)-deterRanger[m_iFrame*8+2];
	m_byProperty[2]=(byte)-deterRanger[m_iFrame*8+0];
	}else{
	m_byProperty[0] = deterRanger[m_iFrame*8+0];
	m_byProperty[2]=deterRanger[m_iFrame*8+2];
	}
	}
	return m_byProperty;
	}
	/**
	 * Builds the attack box from entries 4 to 7 of the frame record with the same mirroring; it is
	 * all zero when there is no frame or table, which checkCollided treats as no attack.
	 */
	int[] getRedBox(){
	short[] deterRanger = anim.deterRange;
	for(int i=0;i<4;i++){m_deterRanger[i]=0;}
	if(m_iFrame!=-1 && deterRanger!=null){
		if(m_bFlag[0]){
		m_deterRanger[0] = -deterRanger[m_iFrame*8+4+2];
		m_deterRanger[2] = -deterRanger[m_iFrame*8+4+0];
		}else{
		m_deterRanger[0] = deterRanger[m_iFrame*8+4+0];
		m_deterRanger[2] = deterRanger[m_iFrame*8+4+2];
		}
	m_deterRanger[1] = deterRanger[m_iFrame*8+4+1];
	m_deterRanger[3] = deterRanger[m_iFrame*8+4+3];
	}
	return m_deterRanger;
	}
	//***************************************************************************************
	//戦闘関連視野
	boolean checkArrowValidate(){
	// True within 360 px horizontally of the current hero; the fixed-point difference is shifted
	// to pixels before comparing.
	return (Math.abs(Xpos-Variable.act[Variable.HeroPoint].Xpos)>>8) < 360;
	}
	boolean checkArrowX(int Range, int enemyID){
	// Range is in pixels and shifted to fixed point; Range 16 allows a difference of 4096.
	return	Math.abs(Xpos - Variable.act[enemyID].Xpos) <= Range<<8;
	}
	boolean checkArrowY(int Range, int enemyID){
	return	Math.abs(Ypos - Variable.act[enemyID].Ypos) <= Range<<8;
	}
	//敵の近くになる前の地形
	private boolean checkLedgeAhead(boolean frontL){
	// Looks at the tile under the feet one pixel past the front edge, the right edge when frontL
	// is true. Returns false when that tile's property is below 3 and the tiles one row up and
	// down hold none of 3, 5 or 6 and two rows down none of 5 or 6; otherwise true.
	int offset=1;
	int Y = Ypos >> 8;
	Y += m_byProperty[3];
	Y += 1;
	Y /= MAP.s_iTileHeight;
	int X=0;
	if(!frontL)		X = ((Xpos >> 8) + m_byProperty[0]-offset)/MAP.s_iTileWidth;
	else			X = ((Xpos >> 8) + m_byProperty[2]+offset)/MAP.s_iTileWidth;
        if ((MAP.getTilePro(X, Y) < 3 &&
                (MAP.getTilePro(X, Y + 1) != 5) && (MAP.getTilePro(X, Y + 1) != 6) && (MAP.getTilePro(X, Y + 1) != 3)) &&
                (MAP.getTilePro(X, Y + 2) != 5) && (MAP.getTilePro(X, Y + 2) != 6) && 
                (MAP.getTilePro(X, Y - 1) != 5) && (MAP.getTilePro(X, Y - 1) != 6) && (MAP.getTilePro(X, Y - 1) != 3)) {
            return false;
        }
	return true;
	}
	private boolean isTargetInFront(int NearX,int NearY){
	// True when the current hero is within NearX by NearY pixels, isFacingTarget holds and
	// isTargetValid accepts the hero's state and type.
	Actor aH=Variable.act[Variable.HeroPoint];
	if(checkArrowX(NearX,Variable.HeroPoint) && checkArrowY(NearY,Variable.HeroPoint)){
	if(isFacingTarget(aH)){
	if(isTargetValid(aH)){
	return true;
	}
	}
	}
	return false;
	}
	private boolean isFacingTarget(Actor aH){
	// When the hero is to the right the result is m_bFlag[0]; otherwise its negation.
	if(Xpos - aH.Xpos < 0 ? m_bFlag[0]:!m_bFlag[0]){
	return true;
	}
	return false;
	}
	private boolean isTargetValid(Actor aH){
	// True only when the current hero is index 0, its state is below 46 and outside 2 to 5, 11, 14
	// and 15, and its type is 0, 1, 19, 20, 36 or 37.
	if((Variable.HeroPoint==0) && (aH.ActorState!=11) && (aH.ActorState!=14) && (aH.ActorState!=15) && aH.ActorState<46 && !(aH.ActorState>=2 && aH.ActorState<=5) &&
	(aH.ActorType<2||aH.ActorType==19||aH.ActorType==20||aH.ActorType==36||aH.ActorType==37)){
	return true;
	}
	return false;
	}
	//***************************************************************************************
	//戦闘処理分岐
	boolean checkBeHit(){
	// Decides whether the acting battle actor has hit this one: a live slot 9 to 20 actor with the
	// same battle slot touching it counts, or else this actor must be the attacker's target and
	// touched by its red box (player1SuperKill 8 skips the touch test). Returns true and applies
	// damage, reaction and effects on a hit.
	if(m_iInvincibleTime != 0) return false;
	if (Game.battle.getConstingActor() < 0) {
            return false;
        } else {
            Actor eM = Variable.act[Game.battle.getConstingActor()];//獲取敵ID
            //***************************************************************************************
            if(!hitByCopies()){
	    if (myID != Game.battle.getPointActor(eM.m_dieCount)) return false;
            if (!checkHit(eM)) {
                if(GameData.player1SuperKill == 8){
		}else{
                return false;
		}
            }
            }
            // On a hit the target becomes immune for 3 ticks and its hurt timer restarts.
            boolean behitfly = false, miss = false;
            m_iInvincibleTime = 3;
            BehitTmer = 0;
            isInitState=false;
		// Knock-back is decided from the attacker's type and state before damage, so the enemy
		// branch below can skip its hurt state; some cases need the attack's last frames.
		switch (eM.ActorType) {
		case 95:
		switch (eM.ActorState) {
		case 13:
		behitfly = true;
		break;
		}
		break;
		case 96:
                    switch (eM.ActorState) {
                        case 5:
                            if (eM.checkAnimindex(3)) {
                                behitfly = true;
                            }
                            break;
                        case 7:
                        case 8:
                            behitfly = true;
                            break;
                    }
                break;
                case 100:
                    switch (eM.ActorState) {
                        case 9: 
                            behitfly = true;
                            break;
                    }
                break;
                case 101:
                    switch (eM.ActorState) {
                        case 9:
                            if (eM.checkAnimindex(1)) {
                                behitfly = true;
                            }
                            break;
                    }
                break;
                case 103:
                    switch (eM.ActorState) {
                        case 4:
                        case 5:
                        case 6:
                            behitfly = true;
                            break;
                    }
                break;
            }
            //***************************************************************************************
            switch (ActorType) {//后受伤
            // The first hero may dodge into state 17, but no dodge applies at gate 602; a hit
            // subtracts HP and enters hurt state 3.
            case 95:
                miss = GameData.getisMiss(0);
                if (miss && Variable.gate != 602) {
                    gotoState(17, true);
                } else {
                    subHP(eM, 0);
                    gotoState(3, true);
                }
                break;
            // The second hero reacts only in its type 101 form: a dodge goes to type 100 state 10,
            // a hit to type 100 state 0, which counts the hurt time.
            case 101:
                miss = GameData.getisMiss(1);
                if (miss) {
                    ChangeToActor(100, 10);
                } else {
                    subHP(eM, 1);
                    ChangeToActor(100, 0);

                }
                break;
            case 102:
                miss = GameData.getisMiss(2); //miss?
                if (miss) {
                    gotoState(13, true);
                } else {
                    subHP(eM, 2);
                    gotoState(3, true);
                }
                break;

            case 104:
                case 132:
                case 133:
                case 136:
                case 141:
                case 142:
                case 143:
                case 144:
                // Enemies and bosses take damage through the default branch of subHP, skipped for
                // attacker type 9 in state 8, and enter state 3 unless knocked back.
                case 130:
                case 134:
                case 135:
                case 137:
                case 138:
                case 139:
                    // ID 99 selects the enemy formula in subHP.
                    if (eM.ActorType != 9 || eM.ActorState != 8) {
                        subHP(eM,99);
                    }

                    if (!behitfly) {
                        gotoState(3, true);
                    }
                break;
            }
            // Hit effects are chosen by attacker type and state; Common.getRandom(3) picks a
            // random effect state for some attacks.
            switch (eM.ActorType) {
                case 95:
                switch (eM.ActorState) {
                case 8:
                spawnEffect(3,eM.m_bFlag[0]);
                break;
                case 13:
                behitfly = true;
                break;
			   }
                break;
                case 96:
                    if (eM.ActorState != 8) {
                        spawnEffect(3, eM.m_bFlag[0]);
                    }
                    switch (eM.ActorState) {
                        case 5:
                            if (eM.checkAnimindex(3)) {
                                behitfly = true;
                            }
                            break;
                        case 7:
                        case 8:
                            behitfly = true;
                            break;
                    }
                    break;
                case 97:
                    spawnEffect(3, eM.m_bFlag[0]);
                    break;
                case 100:
                    switch (eM.ActorState) {
                        case 2:
                            spawnEffect(0, eM.m_bFlag[0]);
                            break;
                        case 3:
                        case 8:
                            spawnEffect(2, eM.m_bFlag[0]);
                            break;
                        case 9:
                            spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            behitfly = true;
                            break;
                    }
                    break;
                case 101:
                    switch (eM.ActorState) {
                        case 3:
                        case 4:
                        case 8:
                            spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            break;
                        case 9:
                            spawnEffect(3, eM.m_bFlag[0]);
                            if (eM.checkAnimindex(1)) {
                                behitfly = true;
                            }
                            break;
                    }
                    break;
                case 102:
                    switch (eM.ActorState) {
                        case 7:
                            spawnEffect(3, eM.m_bFlag[0]);
                            break;
                        case 8:
                            spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            break;
                    }
                    break;
                case 103:
                    switch (eM.ActorState) {
                        case 0:
                        case 1:
                        case 3:
                            spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            break;
                        case 2:
                            if (eM.checkAnimindex(7)) {
                                spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            } else {
                                spawnEffect(1, eM.m_bFlag[0]);
                            }
                            break;
                        case 4:
                        case 5:
                        case 6:
                            spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            behitfly = true;
                            break;
                    }
                    break;
                case 104:
                case 132:
                case 133:
                case 136:
                case 141:
                case 142:
                case 143:
                case 144:
                    switch (eM.ActorState) {
                        case 4:
                            // miss comes from this actor's dodge roll above, so a dodged attack
                            // shows no effect.
                            if (!miss) {
                                spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            }
                            break;
                    }
                    break;
                case 130:
                    switch (eM.ActorState) {
                        case 4:
                        case 5:
                            if (!miss) {
                                spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            }
                            break;
                    }
                    break;
                case 134:
                    switch (eM.ActorState) {
                        case 4:
                        case 5:
                        case 9:
                            if (!miss) {
                                spawnEffect(3, eM.m_bFlag[0]);
                            }
                            break;
                    }
                    break;
                case 135:
                    switch (eM.ActorState) {
                        case 4:
                        case 5:
                        case 9:
                            if (!miss) {
                                spawnEffect(3, eM.m_bFlag[0]);
                            }
                            break;
                        case 10:
                            if (!miss) {
                                spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            }
                            break;
                    }
                    break;
                case 137:
                    switch (eM.ActorState) {
                        case 4:
                        case 5:
                        case 9:
                        case 10:
                            if (!miss) {
                                spawnEffect(3, eM.m_bFlag[0]);
                            }
                            break;
                    }
                    break;
                case 138:
                    switch (eM.ActorState) {
                        case 4:
                        case 5:
                        case 9:
                            if (!miss) {
                                spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            }
                            break;
                    }
                    break;
                case 139:
                    switch (eM.ActorState) {
                        case 4:
                        case 5:
                            if (!miss) {
                                spawnEffect(Common.getRandom(3), eM.m_bFlag[0]);
                            }
                            break;
                        case 9:
                            if (!miss) {
                                spawnEffect(3, eM.m_bFlag[0]);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
	}
	private boolean hitByCopies(){
            // True when any live slot 9 to 20 actor with this battle slot has a red box touching
            // this actor; copies inherit m_dieCount from their creator.
            for (int i = 9; i <= 20; i ++){
		if(Variable.act[i].m_bFlag[3] && m_dieCount==Variable.act[i].m_dieCount && checkHit(Variable.act[i])){
                    return true;
		}
            }
            return false;
	}
	void subHP(Actor eM,int ID){
	// Heroes (ID 0 to 2) lose enemy attack minus hero defence, at least 1, stored in GameData and
	// mirrored into HP; enemies take damage from the acting hero's attack.
	int LossHP=0,LossHP_2=0;
	switch(ID){
	case 0:case 1:case 2:
	// Example: enemy attack 30 against hero defence 35 gives -5, raised to 1.
	LossHP = GameData.getEnemyAtt(eM)-GameData.getMaxSubAttack(ID);
	if(LossHP<=0){
	LossHP=1;
	}
	GameData.SubHP(ID,LossHP);
	HP=GameData.getHeroHPing(ID);
	animSubHP.setshowSubHP(Xpos>>8, (Ypos>>8)+m_byProperty[1], LossHP, false);
	break;
	default:
	// The acting hero is the battle turn minus 3. Defence is the enemy's value divided by the
	// readied magic's factor, or by the hero's attack factor when no magic is readied; e.g. 40
	// over factor 4 gives 10, so a max attack of 50 deals 40.
	int hero=Game.battle.getConstTurn()-3;
	int Fang=0;
	if(GameData.HeroReadyMagicID[hero]>=0 ){
	Fang=GameData.getEnemySubAtt(ActorLv,boss)/GameData.getMagicAttackLike(GameData.HeroReadyMagicID[hero]);   
	LossHP = GameData.getMaxAttack(hero)-Fang;
	LossHP_2 = GameData.getMagicAttack(GameData.HeroReadyMagicID[hero])-Fang;
	}else{
	Fang=GameData.getEnemySubAtt(ActorLv,boss)/GameData.getAttackLike(hero);   
	LossHP = GameData.getMaxAttack(hero)-Fang;
	LossHP_2 = GameData.getAttack_smail(hero)-Fang;
	}
	if(LossHP<=0){
	LossHP=1;
	}
	HP-=LossHP;
	// The random bonus is added only to the shown number, not to HP; the last argument is true
	// when the max-attack damage exceeds the second computed value.
	animSubHP.setshowSubHP(Xpos>>8, (Ypos>>8)+m_byProperty[1], LossHP+Common.getRandom(60), (LossHP>LossHP_2) );
	break;
	}
	}
	//***************************************************************************************
	//友方[碰撞]
	boolean GreenBoxCollideStop(){
	// Acts as a solid block for the heroes when this type is 8 or 24, or when the current hero is
	// in state 1 and its type is not 3, 4, 38 or 39. Returns true when it pushed heroes back.
	Actor aH=Variable.act[Variable.HeroPoint];
	if(((ActorType==8 || ActorType==24) || (ActorType==8 || ActorType==24)) || (((!(aH.ActorType==3 || aH.ActorType==4) && !(aH.ActorType==38 || aH.ActorType==39))?(aH.ActorState==1?1:0):0)^1)==0){
	// No push without vertical overlap of the two green boxes.
	if((Ypos+(m_byProperty[1]<<8))>(aH.Ypos+(aH.m_byProperty[3]<<8))){return false;}
	if((Ypos+(m_byProperty[3]<<8))<(aH.Ypos+(aH.m_byProperty[1]<<8))){return false;}
	// With this actor to the right, x is where the hero's right edge meets this actor's left edge;
	// only a hero past it is pushed.
	if(Xpos>aH.Xpos){
	int x=(Xpos+((m_byProperty[0]-aH.getGreenBox(false)[2])<<8));
	if(!(aH.Xpos>x))return false;
	for(int p=0;p<Variable.HeroMAX;p++){
	aH=Variable.act[p];
	if(aH==null){continue;}
	if(aH.m_bFlag[2] && aH.m_bFlag[3]){
	// A hero more than 8 px (2048) past the edge moves back 8 px plus its own velocity; closer
	// ones are set to the edge. Each pushed hero then re-runs tile collision so it does not end
	// inside a wall.
	if(aH.Xpos-x>2048){
		aH.Xpos-=(2048+aH.Xoffset);
	}else{
	aH.Xpos=x;
	}
	aH.CHECK_XPOS_COLLIDE(-1,false);
	aH.CHECK_YPOS_COLLIDE(1,false);
	}
	}
	// 0 left 2 right
	}else{
	int x=(Xpos+((m_byProperty[2]-aH.getGreenBox(false)[0])<<8));
	if(!(aH.Xpos<x))return false;
	for(int p=0;p<Variable.HeroMAX;p++){
	aH=Variable.act[p];
	if(aH==null){continue;}
	if(aH.m_bFlag[2] && aH.m_bFlag[3]){
	if(x-aH.Xpos>2048){
		aH.Xpos+=(2048-aH.Xoffset);
	}else{
	aH.Xpos=x;
	}
	aH.CHECK_XPOS_COLLIDE(1,false);
	aH.CHECK_YPOS_COLLIDE(1,false);
	}
	}
	}
	return true;
	}
	return false;
	}
	//友方[碰撞]OK -------------------------------------------------------------------------
	boolean GreenBoxCollide(){
	// True when this live actor's green box touches the current hero's, edges inclusive: vertical
	// overlap first, then the edge facing the hero. Example: our left edge 100 px right of origin
	// and the hero's right offset 8 give a hit once the hero origin reaches 92 px.
	if(m_bFlag[3] == false)																	return	false;
	Actor aH=Variable.act[Variable.HeroPoint];
	if((Ypos+(m_byProperty[1]<<8))<=(aH.Ypos+(aH.m_byProperty[3]<<8))){
	if((Ypos+(m_byProperty[3]<<8))>=(aH.Ypos+(aH.m_byProperty[1]<<8))){
	if(Xpos>aH.Xpos){
	int x=(Xpos+((m_byProperty[0]-aH.getGreenBox(false)[2])<<8));
	if(aH.Xpos>=x)return true;
	}else{
	int x=(Xpos+((m_byProperty[2]-aH.getGreenBox(false)[0])<<8));
	if(aH.Xpos<=x)return true;
	}
	}
	}
	return false;
	}
	//攻撃[碰撞]OK --------------------------------------------------------------------------
	boolean checkHit(Actor act){
	// Tests act's attack box against this actor's body box; the overload widens every bound by
	// nOffset pixels.
	return	checkCollided(act.Xpos,act.Ypos,act.getRedBox(),0);
	}
	boolean checkHit(Actor act,int nOffset){
	return	checkCollided(act.Xpos,act.Ypos,act.getRedBox(),nOffset);
	}
	//輝判定 (0-left/1-up/2-right/3-down)
	boolean checkCollided(int xpos,int ypos,int[] redBox,int nOffset){
	// An attack box whose left equals right is treated as empty and never hits.
	if(redBox[0] == redBox[2])														return	false;
	int[] greenBox = getGreenBox(false);
	xpos = (xpos - Xpos) >> 8;
	ypos = (ypos - Ypos) >> 8;
	// Positions become pixel offsets from this actor, then both axes need overlapping intervals,
	// each bound widened by nOffset. Example: an actor 20 px right with red box 0..10 against our
	// -8..8 fails with offset 0 and passes with 12.
	if(xpos + redBox[0] <= greenBox[2] + nOffset && ypos + redBox[1] <= greenBox[3] + nOffset)
	return xpos + redBox[2] >= greenBox[0] - nOffset && ypos + redBox[3] >= greenBox[1] - nOffset;
	else																											return	false;
	}
	//***************************************************************************************
	void resetAnim(boolean rightnow){
	// true freezes the current frame at once; false lets the animation run to its last frame and
	// hold there.
	if(rightnow){
	m_byDelay = (byte)-1;
	}else{
	m_bAnim	  = true;
	}
	}
	//復帰
	void playerStatus(boolean on,boolean dead){
	// Does nothing while invincible. States 6 to 9 count as dead; the actor faces away when on is
	// false, enters state 3 when dead or 2 otherwise, and gets 3 ticks of immunity.
	if(m_iInvincibleTime > 0)														return;															//無敵ではない
	if(ActorState >= 6 && ActorState <= 9)											dead = true;												//死亡動作中？
	objectReversal(!on);
	if(on){
	if(dead)			gotoState(3, true);
	else				gotoState(2, true);
	}else{
	if(dead)			gotoState(3, true);
	else				gotoState(2, true);
	}
	NextAttPoint = 0 ;
	m_iInvincibleTime = 3;
	}

	//停留範圍內？
	private boolean outOfXRange(){
	// Unlike outOfInitRange this ignores the direction of travel.
	if(initBeginX==0  && initEndX==0) return false;
	return (Xpos <= initBeginX || Xpos >= initEndX);
	}
	private boolean outOfYRange(){
	if(initBeginX==0  && initEndX==0) return false;
	return (Ypos <= initBeginX || Ypos >= initEndX);
	}
	void collideWith(){
            // Checks heroes in index order, stopping at the first missing or inactive one. A hero
            // whose green box does not overlap this one clears m_bTransform and ends the check; an
            // overlapping hero that is not rising, with our bottom at or below its origin, sets
            // it.
            for (int i = 0; i < Variable.HeroMAX; i++) {
                Actor aH = Variable.act[i];
				if(aH==null){
				return;
				}
                if (!aH.m_bFlag[3]) {
                    return;
                }
                if (Ypos + (m_byProperty[1] << 8) > aH.Ypos + (aH.m_byProperty[3] << 8) || Ypos + (m_byProperty[3] << 8) < aH.Ypos + (aH.m_byProperty[1] << 8) || Xpos + (m_byProperty[0] << 8) > aH.Xpos + (aH.m_byProperty[2] << 8) || Xpos + (m_byProperty[2] << 8) < aH.Xpos + (aH.m_byProperty[0] << 8)) {
                    m_bTransform = false;
                    return;
                }
                if ((Ypos + (m_byProperty[3] << 8) >= aH.Ypos) && aH.Yoffset >= 0) {
                    m_bTransform = true;
                }
            }
	}
	//下地図
	boolean CheckShui(){
	// True when the last downward probe found property 9 while the actor is falling.
	if(D_DOWN==9 && Yoffset>0){
	return true;
	}
	return false;
	}
	boolean CheckDieMap(){
	// Same test for property 10.
	if(D_DOWN==10 && Yoffset>0){
	return true;
	}
	return false;
	}
	void setPlayerCarMove(int x, int y){
            // Moves the current hero by x, y fixed-point units, only while collideWith found the
            // hero standing on this actor.
            if (!m_bTransform) {
                return;
            }
            Actor aH = Variable.act[Variable.HeroPoint];
            aH.Xpos += x;
            aH.Ypos += y;
	}
	private void updateActor94(){
        // Door handler, active only in show range. State 0 triggers when the hero is within 16 by
        // 12 px; state 1 shows a dialog when touched and confirmed.
        if (Game.gs.intoShowRange(this)) {
            switch (ActorState) {
                case 0:
                    if (checkArrowX(16, Variable.HeroPoint) && checkArrowY(12, Variable.HeroPoint)) {
                        // A negative Special[0] names a story flag by its absolute value (-12
                        // checks flag 12); while that flag is 0 a message is shown once per
                        // approach, latched by m_iCounter. Otherwise the map changes to ActorLv
                        // and the arrival door is m_dieCount.
                        if (Special[0] < 0 && GameData.StoryTF[Math.abs(Special[0])] == 0) {
                            if (m_iCounter == 0) {
                                Game.setGaveRes("Hay là bạn làm việc gì quan trọng hơn đi. (Cánh cửa này vẫn chưa được mở ra)");
                                m_iCounter = 1;
                            }
                            break;
                        }
                       ScriptControl.setGoMap(ActorLv);
                    	Variable.nextDoorID=m_dieCount;
                        break;
                    }
                    m_iCounter = 0;
                    break;
                case 1:
                    // Gates 809 and 806 swap in other dialogs while their story flags are 1.
                    if (GreenBoxCollide()) {
                        if (Game.keyFire(true)) {
                            if (Variable.gate == 809 && GameData.StoryTF[26] == 1) {
                                Game.setDalog(121, 0);
                            } else if (Variable.gate == 806 && GameData.StoryTF[27] == 1) {
                                Game.setDalog(125, 0);
                            } else {
                                Game.setDalog(ActorLv, 0);
                            }
                        }
                        break;
                    }
                    break;
            }
        }
	}
	private void updateActor95(){
        // Battle logic of the first hero; its attacks chain through types 96 and 97 with
        // ChangeToActor and come back to 95. Enemy is the target of this battle slot.
        Actor Enemy = Variable.act[Game.battle.getPointActor(m_dieCount)];
        switch (ActorState) {
            case 0:
		checkBeHit();
                // On its turn with a queued command it switches to that command's type and state
                // and pays the readied magic's cost.
                if (Game.battle.getConstTurn(m_dieCount)) {
                    if (Game.battle.get1Command(m_dieCount) > 0) {
                        ChangeToActor(Game.battle.get1CType(m_dieCount), Game.battle.get1Command(m_dieCount));
                        System.out.println("H1-Magic-ID="+GameData.HeroReadyMagicID[0]);
                        System.out.println("H1-Magic-Num="+GameData.getMagicData(GameData.HeroReadyMagicID[0], 0));
                        GameData.Sub_Magic(0,GameData.getMagicData(GameData.HeroReadyMagicID[0], 0));
                        isInitState=false;
                    }
                }

                break;
            case 1:
		// updateCounterMove reaches counter 2 at the target, then state 15 plays the attack
		// lead-in.
		updateCounterMove();//敵距離移動
                if (m_iCounter == 2) {
                    gotoState(15, true);
                }
                break;
            case 2:
                updateCounterMove();
                // Counter 3 means back at the start: the command is cleared, the readied magic
                // reset and the turn passed with nextCommand.
                if (m_iCounter == 3) {
                    m_iCounter = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);
                    gotoState(0, true);
                    Game.battle.nextCommand();
                    isInitState=true;
                    GameData.HeroReadyMagicID[0] = -1;
                }
                break;
            case 3:
		// After StiffTime the hero returns to idle if HP remains, or enters death state 4 holding
		// its last frame; m_iKeyIndex 1 makes state 4 count the death once.
		BehitTmer++;
		if(BehitTmer>StiffTime){
			if (GameData.getHeroHPing(0)>0) {
                            gotoState(0, true);//動作に戻る
                            isInitState=true;
                        } else {
                            gotoState(4, true);
                            resetAnim(false);
                            m_iKeyIndex=1;
                        }
			BehitTmer=0;
		}
                break;
            case 4:
                if (checkAnimEnd()) {
                    if(m_iKeyIndex==1){
                        isInitState=true;
                        GameData.HeroReadyMagicID[0] = -1;
                        Game.battle.AddHeroDieNum(); 
                        m_iKeyIndex=0;
                    }
		}
                break;
            // States 5 to 7 chain a spell animation, each spawning a type 98 flash in the first
            // free slot from 9.
            case 5:
                if (checkAnimEnd()) {
                    gotoState(6, true);
                    CreatActorCopy( myID,9, 98, 0);
                }
                break;
            case 6:
                if (checkAnimEnd()) {
                    gotoState(7, true);
                    CreatActorCopy(myID, 9, 98, 2);
                }
                break;
            case 7:
                if (checkAnimEnd()) {
                    ChangeToActor(96, 2);
                }
                break;
            // Near the end the animation holds and spawns a flash. At the end, once (AttackTimer
            // 1), state 8 puts a type 105 effect on every living enemy and state 9 on the target
            // only, after removing its old ones; m_iKeyIndex counts them.
            case 8:
            case 9:
                if (checkAnimEnd(3)) {
                    resetAnim(false);
                    CreatActorCopy( myID,9, 98, 0);
                }
                if (checkAnimEnd()) {
                    if (AttackTimer == 0) {
                        if (ActorState == 8) {
                            // Each type 105 effect lowers the acting actor's m_iKeyIndex when
                            // done, so the turn ends when the count is back to 0.
                            for (int p = 0; p < Game.battle.getEnemyNum(); p++) {
                                Actor aEa = Variable.act[Game.battle.getEnemyIndex() + p];
                                if (aEa.HP > 0) {
                                    aEa.CreatActorCopy(aEa.myID, 9, 105, 0);
                                    m_iKeyIndex++;
                                }
                            }
                        } else if (ActorState == 9) {
                            Actor aEa = Variable.act[Game.battle.getPointActor(m_dieCount)];
                            for (int p = 9; p <= 20; p++) {
                                if ((Variable.act[p].m_bFlag[3]) && (Variable.act[p].ActorType == 105) && (Variable.act[p].ActorState == 8) && (Variable.act[p].myID == aEa.myID)) {
                                    Variable.act[p].m_bFlag[3] = false;
                                }
                            }
                            if (aEa.HP > 0) {
                                aEa.CreatActorCopy(aEa.myID, 9, 105, 5);
                                m_iKeyIndex++;
                            }
                        }
                        AttackTimer = 1;
                    }
                    if (m_iKeyIndex==0) {
                        AttackTimer = 0;
                        Game.battle.set1Command(m_dieCount, 0, 0);
                        isInitState=true;
                        GameData.HeroReadyMagicID[0] = -1;
                        gotoState(0, true);
                        Game.battle.nextCommand();
                    }
                }
                break;
            // A timed sequence: flash and screen action at tick 1, flashes at 15 and 19, then type
            // 96 state 4 after 19.
            case 10:
                AttackTimer++;
                if (AttackTimer == 1) {
                    CreatActorCopy( myID,9, 98, 0);
				    Game.battle.setScreenAction(0, 6, 4);
                } else
                if (AttackTimer == 15 || AttackTimer == 19) {
                    CreatActorCopy( myID,9, 98, 2);
                } else
                if (AttackTimer > 19) {
                    AttackTimer = 0;
                    ChangeToActor(96, 4);
                }
                break;
            // Super attack lead-in: flashes at ticks 2 and 12; past 16 it switches to type 96
            // state 6, sets super-kill stage 2 and places both actors at fixed camera-relative
            // spots.
            case 11:
		if(AttackTimer==22){
		if(Common.SleepTime(10)){AttackTimer++;}
		}else if(AttackTimer<27){
		AttackTimer++;
		}else{
		if(Common.SleepTime(2)){AttackTimer++;}
		}
		if(AttackTimer==2){
		CreatActorCopy( myID, 9, 98, 1);
		}else if(AttackTimer==27){
		GameData.player1SuperKill=1;
		}
                if (AttackTimer==12) {
				    CreatActorCopy( myID,9, 98, 2);
                }
                if (AttackTimer > 16) {
                    ChangeToActor(96, 6);
                    GameData.player1SuperKill=2;
                    Xpos=(Variable.CameraX+20+164)<<8;
                    Ypos=(Variable.CameraY+320+60)<<8;
                    Enemy.Xpos=(Variable.CameraX+20+67) << 8;
                    Enemy.Ypos=(Variable.CameraY+270+50) << 8;
                    AttackTimer = 0;
                }
                break;
            // After 12 ticks it enters state 13 holding its last frame and sets stage 5, which
            // pauses animation in renderActor; AttackTimer starts at 16.
            case 12:
                AttackTimer++;
                if(AttackTimer>=12){ 
                AttackTimer=16;
                gotoState(13, true);
                resetAnim(false);
                GameData.player1SuperKill=5;
		Game.battle.setScreenAction(0, 6, 4);
                }
                break;
            // Stage 5 adds 5 per tick (16, 21, 26) then sets stage 8, under which checkBeHit
            // counts the enemy as hit without touching. Stage 8 runs 15 ticks, then stage 9 puts
            // both back at their stand points and counts 15 down to 0 before ending the turn.
            case 13:
               if (GameData.player1SuperKill==5){
                    AttackTimer=AttackTimer+5;
                    if(AttackTimer>=26){
                    AttackTimer = 0;
                    GameData.player1SuperKill=8;
                    }
               }else if (GameData.player1SuperKill==8){
                   AttackTimer++;
                   if(AttackTimer>=15){
                       GameData.player1SuperKill=9;
                        Enemy.Xpos = Game.battle.getStandX(Enemy.m_dieCount) << 8;
                        Enemy.Ypos = Game.battle.getStandY(Enemy.m_dieCount) << 8;
                        Xpos = Game.battle.getStandX(m_dieCount) << 8;
                        Ypos = Game.battle.getStandY(m_dieCount) << 8;
                   }
               }else{
                    AttackTimer--;
                    if ( AttackTimer == 0) {
                    GameData.player1SuperKill=-1;
                    Enemy.gotoState(3,true);//End-標準に返す
                   m_iCounter = 0;
                     Game.battle.set1Command(m_dieCount, 0, 0);
                        Game.battle.resetStand();
							   Game.battle.nextCommand();
                    }
                   break;
               }
                break;
            // Walks back 10 px (2560) per tick while more than 10 px right of the stand point,
            // then snaps there; from 35 px away it takes two steps before snapping.
            case 14://標準に返す
                if (Xpos >> 8 > Game.battle.getStandX(m_dieCount) && Math.abs((Xpos >> 8) - Game.battle.getStandX(m_dieCount)) >= 10) {
                    Xpos -= 2560;
                } else {
                    Xpos = Game.battle.getStandX(m_dieCount) << 8;
                    gotoState(0, true);//動作に戻る
                    isInitState=true;
                    if (Game.battle.getConstTurn(m_dieCount)) {
                        GameData.HeroReadyMagicID[0] = -1;
                    }
                }
                break;
            // After the lead-in it switches to the type and state of the second command.
            case 15:
                if (checkAnimEnd()) {
                    ChangeToActor(Game.battle.get2CType(m_dieCount), Game.battle.get2Command(m_dieCount));
                }
                break;
            // Item use: a type 98 state 9 effect is created from the target, given the hero index
            // (target ID minus 3) and the item. That effect sets AttackTimer to 2 when done, which
            // ends the turn here.
            case 16:
                int ID = Game.battle.getPointActor(m_dieCount);
                Actor aH = Variable.act[ID];
                if (AttackTimer == 0) {
                    ID = aH.CreatActorCopy(aH.myID, 9, 98, 9);
                    Variable.act[ID].m_iKeyIndex = Game.battle.getPointActor(m_dieCount) - 3;
                    Variable.act[ID].useresID = useresID;
                    AttackTimer++;
                }
                if (AttackTimer == 2) {
                    AttackTimer = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);
                    gotoState(0, true);//動作に戻る
                    Game.battle.nextCommand();
                    isInitState=true;
                    GameData.HeroReadyMagicID[0] = -1;
                }
                break;
            // After the dodge animation the hero is idle again.
            case 17:
                if (checkAnimEnd()) {
                    gotoState(0, true);
                    isInitState=true;
                }
                break;
            // Flee: at the end of the held animation the command is cleared, and the hero
            // disappears when Game.battle.RunOut() reports success.
            case 18:
                resetAnim(false);
                if (checkAnimEnd()) {
                    gotoState(0, true);
                    Game.battle.set1Command(m_dieCount, 0, 0);
                    isInitState=true;
                    if(Game.battle.RunOut()){
                    m_bFlag[3]=false;//消失
                    }
                }
                break;
        }
    }
	private void updateActor96(){
        // Second animation set of the first hero's attacks; most states switch type or state at
        // animation end and spawn flashes.
        Actor Enemy = Variable.act[Game.battle.getPointActor(m_dieCount)];
        switch (ActorState) {
            case 0:
                if (checkAnimEnd()) {
                    ChangeToActor(97,1);
                    CreatActorCopy( myID,9, 98, 5);
                    Game.battle.setScreenAction(0, 6, 4);
                }
                break;
            case 1:
                if (checkAnimEnd()) {
                    ChangeToActor(95, 2);
                }
                break;
            case 2:
                if (checkAnimEnd()) {
                    gotoState(3, true);
                    CreatActorCopy(myID, 9, 99, 0);
                    Game.battle.setScreenAction(0, 6, 4);
                }
                break;
            case 3:
                if (checkAnimEnd()) {
                    ChangeToActor(95, 2);
                }
                break;
            case 4:
                if (checkAnimEnd()) {
                    ChangeToActor(97,2);
                    CreatActorCopy(myID, 9, 98, 5);
                    Game.battle.setScreenAction(0, 6, 4);
                }
                break;
            // At three frames from the end the enemy enters state 6 and image layer editing stops;
            // the enemy then rises by AttackTimer pixels per tick, doubled whenever
            // Common.SleepTime(2) is true (4, 8, 16 ...). Once above the camera top and at
            // animation end the close-up begins as type 95 state 11.
            case 5:
                if(checkAnimEnd(3)){
				Game.battle.setScreenAction(0, 1, 4);
                }
                if (checkAnimindex(3)) {
                    if (AttackTimer == 0) {
                        AttackTimer = 4;
                        Enemy.gotoState(6, true);
                        GameScreen.EditImageLayer = false;
                    } else {
                        if (Common.SleepTime(2)) {
                            AttackTimer = AttackTimer << 1;
                        }
                        Enemy.Ypos -= AttackTimer << 8; //敵の高さ降下
                        if (Enemy.Ypos >> 8 < Variable.CameraY) {
                            if (checkAnimEnd()) {
                                Xpos=(Variable.CameraX+20+136) << 8;
                                Ypos=(Variable.CameraY+184) << 8;
                                ChangeToActor(95, 11);
                                GameData.player1SuperKill = 0;
                                AttackTimer = 0;
                                GameScreen.EditImageLayer = true;
                                clearEffects();
                                Enemy.animSubHP.cleanSubHP();
                            }
                        }
                    }
                }
                break;
            // Key positions for AttackTimer 1 to 4, stepped on Common.SleepTime(2); after 4 both
            // actors enter state 7.
            case 6:
                if (AttackTimer == 1) {
                    Xpos=(Variable.CameraX+20+184)<<8;
                    Ypos=(Variable.CameraY+288+50)<<8;
                    Enemy.Xpos=(Variable.CameraX+20+67) << 8;
                    Enemy.Ypos=(Variable.CameraY+255+50) << 8;
                } else
                if (AttackTimer == 2) {
                    Xpos=(Variable.CameraX+20+158)<<8;
                    Ypos=(Variable.CameraY+260+50)<<8;
                    Enemy.Xpos=(Variable.CameraX+20+67) << 8;
                    Enemy.Ypos=(Variable.CameraY+239+50) << 8;
                } else
                if (AttackTimer == 3) {
                    Xpos=(Variable.CameraX+20+132) << 8;
                    Ypos=(Variable.CameraY+236+50) << 8;
                    Enemy.Xpos=(Variable.CameraX+20+67) << 8;
                    Enemy.Ypos=(Variable.CameraY+208+50) << 8;
                } else
                if (AttackTimer == 4) {
                    Xpos=(Variable.CameraX+20+107) << 8;
                    Ypos=(Variable.CameraY+200+50) << 8;
                    Enemy.Xpos=(Variable.CameraX+20+67) << 8;
                    Enemy.Ypos=(Variable.CameraY+190+50) << 8;
                }
                if (Common.SleepTime(2)) {
                    AttackTimer++;
                    if (AttackTimer > 4) {
                        AttackTimer = 0;
                        gotoState(7, true);
                        Enemy.gotoState(7, true);
                    }
                }
                break;
            // At the end the enemy returns to state 6 and leftover effects are cleared.
            case 7:
                if (checkAnimEnd()) {
                    gotoState(8, true);
                    Enemy.gotoState(6, true);
                    clearEffects();
                }
                break;
            // m_iKeyIndex runs three phases: 0 places the enemy along a falling path, then puts it
            // at a fixed spot and sets stage 3.
            case 8:
                switch (m_iKeyIndex) {
                    case 0:
                        if (AttackTimer == 0) {
                            Enemy.Xpos=(Variable.CameraX+20+52) << 8;
                            Enemy.Ypos=(Variable.CameraY+220+50) << 8;
                        } else
                        if (AttackTimer == 1) {
                            Enemy.Xpos=(Variable.CameraX+20+37) << 8;
                            Enemy.Ypos=(Variable.CameraY+250+50) << 8;
                        } else
                        if (AttackTimer == 2) {
                            Enemy.Xpos=(Variable.CameraX+20+22) << 8;
                            Enemy.Ypos=(Variable.CameraY+280+50) << 8;
                        } else
                        if (AttackTimer == 3) {
                            Enemy.Xpos=(Variable.CameraX+20+7) << 8;
                            Enemy.Ypos=(Variable.CameraY+310+50) << 8;
                        }
                        if (Common.SleepTime(2)) {
                            AttackTimer++;
                            if (AttackTimer > 3) {
                                m_iKeyIndex = 1;
                                Enemy.Xpos=(Variable.CameraX+283) << 8;
                                Enemy.Ypos=(Variable.CameraY+16) << 8;
                                AttackTimer = 0;
                                Enemy.animSubHP.cleanSubHP();
                                GameData.player1SuperKill =3;
                            }
                        }
                        break;
                    // Phase 1 moves the enemy 29 px left and 25 px down per tick for 8 ticks (232
                    // and 200 in total), then spawns a type 99 effect.
                    case 1:
                        if (AttackTimer <= 7) {
                            Enemy.Xpos -= 29*256;
                            Enemy.Ypos +=25*256;
                        }
                        AttackTimer++;
                        if (AttackTimer > 7) {
                            AttackTimer = 0;
                            m_iKeyIndex = 2;
                            clearEffects();
                            Enemy.animSubHP.cleanSubHP();
                            Enemy.gotoState(7, true);
                            Enemy.CreatActorCopy( myID,9, 99, 1);
				            Game.battle.setScreenAction(0, 6, 4);
                        }
                        break;
                    // Phase 2 waits 12 ticks, sets stage 4 and hands over to type 95 state 12.
                    case 2:
                         AttackTimer++;
                        if (AttackTimer > 12) {
                            GameData.player1SuperKill =4;
                            AttackTimer = 0;
                            Xpos=(Variable.CameraX+20+126)<<8;
                            Ypos=(Variable.CameraY+174)<<8;
                            ChangeToActor(95, 12);
                            CreatActorCopy( myID,9, 98, 3);
                            m_iKeyIndex = 0;
                        }
                        break;
		}
        }
	}//***************************************************************************************
	private void updateActor97(){
	// Short timed links back to types 95 and 96. AttackTimer++>10 compares the old value, so each
	// fires on the 12th call.
	switch(ActorState){
	case 0:
		if(AttackTimer++>10){
		ChangeToActor(95,2);
		AttackTimer=0;
		}
	break;
	case 1:
		if(AttackTimer++>20){
		ChangeToActor(96,1);
		AttackTimer=0;
		}
	break;
	case 2:
		if(AttackTimer++>20){
			ChangeToActor(96,5);
			resetAnim(false);
			AttackTimer=0;
	}
	break;
	
	}
	}
	private void updateActor101() {
		// Battle logic of the second hero, sharing the type 100 table for hurt, approach and super
		// states.
		Actor Enemy = Variable.act[Game.battle.getPointActor(m_dieCount)];
		switch (ActorState) {
		case 0:
			checkBeHit();			
			if (Game.battle.getConstTurn(m_dieCount)) {
				if (Game.battle.get1Command(m_dieCount) > 0) {
					ChangeToActor(Game.battle.get1CType(m_dieCount), Game.battle
							.get1Command(m_dieCount));
					System.out.println("H2-Magic-ID="
							+ GameData.HeroReadyMagicID[1]);
					System.out.println("H2-Magic-Num="
							+ GameData.getMagicData(
									GameData.HeroReadyMagicID[1], 0));
					GameData.Sub_Magic(1, GameData.getMagicData(
							GameData.HeroReadyMagicID[1], 0));
					isInitState = false;

				}
			}
			break;
		case 1:
			updateCounterMove();

			if (m_iCounter == 2) {
				gotoState(10, true);
			}
			break;
		case 2:// 死亡
			if (checkAnimEnd()) {
				if (m_iKeyIndex == 1) {
					isInitState=true;
					Game.battle.AddHeroDieNum();
					m_iKeyIndex=0;
					GameData.HeroReadyMagicID[1] = -1;
				}
			}
			break;
		case 3:
			if (checkAnimEnd()) {
				ChangeToActor(100, 1);
			}
			break;
		case 4:
			if (checkAnimEnd()) {
				ChangeToActor(100, 2);
			}
			break;
		case 5:
			if (Xpos >> 8 > Game.battle.getStandX(m_dieCount)
					&& Math.abs((Xpos >> 8)
							- Game.battle.getStandX(m_dieCount)) >= 10) {
				Xpos -= 2560;
			} else {
				Xpos = Game.battle.getStandX(m_dieCount) << 8;
				gotoState(0, true);// 動作に戻る
				 isInitState=true;
                    if (Game.battle.getConstTurn(m_dieCount)) {
                        GameData.HeroReadyMagicID[1] = -1;
                    }
			}
			break;
		case 6:
		case 7:
		case 11:
	    // Two frames from the end a type 98 state 6 effect is spawned 52 px above; m_iKeyIndex 0,
	    // 1 or 2 tells its state 8 which spell to cast. That effect sets this actor's AttackTimer
	    // to 2, which ends the turn.
	    if (AttackTimer == 0 &&checkAnimEnd(2)) {
		   int ID = CreatActorCopy( myID,9, 98, 6);
		   Variable.act[ID].Ypos = (Ypos-52*256);
		   switch (ActorState) {
			case 6:
				Variable.act[ID].m_iKeyIndex=0;
			break;
			case 7:
				Variable.act[ID].m_iKeyIndex=1;
			break;
			case 11:
				Variable.act[ID].m_iKeyIndex=2;
			break;
	    }
			AttackTimer++;
		}
		
			if (checkAnimEnd() && AttackTimer == 2) {
				AttackTimer=0;
				Game.battle.set1Command(m_dieCount, 0, 0);
				ChangeToActor(101, 0);
				Game.battle.nextCommand();
				isInitState=true;
				GameData.HeroReadyMagicID[1] = -1;
			}

		  break;
		// Super attack: places both actors at fixed camera-relative spots and sets stage 0.
		case 8:
			if (checkAnimEnd()) {
				gotoState(9, true);
				resetAnim(false);
                Xpos=(Variable.CameraX+20+76) << 8;
                Ypos=(Variable.CameraY+200) << 8;
                Enemy.Xpos=(Variable.CameraX+20+46) << 8;
                Enemy.Ypos=(Variable.CameraY+200) << 8;
				GameData.player2SuperKill=0;
			}
			break;
		// Two frames from the end the enemy is knocked into state 6 and pushed 10 px left per tick
		// until 50 px past the camera's left edge, then type 100 state 4 and stage 1.
		case 9:
			if(checkAnimEnd(2)){
				Enemy.gotoState(6, true);
			AttackTimer=1;
			}

			if(AttackTimer==1){
				Enemy.Xpos -= 10 * 256;
			if(Enemy.Xpos>>8<=Variable.CameraX-50){
				AttackTimer=0;
				ChangeToActor(100,4);
				GameData.player2SuperKill=1;
			}
			}
			break;
		// After the lead-in the second command's type and state take over.
		case 10:
			if (checkAnimEnd()) {
				ChangeToActor(Game.battle.get2CType(m_dieCount), Game.battle
						.get2Command(m_dieCount));
			}
			break;
		// Item use, as in state 16 of the first hero.
		case 12:
				int ID = Game.battle.getPointActor(m_dieCount);
				Actor aH = Variable.act[ID];
				if (AttackTimer == 0){
					ID = aH.CreatActorCopy( aH.myID,9, 98, 9);
					Variable.act[ID].m_iKeyIndex = Game.battle.getPointActor(m_dieCount) - 3;
					Variable.act[ID].useresID = useresID;
					AttackTimer++;
			}
				if (AttackTimer == 2) {
					AttackTimer = 0;
					Game.battle.set1Command(m_dieCount,0, 0);
					 ChangeToActor(101, 0);
                    Game.battle.nextCommand();
                    isInitState=true;
                    GameData.HeroReadyMagicID[1] = -1;
				}
		break;
		}
	}
	private void updateActor100(){
	// States of the second hero in the type 100 table: hurt timer, walk back, attack and super
	// sequence.
	Actor Enemy=Variable.act[Game.battle.getPointActor(m_dieCount)];
	switch(ActorState) {
	case 0://被攻击
		BehitTmer++;
	if(BehitTmer>StiffTime){
	    if (GameData.getHeroHPing(1)>0) {
                ChangeToActor(101,0);
                isInitState=true;
			}else{
                        ChangeToActor(101,2);
                        resetAnim(false);
                         m_iKeyIndex=1;
                    }
		BehitTmer=0;
	}
	break;
	case 1:
	updateCounterMove();
	if (m_iCounter == 3) {
                    m_iCounter = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);//标记已处理
                    ChangeToActor(101,0);
                    Game.battle.nextCommand();
                    isInitState=true;
                    GameData.HeroReadyMagicID[1] = -1;
                }
	break;
	case 2:
		if (checkAnimEnd(5)) {
                    
                    Game.battle.setScreenAction(0, 6, 2);
                }
				 if (checkAnimEnd()) {
                    gotoState(3, true);
                }
	break;
	case 3:
		if (checkAnimEnd()) {
			gotoState(1, true);
		}
	break;
	// Drifts 6 px right per tick (1536); at the end a flash is spawned 6 px ahead.
	case 4:
		Xpos+=1536;
		if(checkAnimEnd()){
			gotoState(5,true);
			int ID=CreatActorCopy( myID,9, 98, 0);
				Variable.act[ID].Xpos=Xpos+1536;
			}
	break;
	// Waits at least 17 ticks and for the animation end.
	case 5:
		AttackTimer++;
		if(AttackTimer>16){	        			       
	     	if (checkAnimEnd()) {
			AttackTimer=0;
			gotoState(6,true);
			}
		}
	break;
	// At stage 1 it only moves to stage 3 eight frames from the end; after that, at the end it
	// moves on to state 7 with a flash.
	case 6:
		 if(GameData.player2SuperKill==1){
                if (checkAnimEnd(8)) {
                    GameData.player2SuperKill=3;
                }
                }else{
	     	if (checkAnimEnd()) {
			gotoState(7,true);
			int ID=CreatActorCopy( myID,9, 98, 0);
                       Variable.act[ID].Xpos=Xpos+8*256;
			}
                }
	break;
	case 7:
	     	if (checkAnimEnd()) {
			gotoState(8,true);
			}
	break;
	// Sets stage 4 and places the hero 360 px and the enemy 120 px right of the camera.
	case 8:
	     	if (checkAnimEnd()) {
			gotoState(9,true);
			GameData.player2SuperKill=4;
			Xpos=(Variable.CameraX+120*3)<<8;
			Ypos=(Variable.CameraY+202)<<8;
			Enemy.gotoState(7,true);
			Enemy.Xpos=(Variable.CameraX+120)<<8;
			Enemy.Ypos=(Variable.CameraY+50*4)<<8;
			Enemy.animSubHP.cleanSubHP();
			}
	break;
	// Stage 5 is set outside this file. Both slide left 20 px per tick (5120) until the hero
	// reaches camera plus 120, then the enemy slides back right until camera plus 100 and stage 6
	// begins.
	case 9:
	if (GameData.player2SuperKill==5) {
	    if (AttackTimer == 0) {
		Xpos-=2*256*10;
		Enemy.Xpos-=2*256*10;
		// + binds tighter than <<, so this is (CameraX+120)<<8.
		if(Xpos<=Variable.CameraX+120<<8){
		AttackTimer=1;
		}
	    } else
	    	if (AttackTimer == 1) {
			Enemy.Xpos+=2*256*10;
			if(Enemy.Xpos>=Variable.CameraX+120-20<<8){
			AttackTimer=0;
			GameData.player2SuperKill=6;
					}
		}
	}else if (GameData.player2SuperKill==6) {
		Xpos-=4*256;
		if(AttackTimer<15){
		AttackTimer++;
		}else{
		Enemy.Xpos = Game.battle.getStandX(Enemy.m_dieCount) << 8;
                Enemy.Ypos = Game.battle.getStandY(Enemy.m_dieCount) << 8;
                Xpos = Game.battle.getStandX(m_dieCount) << 8;
                Ypos = Game.battle.getStandY(m_dieCount) << 8;
		GameData.player2SuperKill=7;
		clearEffects();
                Enemy.animSubHP.cleanSubHP();
		}
		}else if (GameData.player2SuperKill==7) {
	    if (AttackTimer > 0) {
		AttackTimer--;
	    }else{
		ChangeToActor(101,0);
		GameData.player2SuperKill=-1;
		Enemy.gotoState(3,true);//End-標準に返す
		m_iCounter = 0;
                Game.battle.set1Command(m_dieCount, 0, 0);
                Game.battle.resetStand();
		Game.battle.nextCommand();
		isInitState=true;
		GameData.HeroReadyMagicID[1] = -1;
	    }
	}
	break;
	case 10:
		if (checkAnimEnd()) {
                    ChangeToActor(101,0);
				 isInitState=true;
                }
	break;
	// Flee, as in state 18 of the first hero.
	case 11://退场
		resetAnim(false);
                if (checkAnimEnd()) {
                    ChangeToActor(101,0);
                    Game.battle.set1Command(m_dieCount, 0, 0);
                    isInitState=true;
                    if(Game.battle.RunOut()){
                    m_bFlag[3]=false;//消失
                    }
                }
	break;
	}
	}
	private void updateActor102(){
	// Battle logic of the third hero, sharing the type 103 table for its heavy attacks.
	Actor Enemy=Variable.act[Game.battle.getPointActor(m_dieCount)];
	switch(ActorState) {
	case 0:
		checkBeHit();
                if (Game.battle.getConstTurn(m_dieCount)) {
                    if (Game.battle.get1Command(m_dieCount) > 0) {
                        ChangeToActor(Game.battle.get1CType(m_dieCount), Game.battle.get1Command(m_dieCount));
                        System.out.println("H3-Magic-ID="+GameData.HeroReadyMagicID[2]);
                        System.out.println("H3-Magic-Num="+GameData.getMagicData(GameData.HeroReadyMagicID[2], 0));
                        GameData.Sub_Magic(2,GameData.getMagicData(GameData.HeroReadyMagicID[2], 0));
                        isInitState=false;
                    }
                }
	break;
	case 1:
		updateCounterMove();
		if (m_iCounter == 2) {
			gotoState(11, true);
		}
	break;
	case 2:
updateCounterMove();
	if (m_iCounter == 3) {
                    m_iCounter = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);//标记已处理
                    gotoState(0, true);
                    Game.battle.nextCommand();
                    isInitState=true;
                    GameData.HeroReadyMagicID[2] = -1;
                }
	break;
	case 3://被攻击
		BehitTmer++;
	if(BehitTmer>StiffTime){
	    if (GameData.getHeroHPing(2)>0) {
                gotoState(0, true);
                isInitState=true;
			}else{
                        gotoState(4, true);
                        resetAnim(false);
                         m_iKeyIndex=1;
                    }
		BehitTmer=0;
	}
	break;
	case 4://死亡
		if (checkAnimEnd()) {
                    if(m_iKeyIndex==1){
                                isInitState=true;
				Game.battle.AddHeroDieNum();
				m_iKeyIndex=0;
				GameData.HeroReadyMagicID[2] = -1;
                    }
		}
	break;
	// After 31 ticks it enters state 6 and casts GameData.getVampireMaigc, then walks back through
	// state 2.
	case 5:
		AttackTimer++;

		if(AttackTimer>30){
			AttackTimer=0;
			gotoState(6,true);
			GameData.getVampireMaigc(11,2,this);
		}
	break;
	case 6: 
		if (checkAnimEnd()) {
			gotoState(2, true);
		}
	break;
        // Four frames from the end a flash is spawned. At the end with m_iKeyIndex 0 and a living
        // target, its older state 9 type 105 effects are removed and a state 2 effect is added;
        // that effect sets m_iKeyIndex to 2, which ends the turn.
        case 7:
        if (checkAnimEnd(4)) {
            resetAnim(false);
            CreatActorCopy( myID,9, 98, 0);
        }
        if (checkAnimEnd()) {
            if (m_iKeyIndex == 0) {
                Actor Axy = Variable.act[Game.battle.getPointActor(m_dieCount)];
                if (Axy.HP > 0) {
                    for (int p = 9; p <= 20; p++) {
                        if (Variable.act[p].m_bFlag[3] && Variable.act[p].ActorType == 105 && Variable.act[p].ActorState == 9 && Variable.act[p].myID == Axy.myID) {
                            Variable.act[p].m_bFlag[3] = false;
                        }
                    }
                    Axy.CreatActorCopy(Axy.myID, 9, 105, 2);
                    m_iKeyIndex = 1;
                }
            } else if (m_iKeyIndex == 2) {
                m_iKeyIndex = 0;
                Game.battle.set1Command(m_dieCount, 0, 0);
                gotoState(0, true);
                Game.battle.nextCommand();
                isInitState=true;
                GameData.HeroReadyMagicID[2] = -1;
            }
        }
        break;
        // Same flow with a state 4 effect, which sets m_iKeyIndex to 2 after 11 ticks.
        case 8:
        if (checkAnimEnd(4)) {
            resetAnim(false);
            CreatActorCopy( myID,9, 98, 0);
        }
        if (checkAnimEnd()) {
            if (m_iKeyIndex == 0) {
                Actor Axy = Variable.act[Game.battle.getPointActor(m_dieCount)];
                if (Axy.HP > 0) {
                    Axy.CreatActorCopy(myID, 9, 105, 4);
                    m_iKeyIndex = 1;
                }
            } else if (m_iKeyIndex == 2) {
                m_iKeyIndex = 0;
                Game.battle.set1Command(m_dieCount, 0, 0);
                gotoState(0, true);
                Game.battle.nextCommand();
                isInitState=true;
                GameData.HeroReadyMagicID[2] = -1;
            }
        }
        break;
		// Super attack: screen action eight frames from the end, enemy state 6 at seven, and type
		// 103 state 3 with stage 2 at the end; the enemy is pushed 10 px left per tick during the
		// last seven frames.
		case 9:
				if(checkAnimEnd(8)){
				Game.battle.setScreenAction(3, 0, 4);
				}else
				if (checkAnimEnd(7)) {
					Enemy.gotoState(6, true);
				}else
				if (checkAnimEnd()) {
					ChangeToActor(103, 3);
					resetAnim(false);
					GameData.player3SuperKill=2;
					break;
				}
				if (checkAnimindex(7)) {
				 Enemy.Xpos -= 10 * 256;
				}
		break;
         // Walk back, as in state 14 of the first hero.
         case 10:
		if (Xpos >> 8 > Game.battle.getStandX(m_dieCount) && Math.abs((Xpos >> 8) - Game.battle.getStandX(m_dieCount)) >= 10) {
                    Xpos -= 2560;
                } else {
                    Xpos = Game.battle.getStandX(m_dieCount) << 8;
                    gotoState(0, true);//動作に戻る
                    isInitState=true;
                    if (Game.battle.getConstTurn(m_dieCount)) {
                        GameData.HeroReadyMagicID[2] = -1;
                    }
                }
        break;
	case 11:
	if (checkAnimEnd()) {
                    ChangeToActor(Game.battle.get2CType(m_dieCount), Game.battle.get2Command(m_dieCount));
                }
	break;
	case 12:
                int ID = Game.battle.getPointActor(m_dieCount);
                Actor aH = Variable.act[ID];
                if (AttackTimer == 0) {
                    ID = aH.CreatActorCopy( aH.myID,9, 98, 9);
                    Variable.act[ID].m_iKeyIndex = Game.battle.getPointActor(m_dieCount) - 3;
                    Variable.act[ID].useresID = useresID;
                    AttackTimer++;
                }
                if (AttackTimer == 2) {
                    AttackTimer = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);
                    gotoState(0, true);//動作に戻る
                    Game.battle.nextCommand();
                    isInitState=true;
                    GameData.HeroReadyMagicID[2] = -1;
                }
		break;
		case 13:
				if(checkAnimEnd()){
					gotoState(0, true);
					isInitState=true;
				}
		break;
		case 14:
				resetAnim(false);
                if (checkAnimEnd()) {
                    gotoState(0, true);
                    Game.battle.set1Command(m_dieCount, 0, 0);
                    isInitState=true;
                   if(Game.battle.RunOut()){
                    m_bFlag[3]=false;//消失
                    }
                }
		break;
	}
	}
	private void updateActor103(){
	// States 0 to 2 are attacks with a screen action shortly before the end; 3 to 6 run the third
	// hero's super sequence.
	Actor Enemy=Variable.act[Game.battle.getPointActor(m_dieCount)];
	switch(ActorState) {
	case 0:
		if(checkAnimEnd(4)){
                Game.battle.setScreenAction(0, 6, 4);
                }
	        if (checkAnimEnd()) {
	            ChangeToActor(102, 2);
                }
	break;
	case 1:
		if(checkAnimEnd(9)){
                Game.battle.setScreenAction(0, 6, 4);
                }
	     	if (checkAnimEnd()) {
			gotoState(2, true);
			}
	break;
	case 2:
		if(checkAnimEnd(3)){
                Game.battle.setScreenAction(0, 6, 4);
                }
	     	if (checkAnimEnd()) {
			ChangeToActor(102, 2);
			}
	break;
	// After the animation the hero dashes right 40 px per tick; 30 px past the right edge it
	// enters state 4, the enemy is placed 20 px left of the camera, and stage 3 begins.
	case 3:
	     	if (checkAnimEnd()) {
			Xpos+=40*256;
			if(Xpos>=Variable.CameraX+240+30<<8){
			gotoState(4,true);
			Enemy.Xpos=(Variable.CameraX-20)<<8;
			Enemy.Ypos=(Variable.CameraY+50*4)<<8;
			GameData.player3SuperKill=3;
			Enemy.animSubHP.cleanSubHP();
			}
			}
	break;
	// The enemy slides in 20 px per tick to camera plus 120 and enters state 7; then the hero
	// dashes left and re-enters from camera plus 320 in state 5.
	case 4:
	    if (AttackTimer == 0) {
		Enemy.Xpos+=2*256*10;
		if(Enemy.Xpos>=Variable.CameraX+120<<8){
		Enemy.gotoState(7,true);
		AttackTimer=1;
		}
	    } else
	    	if (AttackTimer == 1) {
			Xpos-=40*256;
			if(Xpos<=Variable.CameraX-20<<8){
			AttackTimer=0;
			gotoState(5,true);
			Xpos=(Variable.CameraX+320)<<8;
			}
		}
	break;
	case 5:
		Xpos-=40*256;
		if(Xpos<=Variable.CameraX-20<<8){
			AttackTimer=0;
			gotoState(6,true);
			Xpos=(Variable.CameraX+320)<<8;
			}
	break;
	// Stage 3 dashes to camera plus 120 and sets stage 4; stage 4 drifts 10 px left for 15 ticks,
	// then both return to stand; stage 5 counts down and ends the turn.
	case 6:
	        if (GameData.player3SuperKill==3){
		Xpos-=40*256;
			if(Xpos<=Variable.CameraX+120<<8){
				GameData.player3SuperKill=4;
				}
		}else if (GameData.player3SuperKill==4) {
		Xpos-=10*256;
		if(AttackTimer<15){
		AttackTimer++;
		}else{
		Enemy.Xpos = Game.battle.getStandX(Enemy.m_dieCount) << 8;
                Enemy.Ypos = Game.battle.getStandY(Enemy.m_dieCount) << 8;
                Xpos = Game.battle.getStandX(m_dieCount) << 8;
                Ypos = Game.battle.getStandY(m_dieCount) << 8;
		GameData.player3SuperKill=5;
		clearEffects();
		}
		}else if (GameData.player3SuperKill==5) {
	    if (AttackTimer > 0) {
		AttackTimer--;
	    }else{
		ChangeToActor(102,0);
		GameData.player3SuperKill=-1;
		Enemy.gotoState(3,true);//End-標準に返す
		m_iCounter = 0;
                Game.battle.set1Command(m_dieCount, 0, 0);
                Game.battle.resetStand();
		Game.battle.nextCommand();
		isInitState=true;
		GameData.HeroReadyMagicID[2] = -1;
	    }
	}

	break;
	}
	}
	private void updateActor104(){
	// Common enemy logic: state 0 waits for its command, 1 approaches and starts the second
	// command, 2 returns and passes the turn.
	switch(ActorState) {
	case 0:
		checkBeHit();
                if (Game.battle.getConstTurn(m_dieCount)) {
                    if (Game.battle.get1Command(m_dieCount) > 0) {
                        ChangeToActor(Game.battle.get1CType(m_dieCount), Game.battle.get1Command(m_dieCount));
                    	isInitState=false;
                    }
                }
	break;
	case 1:
	updateCounterMove();
	if (m_iCounter == 2) {
               ChangeToActor(Game.battle.get2CType(m_dieCount), Game.battle.get2Command(m_dieCount));
                }
	break;
	case 2://攻击完成
	updateCounterMove();
	if (m_iCounter == 3) {
                    m_iCounter = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);//标记已处理
                    gotoState(0, true);
                    Game.battle.nextCommand();
					isInitState=true;
                }
	break;
	// The hurt state also calls checkBeHit, so further hits land once the 3-tick immunity ends;
	// after StiffTime it idles with HP left or becomes the type 106 death actor.
	case 3:
            checkBeHit();
		BehitTmer++;
	if(BehitTmer>StiffTime){
	    if (HP>0) {
                gotoState(0, true);
                isInitState=true;
			}else{
                            ChangeToActor(106,0);
                    }
		BehitTmer=0;
	}
	break;
	// Attack states give a screen action four frames before the end and return through state 2.
	case 4:
	case 5:
	case 9:
			if(checkAnimEnd(4)){
				Game.battle.setScreenAction(0, 6, 4);
			}
		if (checkAnimEnd()) {
			gotoState(2, true);
			}
	break;
	case 6:
		checkBeHit();
	break;
	case 7:
		checkBeHit();
	break;
	// Walks right 10 px per tick back to its stand point.
	case 8://back
		if (Xpos >> 8 < Game.battle.getStandX(m_dieCount) && Math.abs((Xpos >> 8) - Game.battle.getStandX(m_dieCount)) >= 10) {
                    Xpos += 2560;
                } else {
                    Xpos = Game.battle.getStandX(m_dieCount) << 8;
                    gotoState(0, true);//動作に戻る
					isInitState=true;
                }
	break;
	}
	}
	private void updateActor130(){
	// Boss variant; its approach also waits for the animation end.
	switch(ActorState) {
	case 0:
		checkBeHit();
                if (Game.battle.getConstTurn(m_dieCount)) {
                    if (Game.battle.get1Command(m_dieCount) > 0) {
                        ChangeToActor(Game.battle.get1CType(m_dieCount), Game.battle.get1Command(m_dieCount));
                    	isInitState=false;
                    }
                }
	break;
	case 1:
	updateCounterMove();
	if (m_iCounter == 2&& checkAnimEnd()) {
               ChangeToActor(Game.battle.get2CType(m_dieCount), Game.battle.get2Command(m_dieCount));
                }
	break;
	case 2://攻击完成
	updateCounterMove();
	if (m_iCounter == 3) {
                    m_iCounter = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);//标记已处理
                    gotoState(0, true);
                    Game.battle.nextCommand();
					isInitState=true;
                }
	break;
	// At gate 603 the boss always dies here. At 0 HP on gate 602 it starts script 1 and refills to
	// 9999 HP instead of dying.
	case 3:
			checkBeHit();
		BehitTmer++;
	if(BehitTmer>StiffTime){
		if(Variable.gate==603){
			HP=0;
		}
	    if (HP>0) {
                gotoState(0, true);
                isInitState=true;
			}else{
				HP=0;
					if(Variable.gate==602){
						ScriptControl.setInitScript(1);
						Variable.ScriptAction_Battle=true;
						gotoState(0, true);//動作に戻る
                                                HP=9999;
                		isInitState=true;
					}else{
                            ChangeToActor(106,0);
					}
                    }
		BehitTmer=0;
	}
	break;
	case 4:
	case 5:
	case 10:
		if (checkAnimEnd()){
				gotoState(2, true);
			}
	break;
	case 6:
		checkBeHit();
	break;
	case 7:
		checkBeHit();
	break;
	case 8://back
		if (Xpos >> 8 < Game.battle.getStandX(m_dieCount) && Math.abs((Xpos >> 8) - Game.battle.getStandX(m_dieCount)) >= 10) {
                    Xpos += 2560;
                } else {
                    Xpos = Game.battle.getStandX(m_dieCount) << 8;
                    gotoState(0, true);//動作に戻る
					isInitState=true;
                }
	break;
	// Heals 30 percent of current HP with integer division, so 200 HP gains 60 and 3 HP gains
	// nothing.
	case 9:
		if (checkAnimEnd()){
				gotoState(10, true);
					  int AddHP=HP*30/100;
					  HP+=AddHP;
					  animSubHP.setshowADDHP(Xpos>>8, (Ypos>>8)+m_byProperty[1], AddHP);	
			}
	break;
	}
	}
	private void updateActor135(){
	// Like updateActor104, except that its death also starts script 15.
	switch(ActorState) {
	case 0:
		checkBeHit();
                if (Game.battle.getConstTurn(m_dieCount)) {
                    if (Game.battle.get1Command(m_dieCount) > 0) {
                        ChangeToActor(Game.battle.get1CType(m_dieCount), Game.battle.get1Command(m_dieCount));
                    	isInitState=false;
                    }
                }
	break;
	case 1:
	updateCounterMove();
	if (m_iCounter == 2) {
               ChangeToActor(Game.battle.get2CType(m_dieCount), Game.battle.get2Command(m_dieCount));
                }
	break;
	case 2://攻击完成
	updateCounterMove();
	if (m_iCounter == 3) {
                    m_iCounter = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);//标记已处理
                    gotoState(0, true);
                    Game.battle.nextCommand();
					isInitState=true;
                }
	break;
	case 3:
		checkBeHit();
		BehitTmer++;
	if(BehitTmer>StiffTime){
	    if (HP>0) {
                gotoState(0, true);
                isInitState=true;
			}else{
				// The death actor and the script start happen on the same tick.
				ChangeToActor(106,0);
				ScriptControl.setInitScript(15);
                    }
		BehitTmer=0;
	}
	break;
	case 4:
	case 5:
	case 9:
	case 10:
		if (checkAnimEnd()){
				gotoState(2, true);
			}
	break;
	case 6:
		checkBeHit();
	break;
	case 7:
		checkBeHit();
	break;
	case 8://back
		if (Xpos >> 8 < Game.battle.getStandX(m_dieCount) && Math.abs((Xpos >> 8) - Game.battle.getStandX(m_dieCount)) >= 10) {
                    Xpos += 2560;
                } else {
                    Xpos = Game.battle.getStandX(m_dieCount) << 8;
                    gotoState(0, true);//動作に戻る
					isInitState=true;
                }
	break;
	}
	}
	private void updateActor137(){
	// Like updateActor104, with a 30 percent heal in state 10.
	switch(ActorState) {
	case 0:
		checkBeHit();
                if (Game.battle.getConstTurn(m_dieCount)) {
                    if (Game.battle.get1Command(m_dieCount) > 0) {
                        ChangeToActor(Game.battle.get1CType(m_dieCount), Game.battle.get1Command(m_dieCount));
                    	isInitState=false;
                    }
                }
	break;
	case 1:
		updateCounterMove();

		if (m_iCounter == 2) {
			ChangeToActor(Game.battle.get2CType(m_dieCount), Game.battle.get2Command(m_dieCount));
		}
	break;
	case 2://攻击完成
	updateCounterMove();
                if (m_iCounter == 3) {
                    m_iCounter = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);//标记已处理
                    gotoState(0, true);
                    Game.battle.nextCommand();
					isInitState=true;
                }
		break;
	case 3:
		checkBeHit();
		BehitTmer++;
	if(BehitTmer>StiffTime){
	    if (HP>0) {
                gotoState(0, true);
                isInitState=true;
			}else{
                            ChangeToActor(106,0);
                    }
		BehitTmer=0;
	}
	break;
	case 4:
	case 5:
	case 9:
		if (checkAnimEnd()){
				gotoState(2, true);
			}
	break;
	case 6:
		checkBeHit();
	break;
	case 7:
		checkBeHit();
	break;
	case 8://back
		if (Xpos >> 8 < Game.battle.getStandX(m_dieCount) && Math.abs((Xpos >> 8) - Game.battle.getStandX(m_dieCount)) >= 10) {
                    Xpos += 2560;
                } else {
                    Xpos = Game.battle.getStandX(m_dieCount) << 8;
                    gotoState(0, true);//動作に戻る
					isInitState=true;
                }
	break;
	 // State 10 heals 30 percent of HP, as in updateActor130, then returns through state 2.
	 case 10:
		if (checkAnimEnd()){
				gotoState(2, true);
					  int AddHP=HP*30/100;
					  HP+=AddHP;
					  animSubHP.setshowADDHP(Xpos>>8, (Ypos>>8)+m_byProperty[1], AddHP);	
			}
	}
	}
	private void updateActor139(){
	// Like updateActor104, with a spell on all heroes in state 9 and a heal in state 10.
	switch(ActorState) {
	case 0:
		checkBeHit();
                if (Game.battle.getConstTurn(m_dieCount)) {
                    if (Game.battle.get1Command(m_dieCount) > 0) {
                        ChangeToActor(Game.battle.get1CType(m_dieCount), Game.battle.get1Command(m_dieCount));
                    	isInitState=false;
                    }
                }
	break;
	case 1:
	updateCounterMove();
	if (m_iCounter == 2) {
               ChangeToActor(Game.battle.get2CType(m_dieCount), Game.battle.get2Command(m_dieCount));
                }
	break;
	case 2://攻击完成
	updateCounterMove();
	if (m_iCounter == 3) {
                    m_iCounter = 0;
                    Game.battle.set1Command(m_dieCount, 0, 0);//标记已处理
                    gotoState(0, true);
                    Game.battle.nextCommand();
					isInitState=true;
                }
	break;
	case 3:
			checkBeHit();
		BehitTmer++;
	if(BehitTmer>StiffTime){
	    if (HP>0) {
                gotoState(0, true);
                isInitState=true;
			}else{
                            ChangeToActor(106,0);
                    }
		BehitTmer=0;
	}
	break;
	case 4:
	case 5:
		if (checkAnimEnd()){
				gotoState(2, true);
			}
	break;
	case 6:
		checkBeHit();
	break;
	case 7:
		checkBeHit();
	break;
	case 8://back
		if (Xpos >> 8 < Game.battle.getStandX(m_dieCount) && Math.abs((Xpos >> 8) - Game.battle.getStandX(m_dieCount)) >= 10) {
                    Xpos += 2560;
                } else {
                    Xpos = Game.battle.getStandX(m_dieCount) << 8;
                    gotoState(0, true);//動作に戻る
					isInitState=true;
                }
	break;
	// Once (AttackTimer 1) it removes the state 7 type 105 effects of the three hero slots from
	// getHeroIndex and puts a state 11 effect on each living hero, counting them; each lowers this
	// count when done, and the turn ends at 0.
	case 9:
		if (checkAnimEnd()){
		if (AttackTimer == 0) {
			int ID =Game.battle.getHeroIndex();
		 	 for (int p = 9; p <= 20; p++) {
                        if ((Variable.act[p].m_bFlag[3]) && (Variable.act[p].ActorType == 105) && (Variable.act[p].ActorState==7)&& ((Variable.act[p].myID == Variable.act[ID+0].myID )||(Variable.act[p].myID == Variable.act[ID+1].myID )||(Variable.act[p].myID == Variable.act[ID+2].myID ))) {
                            Variable.act[p].m_bFlag[3] = false;
                        }
                    }

			for(int p=0;p<Game.battle.getHeroNum();p++){
				Actor aHa=Variable.act[ID+p];
				if(aHa.HP>0){
				aHa.CreatActorCopy(aHa.myID, 9, 105, 11);  
				 m_iKeyIndex++;
				}
			}
			AttackTimer=1;
		}
		if(m_iKeyIndex==0){
				AttackTimer=0;
				Game.battle.set1Command(m_dieCount, 0, 0);
				gotoState(0,true);
				Game.battle.nextCommand();
				isInitState=true;
			}
		}
	break;
	// Heals by its own attack value and ends the turn in the same tick.
	case 10:
		if (checkAnimEnd()){
					int AddHP=GameData.getEnemyAtt(this);
					  HP+=AddHP;
					  animSubHP.setshowADDHP(Xpos>>8, (Ypos>>8)+m_byProperty[1], AddHP);	
				      Game.battle.set1Command(m_dieCount, 0, 0);
					  gotoState(0, true);
					  Game.battle.nextCommand();
					  isInitState=true;
				}
	}
	}
	private void updateActor134(){
	// Approach and return each add one animation: 1 leads to 10 then 11, and 2 to 12 then 13.
	switch(ActorState) {
	case 0:
		checkBeHit();
                if (Game.battle.getConstTurn(m_dieCount)) {
                    if (Game.battle.get1Command(m_dieCount) > 0) {
                        ChangeToActor(Game.battle.get1CType(m_dieCount), Game.battle.get1Command(m_dieCount));
                    	isInitState=false;
                    }
                }
	break;
	case 1:
	     	if (checkAnimEnd()) {
			gotoState(10, true);
			}
	break;
	case 2:
	     	if (checkAnimEnd()) {
							gotoState(12, true);
			}
	break;
	case 3:
		checkBeHit();
		BehitTmer++;
	if(BehitTmer>StiffTime){
	    if (HP>0) {
                gotoState(0, true);
                isInitState=true;
			}else{
                            ChangeToActor(106,0);
                    }
		BehitTmer=0;
	}
	break;
	// State 4 adds a screen action five frames from the end and falls through to the shared end
	// check of 5 and 9.
	case 4:
			if(checkAnimEnd(5)){
				Game.battle.setScreenAction(0, 6, 4);
			}
	case 5:
	case 9:
		if (checkAnimEnd()){
				gotoState(2, true);
			}
	break;
	case 6:
		checkBeHit();
	break;
	case 7:
		checkBeHit();
	break;
	case 8://back
		if (Xpos >> 8 < Game.battle.getStandX(m_dieCount) && Math.abs((Xpos >> 8) - Game.battle.getStandX(m_dieCount)) >= 10) {
                    Xpos += 2560;
                } else {
                    Xpos = Game.battle.getStandX(m_dieCount) << 8;
                    gotoState(0, true);//動作に戻る
					isInitState=true;
                }
	break;
	// Arrival starts the lead-in state 11, which starts the second command.
	case 10:
	updateCounterMove();

	if (m_iCounter == 2) {
               gotoState(11, true);
                }
	break;
	case 11:
	     	if (checkAnimEnd()) {
                    ChangeToActor(Game.battle.get2CType(m_dieCount), Game.battle.get2Command(m_dieCount));
                }
	break;
	// Back at the start it plays state 13 before passing the turn.
	case 12:
	updateCounterMove();
                if (m_iCounter == 3) {
                    m_iCounter = 0;
					gotoState(13, true);
              }
		break;
	case 13:
		if (checkAnimEnd()){
                    Game.battle.set1Command(m_dieCount, 0, 0);
					gotoState(0, true);
                    Game.battle.nextCommand();
                    isInitState=true;
				}
	break;
	}
	}

    private void updateActor106(){
        // Death animation: at its end the slot's magic flash is reset, the actor disappears and an
        // enemy death is counted.
        if (checkAnimEnd()) {
            GameData.resetMagicFlash(m_dieCount);
            isInitState=true;
            m_bFlag[3] = false;//消失
            Game.battle.AddEnemyDieNum();
        }
    }
	private void updateCounterMove(){//靠近指定actor
	// Three-phase approach polled by callers through m_iCounter: 0 plans, 1 moves to the target
	// and sets 2, 2 moves back and sets 3; callers reset it to 0.
	switch(m_iCounter){
	case 0:
	moveX=((Xpos-Variable.act[Game.battle.getPointActor(m_dieCount)].Xpos)>>8);
	moveY=((Ypos-Variable.act[Game.battle.getPointActor(m_dieCount)].Ypos)>>8);
	// The gap kept is 10 px plus the facing edges of both boxes; e.g. 100 px away with edges of 10
	// each leaves 70 px to move.
	if(moveX>0){
        moveX -= 10+Math.abs(m_byProperty[0])+Math.abs(Variable.act[Game.battle.getPointActor(m_dieCount)].m_byProperty[2]);
	}else{
        moveX += 10+Math.abs(m_byProperty[2])+Math.abs(Variable.act[Game.battle.getPointActor(m_dieCount)].m_byProperty[0]);
	}
	// 70 px gives three steps of 23 and a remainder of 1, so each phase takes four ticks.
	stepX=moveX/3;
	stepY=moveY/3;
	moveX-=(stepX*3);                   
	moveY-=(stepY*3);      
        m_iKeyIndex=0;
        m_iCounter=1;
	break;
	// Y uses moveY-1 on the way out and back, so the return exactly undoes the approach.
	case 1:
            if(m_iKeyIndex++<3){
			Xpos-=(stepX<<8);
			Ypos-=(stepY<<8);
            }else{
			Xpos-=(moveX<<8);
			Ypos-=((moveY-1)<<8);
            m_iKeyIndex=0;
            m_iCounter=2;
                }
	break;
	case 2:
            if(m_iKeyIndex++<3){
			Xpos+=(stepX<<8);
			Ypos+=(stepY<<8);
            }else{
			Xpos+=(moveX<<8);
			Ypos+=((moveY-1)<<8);
            m_iKeyIndex=0;
            m_iCounter=3;
                }
	break;
	}
	}
	private void updateActor98(){
	// Screen flash and spell helpers. States 0 to 5 darken the screen while live and restore it
	// and disappear at the end; 0 and 1 also flash before the end.
	switch(ActorState){
	case 0:
	           if(checkAnimEnd(7)){
                    Game.battle.setFlashScreen();
                	}               
	           Game.battle.setBlackScreem(true);
	           if(checkAnimEnd()){
	                Game.battle.setBlackScreem(false);
	                m_bFlag[3] =false;
	            }
	break;
	case 1:
	           if(checkAnimEnd(3)){
                    Game.battle.setFlashScreen();
                	}               
	           Game.battle.setBlackScreem(true);
	           if(checkAnimEnd()){
	                Game.battle.setBlackScreem(false);
	                m_bFlag[3] =false;
	            }
	break;
	case 2:
	case 3:
	case 4:
	case 5:
	            Game.battle.setBlackScreem(true);
	            if(checkAnimEnd()){
	                Game.battle.setBlackScreem(false);
	                m_bFlag[3] =false;
	            }
		break;
	 // State 6: keys 0 and 2 go on to the drop in state 7. Key 1 removes all live state 10 actors
	 // in slots 9 to 20 and puts a state 8 copy with key 1 on each living hero.
	 case 6:
                if (checkAnimEnd()) {
                    if ((m_iKeyIndex == 0) || (m_iKeyIndex == 2)) {
                        gotoState(7, true);
                    } else if (m_iKeyIndex == 1) {
                        m_bFlag[3] = false;
                        for (int p = 9; p <= 20; p++) {
                            if (Variable.act[p].m_bFlag[3] && Variable.act[p].ActorState == 10) {
                                Variable.act[p].m_bFlag[3] = false;
                            }
                        }
                        for (int p = 0; p < Game.battle.getHeroNum(); p++) {
                            Actor aH = Variable.act[Game.battle.getHeroIndex() + p];
                            if (aH.HP > 0) {
                                int ID = aH.CreatActorCopy(aH.myID, 9, 98, 8);
                                Variable.act[ID].m_iKeyIndex = 1;
                            }
                        }
                    }
                }
                break;
        // Rises 16 px per tick until the box top is above the camera, jumps to the target's x,
        // then falls 16 px per tick until level with the target and enters state 8.
        case 7:
           if(AttackTimer==0){
				if((Ypos>>8)+m_byProperty[1]>Variable.CameraY){
					Ypos-=256*16;
				}else{
	            Xpos=Variable.act[Game.battle.getPointActor(m_dieCount)].Xpos;
					AttackTimer=1;
				}
		   }else if(Ypos<Variable.act[Game.battle.getPointActor(m_dieCount)].Ypos){
		                        Ypos+=256*16;
			   }else{
					AttackTimer=0;
					gotoState(8,true);
				}
            break;
        // At the end the spell for its key is cast. myID is the owner's ID, so setting AttackTimer
        // 2 there ends the caster's turn; key 2 also replaces the target's state 10 effects.
        case 8:
            if (checkAnimEnd()) {
                switch (m_iKeyIndex) {
                    case 0:
                        GameData.FireMaigc(6, -1);
                        Variable.act[myID].AttackTimer = 2;
                        break;
                    case 1:
                        GameData.FireMaigc(9, myID - 3);
                        m_iKeyIndex = 0;
                        Variable.act[Game.battle.getConstingActor()].AttackTimer=2;
                        break;
                    case 2:
                        GameData.FireMaigc(8, -1);
                        m_iKeyIndex = 0;
                        int id = Game.battle.getPointActor(Variable.act[Game.battle.getConstingActor()].m_dieCount);
                        for (int p = 9; p <= 20; p++) {
                            if ((Variable.act[p].m_bFlag[3]) && (Variable.act[p].ActorType == 105) && (Variable.act[p].ActorState == 10) && (Variable.act[p].myID == Variable.act[id].myID)) {
                                Variable.act[p].m_bFlag[3] = false;
                            }
                        }
                        Variable.act[id].CreatActorCopy(Variable.act[id].myID, 9, 105, 10);
                        Variable.act[myID].AttackTimer=2;
                        break;
                }
                m_bFlag[3] = false;
            }
            break;
        // Item use: the bag item selected by useresID is applied to hero m_iKeyIndex and the
        // acting actor is released with AttackTimer 2.
        case 9:
            if (checkAnimEnd()) {
                GameData.setDrugUse(m_iKeyIndex, GameData.getBAG_ID(1, useresID));
                Variable.act[Game.battle.getConstingActor()].AttackTimer=2;
                m_bFlag[3] = false;
            }
            break;
}
	}
	private void updateActor99(){
	// Short effects that disappear at their animation end.
	switch(ActorState){
	case 0:
	case 1:
		 if((checkAnimEnd())){
				m_bFlag[3]=false;
			}
	break;
	}
	}
	private void updateActor105(){
	// Effects placed on a target. States 1, 5 and 11 lower the acting actor's pending count when
	// done; states 3 and 4 set it to 2 instead.
	switch(ActorState){
	case 0:
		AttackTimer++;
		if(AttackTimer>10){
		AttackTimer=0;
		gotoState(1,true);
		}
	break;
	case 1:

		if(checkAnimEnd(4)){
         Game.battle.setScreenAction(0, 6, 4);         
		}
		 if(checkAnimEnd()){
                Variable.act[Game.battle.getConstingActor()].m_iKeyIndex--;
			m_bFlag[3]=false;
			}
	break;
	case 2:
		AttackTimer++;
		if(AttackTimer>10){
		AttackTimer=0;
		gotoState(3,true);
			Game.battle.setScreenAction(0, 6, 4);
		}
	break;
	case 3:
		 if(checkAnimEnd()){
		 Variable.act[Game.battle.getConstingActor()].m_iKeyIndex=2;
		 GameData.FireMaigc(13,-1);
		 gotoState(9,true);
		}
	break;
	case 4:
		AttackTimer++;
		if(AttackTimer>10){
		AttackTimer=0;
		Variable.act[Game.battle.getConstingActor()].m_iKeyIndex=2;
		m_bFlag[3]=false;
		}
	break;
	case 5:
		 if(checkAnimEnd()){
		 Variable.act[Game.battle.getConstingActor()].m_iKeyIndex--;
		GameData.FireMaigc(4,-1);
		gotoState(8,true);
		}
	break;
	// States 7 to 10 linger until an entry of GameData.MagicAddProperty for the owner becomes 0;
	// state 9 uses row myID-6.
	case 7:
		if(GameData.MagicAddProperty[myID][4]==0){
			m_bFlag[3] = false;
		}
	break;
	case 8:
		if(GameData.MagicAddProperty[myID][3]==0){
			m_bFlag[3] = false;
		}
	break;
	case 9:
		if(GameData.MagicAddProperty[myID-6][4]==0){
			m_bFlag[3] = false;
		}
	break;
	case 10:
		if(GameData.MagicAddProperty[myID][0]==0){
			m_bFlag[3] = false;
		}
	break;
	// An enemy spell landing on a hero: at the end it applies GameData.FireMaigc_E to hero myID-3
	// and lingers as state 7.
	case 11:
                    if (checkAnimEnd(3)) {
                        Game.battle.setScreenAction(0, 6, 4);
                    }
                    if (checkAnimEnd()) {
                        Variable.act[Game.battle.getConstingActor()].m_iKeyIndex--;
                        GameData.FireMaigc_E(0, myID - 3);
                        gotoState(7, true);
                    }

	}
	}
	private void updateActor151(){
	// Follows GameData.ArtOfWarStatic: idle while it is negative, plays lead-in state value+1,
	// then loops state value+4 until the value changes. Example: value 1 plays state 2, then stays
	// in state 5.
	switch(ActorState){
	case  0://待机状态
            if (GameData.ArtOfWarStatic >= 0) {
                gotoState(GameData.ArtOfWarStatic + 1, true);
            }
            break;
        case 1:
        case 2:
        case 3:
             if(checkAnimEnd()){
			gotoState(ActorState+3,true);
				}
	break;
        case 4:
        case 5:
        case 6:
		if(ActorState!=GameData.ArtOfWarStatic+4){                 
			gotoState(0,true);
		}
	break;
	}
	}
	private void updateActor131(){
	// Touch trigger: sets story flag ActorLv to Special[1], stays live only when that equals
	// Special[0], and starts script m_dieCount; it fires again each tick while touching and live.
	if(GreenBoxCollide()){
		GameData.StoryTF[ActorLv]=(byte)Special[1];
		m_bFlag[3]=GameData.StoryTF[ActorLv]==Special[0];
		ScriptControl.setScript(m_dieCount);
	}
	}
	private void updateActor128(){
	// Follows story flag 23: shown (state 1) at 0, hidden again at 3, with a dialog per value 0, 1
	// or 2 on confirm; AttackTimer latches the key hint.
	switch(ActorState){
	case 0:
		if(GameData.StoryTF[23]==0){
			gotoState(1,true);
		}
	break;
	case 1:
		if(GameData.StoryTF[23]==3){
			gotoState(0,true);
			break;
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				AttackTimer=1;
				Game.setKeyHelpNumber(5,-1);
			}
			if(Game.keyFire(true)){
				Game.setKeyHelpNumber(-1,-1);
				if(GameData.StoryTF[23]==0){
					Game.setDalog(96,0);
				}else if(GameData.StoryTF[23]==1){
					Game.setDalog(140,0);
				}else if(GameData.StoryTF[23]==2){
					Game.setDalog(141,0);
				}
			}
		}else{
			if(AttackTimer==1){
				Game.setKeyHelpNumber(-1,-1);
				AttackTimer=0;
			}
		}
	break;
	}
	}
	private void updateActor127(){
	// Follows story flag 22: states 0 and 1 toggle by its parity and vanish above 2; states 2 and
	// 3 show at 1, hide at 2 and vanish above 1.
	switch(ActorState){
	case 0:
		if(GameData.StoryTF[22]>2){
			m_bFlag[3]=false;
			break;
		}
		if(GameData.StoryTF[22]%2==0){
			gotoState(1,true);
		}
	break;
	case 1:
		if(GameData.StoryTF[22]%2==1){
			gotoState(0,true);
			break;
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				AttackTimer=1;
				Game.setKeyHelpNumber(5,-1);
			}
			if(Game.keyFire(true)){
				if(GameData.StoryTF[22]==0){
					Game.setDalog(103,0);
				}else{
					Game.setDalog(107,0);
				}
				Game.setKeyHelpNumber(-1,-1);
			}
		}else{
			if(AttackTimer==1){
				AttackTimer=0;
				Game.setKeyHelpNumber(-1,-1);
			}
		}
	break;
	case 2:
		if(GameData.StoryTF[22]>1){
			m_bFlag[3]=false;
			break;
		}
		if(GameData.StoryTF[22]==1){
			gotoState(3,true);
		}
	break;
	case 3:
		if(GameData.StoryTF[22]==2){
			gotoState(2,true);
			break;
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				AttackTimer=1;
				Game.setKeyHelpNumber(5,-1);
			}
			if(Game.keyFire(true)){
				Game.setDalog(106,0);
				Game.setKeyHelpNumber(-1,-1);
			}
		}else{
			if(AttackTimer==1){
				AttackTimer=0;
				Game.setKeyHelpNumber(-1,-1);
			}
		}
	break;
	}
	}
	private void updateActor126(){
	// Follows story flag 24: at 2 it goes to state 0; at 1, confirming uses up one item 45 if held
	// and shows dialog 117, or 116 without it.
	switch(ActorState){
	case 8:
		if(GameData.StoryTF[24]==2){
			gotoState(0,true);
			break;
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				AttackTimer=1;
				Game.setKeyHelpNumber(5,-1);
			}
			if(Game.keyFire(true)){
				if(GameData.StoryTF[24]==0){
					Game.setDalog(115,0);
				}else if(GameData.StoryTF[24]==1){
					// The item count is checked before one is taken.
					if(GameData.getHEROBAD_RES_NUM(45)>0){
						GameData.setHEROBAG_RES_SUB(45,1);
						Game.setDalog(117,0);
					}else{
						Game.setDalog(116,0);
					}
				}
				Game.setKeyHelpNumber(-1,-1);
			}
		}else{
			if(AttackTimer==1){
				AttackTimer=0;
				Game.setKeyHelpNumber(-1,-1);
			}
		}
	break;
	}
	}
	private void updateActor114(){
	// Type 114, 118 and 119 share this: state 8 vanishes once its story flag is set. States 9 and
	// 10 follow flag 28's parity, so flag 3 shows state 10.
	switch(ActorState){
	case 8:
		if(GameData.StoryTF[ActorLv]>0){
			m_bFlag[3]=false;
			break;
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				AttackTimer=1;
				Game.setKeyHelpNumber(5,-1);
			}
			if(Game.keyFire(true)){
				if(ActorType==114){
					Game.setDalog(101,0);
				}else if(ActorType==118){
					Game.setDalog(113,0);
				}else if(ActorType==119){
					Game.setDalog(118,0);
				}
				Game.setKeyHelpNumber(-1,-1);
			}
		}else{
			if(AttackTimer==1){
				AttackTimer=0;
				Game.setKeyHelpNumber(-1,-1);
			}
		}
	break;
	// Odd flag values select state 10 and even ones state 9, changing state only on a switch so
	// the animation is not restarted every tick.
	case 9:
	case 10:
		if(GameData.StoryTF[28]%2==1){
			if(ActorState!=10){
				gotoState(10,true);
			}
		}else if(ActorState!=9){
			gotoState(9,true);
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				Game.setKeyHelpNumber(5,-1);
				AttackTimer=1;
			}
			if(Game.keyFire(true)){
				if(GameData.StoryTF[28]==0){
					Game.setDalog(128,0);
				}else if(GameData.StoryTF[28]==1){
					Game.setDalog(131,0);
				}else if(GameData.StoryTF[28]==2){
					Game.setDalog(129,0);
				}
				Game.setKeyHelpNumber(-1,-1);
			}
		}else{
			if(AttackTimer==1){
				AttackTimer=0;
				Game.setKeyHelpNumber(-1,-1);
			}
		}
	break;
	}
	}
	private void updateActor115(){
	// Four state pairs each follow the parity of story flag ActorLv (odd picks the second state of
	// the pair) and show a dialog per flag value on confirm.
	Actor aH=Variable.act[Variable.HeroPoint];
	switch(ActorState){
	case 8:
	case 9:
		if(GameData.StoryTF[ActorLv]%2==1){
			if(ActorState!=9){
				gotoState(9,true);
			}
		}else if(ActorState!=8){
			gotoState(8,true);
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				AttackTimer=1;
				Game.setKeyHelpNumber(5,-1);
			}
			if(Game.keyFire(true)){
				if(GameData.StoryTF[ActorLv]==0){
					Game.setDalog(120,0);
				}else if(GameData.StoryTF[ActorLv]==1){
					Game.setDalog(122,0);
				}else if(GameData.StoryTF[ActorLv]==2){
					Game.setDalog(123,0);
				}
				Game.setKeyHelpNumber(-1,-1);
			}
		}else{
			if(AttackTimer==1){
				AttackTimer=0;
				Game.setKeyHelpNumber(-1,-1);
			}
		}
	break;
	case 10:
	case 11:
		if(GameData.StoryTF[ActorLv]%2==1){
			if(ActorState!=11){
				gotoState(11,true);
			}
		}else if(ActorState!=10){
			gotoState(10,true);
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				AttackTimer=1;
				Game.setKeyHelpNumber(5,-1);
			}
			if(Game.keyFire(true)){
				if(GameData.StoryTF[ActorLv]==0){
					Game.setDalog(124,0);
				}else if(GameData.StoryTF[ActorLv]==1){
					Game.setDalog(126,0);
				}else if(GameData.StoryTF[ActorLv]==2){
					Game.setDalog(127,0);
				}
				Game.setKeyHelpNumber(-1,-1);
			}
		}else{
			if(AttackTimer==1){
				AttackTimer=0;
				Game.setKeyHelpNumber(-1,-1);
			}
		}
	break;
	case 12:
	case 13:
		if(GameData.StoryTF[ActorLv]%2==1){
			if(ActorState!=13){
				gotoState(13,true);
			}
		}else if(ActorState!=12){
			gotoState(12,true);
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				AttackTimer=1;
				Game.setKeyHelpNumber(5,-1);
			}
			if(Game.keyFire(true)){
				if(GameData.StoryTF[ActorLv]==0){
					Game.setDalog(132,0);
				}else if(GameData.StoryTF[ActorLv]==1){
					Game.setDalog(135,0);
				}else if(GameData.StoryTF[ActorLv]==2){
					Game.setDalog(134,0);
				}
				Game.setKeyHelpNumber(-1,-1);
			}
		}else{
			if(AttackTimer==1){
				AttackTimer=0;
				Game.setKeyHelpNumber(-1,-1);
			}
		}
	break;
	case 14:
	case 15:
		if(GameData.StoryTF[ActorLv]%2==1){
			if(ActorState!=15){
				gotoState(15,true);
			}
		}else if(ActorState!=14){
			gotoState(14,true);
		}
		if(GreenBoxCollide()){
			if(AttackTimer==0){
				AttackTimer=1;
				Game.setKeyHelpNumber(5,-1);
			}
			if(Game.keyFire(true)){
				if(GameData.StoryTF[ActorLv]==0){
					Game.setDalog(136,0);
				}else if(GameData.StoryTF[ActorLv]==1){
					Game.setDalog(139,0);
				}else if(GameData.StoryTF[ActorLv]==2){
					Game.setDalog(138,0);
				}
				Game.setKeyHelpNumber(-1,-1);
			}
		}else{
			if(AttackTimer==1){
				AttackTimer=0;
				Game.setKeyHelpNumber(-1,-1);
			}
		}
	break;
	}
	}
	private void idle(){}
	private void updateActor140(){
	// Wandering encounter. On touch outside battle, scripts and overlays it starts a battle with
	// itself and extra enemies from Special, then disappears.
	Actor aH=Variable.act[Variable.HeroPoint];
	if(GreenBoxCollide()&& !Variable.Battle &&!Variable.ScriptAction && !Variable.HelpMessge&& !Game.GaveResAbout){
            Game.battle.StartBattle(true);
		// r counts the enemies: the first is m_dieCount, and each further one takes the next entry
		// of Special.
		int r=0;
		if(Game.battle.getHeroNum()==1){
			r= Common.getRandom(2)+1;
		}else{
			r= Common.getRandom(2)+2;
		}
              Game.battle.setGoInEnemy(m_dieCount,ActorLv);
		for(int i=1;i<r;i++){
			Game.battle.setGoInEnemy(Special[i-1],ActorLv);
		}
		AttackTimer=0;
                m_bFlag[3]=false;
	}else{
		// State 0: with the hero within 60 by 60 px and more than 10 px away horizontally, it
		// walks toward the hero's side (1 left, 2 right); if close horizontally but not
		// vertically, it picks 3 or 4.
		switch(ActorState){
		case 0:
                    if (Variable.ScriptAction || GreenBoxCollide()){
                    break;
                    }
                    if (checkArrowX(60, Variable.HeroPoint) && checkArrowY(60, Variable.HeroPoint)) {
			if(checkArrowX(10, Variable.HeroPoint)==false){
			if (Xpos - aH.Xpos > 0) {
                            gotoState(1, true);
                        } else {
                            gotoState(2, true);
			}
			}else{
			if(checkArrowY(10, Variable.HeroPoint)==false){
			if (Xpos - aH.Xpos > 0) {
                            gotoState(3, true);
                        } else {
                            gotoState(4, true);
			}
			}
			}
                    } else {
			// Out of range, after 11 idle ticks it picks a random direction state and a new run
			// length.
			if(m_iCounter++>10){
			m_iCounter=0;
			resetRunCount();
                        gotoState(Common.getRandom(4) + 1, true);
			}
                    }
		break;
		// States 1 to 4 chase until within 10 px on their axis and reverse when the hero is
		// passed; out of range they walk until countRun ends the run or a wall (property 3) is met
		// on that side.
		case 1:
                    if (checkArrowX(60, Variable.HeroPoint) && checkArrowY(60, Variable.HeroPoint)) {
			if(checkArrowX(10, Variable.HeroPoint)==true){
			gotoState(0, true);
			}else{
			if (Xpos - aH.Xpos < 0) {
                            gotoState(2, true);
			}
			}
                    } else {
			if(countRun()||D_LEFT==3){
			gotoState(0, true);
			}					
                    }
		break;
		case 2:
                    if (checkArrowX(60, Variable.HeroPoint) && checkArrowY(60, Variable.HeroPoint)) {
			if(checkArrowX(10, Variable.HeroPoint)==true){
			gotoState(0, true);
			}else{
			if (Xpos - aH.Xpos> 0) {
                            gotoState(1, true);
			}
			}
                    } else {
			if(countRun()||D_RIGHT==3){
			gotoState(0, true);
			}
                    }
		break;
		case 3:
                    if (checkArrowX(60, Variable.HeroPoint) && checkArrowY(60, Variable.HeroPoint)) {
			if(checkArrowY(10, Variable.HeroPoint)==true){
			gotoState(0, true);
			}else{
			if (Ypos - aH.Ypos < 0) {
                            gotoState(4, true);
			}
			}
                    } else {
			if(countRun()||D_UP==3){
			gotoState(0, true);
			}
                    }
		break;
		case 4:
                    if (checkArrowX(60, Variable.HeroPoint) && checkArrowY(60, Variable.HeroPoint)) {
			if(checkArrowY(10, Variable.HeroPoint)==true){
			gotoState(0, true);
			}else{
			if(Ypos - aH.Ypos> 0) {
                            gotoState(3, true);
			}
			}
                    } else {
			if(countRun()||D_DOWN==3){
			gotoState(0, true);
			}
                    }
		break;
		}
	}
	}
	private void updateActor145(){
	// ActorState/12 splits unpressed states 0 to 11 from pressed 12 to 23. Confirming on touch
	// presses it and records ActorState/4 (state 5 records 1) in the saveWorld list.
	switch(ActorState/12){
	case 0:
		if (GreenBoxCollide()){
			Game.setKeyHelpNumber(5,-1);
		 	 m_iKeyIndex = 1;
		 	 if (Game.keyFire(true)) {
			 	gotoState(ActorState+12, true);
			 	GameData.saveWorld[GameData.standWorldNum]=ActorState/4;
			 	GameData.standWorldNum++;
			 	Game.setKeyHelpNumber(-1,-1);
		 	}
		}else{
			if(m_iKeyIndex==1){
				Game.setKeyHelpNumber(-1,-1);
				m_iKeyIndex = 0;
			}
		}
	break;
	// After a fourth press, a list accepted by GameData.isListOK gives the item for
	// ActorState%12/4 once per set; the list is then cleared, and every pressed actor returns to
	// its unpressed state.
	case 1:
		if(GameData.standWorldNum>3){
			if(GameData.isListOK()){
			if(GameData.Listgave[ActorState%12/4]==false){
			int[] resID =  { 49,46,43 };
			 GameData.setHEROBAG_RES_ADD(resID[ActorState%12/4],1);
                         Game.setGaveRes("Chúc mừng hợp thành thành công!");
                         Game.setGaveRes("Đạt được " + GameData.getResName(resID[ActorState%12/4]));
                         GameData.Listgave[ActorState%12/4]=true;
			}else{
                         Game.setGaveRes("Chúc mừng hợp thành thành công!");
			}
			}
			GameData.standWorldNum=0;
			GameData.resetArray(GameData.saveWorld,-1);
		}
		if(GameData.standWorldNum==0){
			gotoState(ActorState-12, true);
		}
	break;
	}
	}
	private void updateActor146(){
	// Opens only for hero type 0 whose state modulo 4 equals this state; e.g. state 2 opens for
	// hero state 6 and plays states 6, 8 and 9, setting its story flag. A first approach within 80
	// px shows a hint once, through story flag 96.
	Actor aH=Variable.act[Variable.HeroPoint];
	switch(ActorState/1){
	case 0:
	case 1:
	case 2:
	case 3:
                if (GameData.StoryTF[96] == 0 && checkArrowX(80, Variable.HeroPoint) && checkArrowY(80, Variable.HeroPoint)) {
                    Game.setGaveRes("Lời khuyên: Mỗi khung cảnh có thể có hoặc không có một cơ quan, mỗi cơ quan khác nhau phải có người thích hợp mới có thể mở. Sau khi tới gần thì nhấn phím 0 để mở ra cơ quan. Nhược Hàn có thể đẩy được những viên đá lớn.");
                    GameData.StoryTF[96] = 1;
                }
		if(aH.checkHit(this,4)){ 
			if(m_iCounter==0){
				Game.setKeyHelpNumber(7,-1);
				m_iCounter=1;
			}
		}else{
			if(m_iCounter==1){
				Game.setKeyHelpNumber(-1,-1);
				m_iCounter=0;
			}
			if(m_iKeyIndex==1){
				m_iKeyIndex=0;
			}
		}
		// A wrong hero gets a warning once per contact; m_iKeyIndex is cleared when the hero
		// leaves.
		if(checkHit(aH)){
			if(aH.ActorType==0 && aH.ActorState%4==ActorState){
			gotoState(ActorState+4, true);
				Game.setKeyHelpNumber(-1,-1);
			}else{
				if(m_iKeyIndex==0){
                                    Game.setGaveRes("Trước mắt nhân vật này không thể mở ra cơ quan. Ấn phím # để đổi nhân vật.");
					m_iKeyIndex=1;		
				}
			}
		}
	break;
	case 4:
	case 5:
	case 6:
	case 7:
	     	if (checkAnimEnd()) {
			gotoState(8, true);
			}
	break;
	case 8:
	     	if (checkAnimEnd()) {
			gotoState(9, true);
			GameData.StoryTF[ActorLv]=1;
			}
	break;
	case 9:
	     	if (checkAnimEnd()) {

			}
                break;
            }
    }
    private void updateActor147(){
	// Same scheme for hero type 1, using story flag 97 for the hint; the actor disappears after
	// opening and sets its story flag.
	Actor aH=Variable.act[Variable.HeroPoint];
	switch(ActorState/1){
	case 0:
	case 2:
                if (GameData.StoryTF[97] == 0 && checkArrowX(30, Variable.HeroPoint) && checkArrowY(30, Variable.HeroPoint)) {
                    Game.setGaveRes("Lời khuyên: Mỗi khung cảnh có thể có hoặc không có một cơ quan, mỗi cơ quan khác nhau phải có người thích hợp mới có thể mở. Sau khi tới gần thì nhấn phím 0 để mở ra cơ quan. Mạc Nhi có thể phá mạng nhện.");
                    GameData.StoryTF[97] = 1;
                }
		if(aH.checkHit(this,4)){ 
		if(m_iCounter==0){
		Game.setKeyHelpNumber(7,-1);
		m_iCounter=1;
		}
		}else{
			if(m_iCounter==1){
				Game.setKeyHelpNumber(-1,-1);
				m_iCounter=0;
			}
			if(m_iKeyIndex==1){
				m_iKeyIndex=0;
			}
		}
		if(checkHit(aH)){
			if(aH.ActorType==1){
			gotoState(ActorState+1, true);
				Game.setKeyHelpNumber(-1,-1);
			}else{
				if(m_iKeyIndex==0){
                                    Game.setGaveRes("Trước mắt nhân vật này không thể mở ra cơ quan. Ấn phím # để đổi nhân vật.");
					m_iKeyIndex=1;		
				}
			}
		}
	break;
	case 1:
	case 3:
	     	if (checkAnimEnd()) {
			m_bFlag[3]=false;
			GameData.StoryTF[ActorLv]=1;
		}	

	break;

	}
	}
	private void updateActor148(){
	// Same scheme for hero type 2, using story flag 98.
	Actor aH=Variable.act[Variable.HeroPoint];
	switch(ActorState/1){
	case 0:
                if (GameData.StoryTF[98] == 0 && checkArrowX(30, Variable.HeroPoint) && checkArrowY(30, Variable.HeroPoint)) {
                    Game.setGaveRes("Lời khuyên: Mỗi khung cảnh có thể có hoặc không có một cơ quan, mỗi cơ quan khác nhau phải có người thích hợp mới có thể mở. Sau khi tới gần thì nhấn phím 0 để mở ra cơ quan. Tuyết Doanh có thể đánh nát tảng đá lớn.");
                    GameData.StoryTF[98] = 1;
                }
		if(aH.checkHit(this,4)){ 
		if(m_iCounter==0){
		Game.setKeyHelpNumber(7,-1);
		m_iCounter=1;
		}
		}else{
			if(m_iCounter==1){
				Game.setKeyHelpNumber(-1,-1);
				m_iCounter=0;
			}
			if(m_iKeyIndex==1){
				m_iKeyIndex=0;
			}
		}
		if(checkHit(aH)){
			if(aH.ActorType==2){
			gotoState(1, true);
			Game.setKeyHelpNumber(-1,-1);
			}else{
				if(m_iKeyIndex==0){
                                    Game.setGaveRes("Trước mắt nhân vật này không thể mở ra cơ quan. Ấn phím # để đổi nhân vật.");
					m_iKeyIndex=1;						
				}
			}
		}
	break;
	case 1:
	     	if (checkAnimEnd()) {
			m_bFlag[3]=false;
			GameData.StoryTF[ActorLv]=1;
		}	

	break;

	}
	}
	private void updateActor149(){
	// Chest: on confirm while touching it opens, gives money and items by the first hero's level
	// band, then disappears and sets its story flag.
	Actor aH=Variable.act[Variable.HeroPoint];
	switch(ActorState/1){
	case 0:
		if(aH.checkHit(this,4)){ 
		if(m_iCounter==0){
		Game.setKeyHelpNumber(5,-1);
		m_iCounter=1;
		}
		}else{
			if(m_iCounter==1){
				Game.setKeyHelpNumber(-1,-1);
				m_iCounter=0;
			}
		}
		if (GreenBoxCollide()){
		  if (Game.keyFire(true)){
			gotoState(1, true);
			int money=0,num=0,selres=0;
			int[] resID =  { 41,46,42,47,43,48,45,50 };
				// Level divided by 15 picks the band: level 20 gives band 1, 250 plus a random
				// amount of money and an item from resID entries 2 to 5.
				switch(GameData.getHeroLV(0)/15){
				case 0:
					money=100+Common.getRandom(50);
					num=Common.getRandom(3)+1;
					selres=resID[Common.getRandom(4)];
				break;
				case 1:
					money=250+Common.getRandom(50);
					num=Common.getRandom(3)+1;
					selres=resID[2+Common.getRandom(4)];
				break;
				case 2:
				case 3:
					money=500+Common.getRandom(50);
					selres=resID[4+Common.getRandom(4)];
					if(selres>5){
						num=Common.getRandom(3)+1;
					}else{
						num=Common.getRandom(3)+2;
					}
				break;
				}
			// The money rolled is multiplied by 100 before it is added and shown.
			money*=100;
			GameData.AddMoney(money);
                         Game.setGaveRes("Đạt được " + money + "Kim tệ");
			GameData.setHEROBAG_RES_ADD(selres,num);
                         Game.setGaveRes("Đạt được " + GameData.getResName(selres) + " x" + num);
                        Game.setKeyHelpNumber(-1,-1);
		   }
		}
	break;
	case 1:
	     	if (checkAnimEnd()) {
			m_bFlag[3]=false;
			GameData.StoryTF[ActorLv]=1;
		}	
	break;
	}
	}
}
