/*
 * The hero actor loads its setup from a packed short array, then each frame moves through tile and
 * actor collisions and picks its next state from key input or a script step. Positions and offsets
 * are fixed point with 8 fractional bits, so 1 pixel is 256. States come in groups of four: 0–3
 * standing, 4–7 moving and 8–11 playing an animation. Within each group, state % 4 is the
 * direction: up, down, left, right. gameCore is the per-frame entry point and calls moveControl,
 * which uses moveByActors for solid actors. handleMoveInput falls through to handleRunEdge to
 * slide the hero around wall corners.
 */
package main;

import king86.MAP;

public class ActorHero extends Actor {

    /**
     * Reads 11 shorts in a fixed order starting at initCount: type, state, flag bits, level, die
     * count, two Special values, X, Y, begin X and end X. initCount is a parameter copy, so the
     * caller's index does not move.
     */
    public void initProperty(short[] dates, int initCount, int ID) {
        animSubHP = new Anim();
        animSubHP.cleanSubHP();

        // pro[0]
        myID = ID;

        // pro[1]
        anim = Variable.anim[ActorType = dates[initCount++]];

        // pro[2]
        ActorState = dates[initCount++];

        // pro[3]
        short flagBits = dates[initCount++];
        // Each bit sets one flag, so flagBits 9 sets m_bFlag[0] and m_bFlag[3]. gameCore does
        // nothing unless m_bFlag[3] is set, and m_bFlag[0] chooses the left side in the wall and
        // snap checks.
        m_bFlag[0] = (flagBits & 1) != 0;
        m_bFlag[1] = (flagBits & 2) != 0;
        m_bFlag[2] = (flagBits & 4) != 0;
        m_bFlag[3] = (flagBits & 8) != 0;
        // The horizontal offset is mirrored when m_bFlag[0] is set.
        s_iSnailX = m_bFlag[0] ? (-finalSnailX) : (finalSnailX);

        // pro[4]
        this.ActorLv = dates[initCount++];

        // pro[5]
        this.m_dieCount = dates[initCount++];

        this.Special[0] = dates[initCount++];
        this.Special[1] = dates[initCount++];

        // Map pixels become fixed point, so pixel 40 is stored as 10240.
        this.Xpos = dates[initCount++] << 8;
        this.Ypos = dates[initCount++] << 8;

        this.initBeginX = dates[initCount++] << 8;
        this.initEndX = dates[initCount++] << 8;

        // s_iSnailY is read from m_byProperty[1] only after the state has been entered.
        gotoState(ActorState, true);

        s_iSnailY = m_byProperty[1];

        // A value of -1 means no script step is bound to this hero.
        ScriptPiont = -1;
    }

    /**
     * 主体
     */
    public boolean gameCore() {
        // Returns false without moving while a battle runs, while the hero is inactive, while
        // m_iFrame is -1 or while a help message is up.
        if (Variable.Battle) {
            return false;
        }
        if (!m_bFlag[3]) {
            return false;
        }
        if (m_iFrame == -1) {
            return false;
        }
        if (Variable.HelpMessge) {
            return false;
        }

        if (m_iInvincibleTime > 0) {
            m_iInvincibleTime--;
        }

        // With false, the call returns at once when both offsets are zero.
        moveControl(false);

        Xoffset += Xoffset_Jump;
        Yoffset += Yoffset_Jump;
        // Only downward offset is clamped, to 4096, which is 16 pixels per frame; upward offset
        // has no limit.
        if (Yoffset > 16 << 8) {
            Yoffset = 16 << 8;
        }
        // During a script, key input is skipped. ScriptPiont picks a row of Variable.ScriptDate
        // whose column 0 is the command, and column 7 is set to DONE once the hero finishes it.
        if (Variable.ScriptAction) {
            if (ScriptPiont < 0) {
                return true;
            }
            if (Variable.ScriptDate[ScriptPiont][0] == ScriptControl.ACTION) {
                if (checkAnimEnd()) {
                    Variable.ScriptDate[ScriptPiont][7] = ScriptControl.DONE;
                    ScriptPiont = -1;
                }
            } else if (Variable.ScriptDate[ScriptPiont][0] == ScriptControl.MOVE_X) {
                // Arrival counts within one step of the target, so the hero cannot pass it unseen.
                // For example, MoveToX 100 and Xoffset 512 accept Xpos from 25088 to 26112.
                if (Xpos >= (MoveToX << 8) - Math.abs(Xoffset) && Xpos <= (MoveToX << 8) + Math.abs(Xoffset)) {
                    // A moving state drops to the standing state with the same direction.
                    if (ActorState >= 4 && ActorState <= 7) {
                        gotoState(ActorState - 4, true);
                    }
                    Variable.ScriptDate[ScriptPiont][7] = ScriptControl.DONE;
                    ScriptPiont = -1;
                }
            } else if (Variable.ScriptDate[ScriptPiont][0] == ScriptControl.MOVE_Y) {
                if (Ypos >= (MoveToY << 8) - Math.abs(Yoffset) && Ypos <= (MoveToY << 8) + Math.abs(Yoffset)) {
                    if (ActorState >= 4 && ActorState <= 7) {
                        gotoState(ActorState - 4, true);
                    }
                    Variable.ScriptDate[ScriptPiont][7] = ScriptControl.DONE;
                    ScriptPiont = -1;
                }
            }
            return true;
        }

        // Only types 0 to 2 read input; other types just move.
        switch (ActorType) {
            case 0:
            case 1:
            case 2:
                updateByState();
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 检测x和y坐标，并移动上述坐标
     *
     * @return 是否移动
     */
    public boolean moveControl(boolean always) {
        // Passing true forces the edge probes even when the hero is standing still.
        if (!always && Xoffset == 0 && Yoffset == 0) {
            return false;
        }

        // The move is split into sub-steps of less than one tile each, so a thin wall is not
        // skipped. For example, Xoffset 10240 with 16-pixel tiles gives 10240/16 = 640, 640 >> 8 =
        // 2, plus 1, so 3 parts.
        int checkPart = Math.max(Math.abs(Xoffset / MAP.s_iTileWidth) >> 8, Math.abs(Yoffset / MAP.s_iTileHeight) >> 8) + 1;  // 用与移动量相关的分割数表示分割部分 ，
        // Integer division drops the remainder: 10240/3 = 3413 per part, which moves 10239 in
        // total.
        int offX = Xoffset / checkPart;  // 分割单位位移量
        int offY = Yoffset / checkPart;  // 分割单位位移量

        // Clearing the four sides first lets the probes after the loop find the sides the loop
        // left unset.
        D_LEFT = D_RIGHT = D_UP = D_DOWN = -1;
        for (int i = 0; i < checkPart; i++) {
            Xpos += offX;
            if (Xoffset != 0) {
                boolean Xf;
                if (Xoffset > 0) {
                    Xf = CHECK_XPOS_COLLIDE(1, false);
                } else {
                    Xf = CHECK_XPOS_COLLIDE(-1, false);
                }
                boolean R = moveByActors(Xoffset, 0, true);
                // A tile or actor hit zeroes the per-part step, so later parts stop advancing on
                // that axis. Xoffset itself is left unchanged.
                if (Xf || R) {
                    offX = 0;
                }
            }

            Ypos += offY;
            if (Yoffset != 0) {
                boolean Yf;
                if (Yoffset > 0) {
                    Yf = CHECK_YPOS_COLLIDE(1, false);
                } else {
                    Yf = CHECK_YPOS_COLLIDE(-1, false);
                }
                boolean R = moveByActors(0, Yoffset, true);
                if (Yf || R) {
                    offY = 0;
                }
            }
        }

        // Sides still -1 are probed with true. A hero at rest has offset 0, which passes both
        // tests, so both opposite sides are probed.
        if (D_LEFT == -1 && Xoffset <= 0) {
            CHECK_XPOS_COLLIDE(-1, true);
        }
        if (D_RIGHT == -1 && Xoffset >= 0) {
            CHECK_XPOS_COLLIDE(1, true);
        }
        if (D_UP == -1 && Yoffset <= 0) {
            CHECK_YPOS_COLLIDE(-1, true);
        }
        if (D_DOWN == -1 && Yoffset >= 0) {
            CHECK_YPOS_COLLIDE(1, true);
        }

        return true;
    }

    boolean doubleAttack = false;
    boolean isResrelive = true;

    private void updateByState() {
        // Dividing by 4 gives the state group.
        switch (this.ActorState / 4) {
            case 0: // 站立
                handleStandInput();

                break;
            case 1: // 移动
                handleMoveInput();

                break;
            case 2:// 动画播放中
                if (this.checkAnimEnd()) {
                    // When the animation ends, the hero returns to standing in the same direction,
                    // so state 10 becomes 2.
                    this.gotoState(this.ActorState % 4, true);
                }
                break;
            default:
                break;
        }
    }

    private boolean isTouchingDownSide() {
        // True only when D_DOWN is 3, 4, 5 or 6.
        return !((this.D_DOWN < 3) || (this.D_DOWN > 6));
    }

    /**
     * 控制移动
     */
    private void handleMoveInput() {
        //----------------------------根据方向键移动人物------------------------------------
        if (ActorState == 4 && !Game.keyUp(false)) {// 向上移动且向上键未按，切换为站立
            // Releasing the key for the current direction returns the hero to standing; otherwise
            // he keeps sliding along any wall.
            gotoState(ActorState - 4, true);
        } else if (ActorState == 5 && !Game.keyDown(false)) {// 向下移动且向下键未按，切换为站立
            gotoState(ActorState - 4, true);
        } else if (ActorState == 6 && !Game.keyLeft(false)) {// 向左移动且向左键未按，切换为站立
            gotoState(ActorState - 4, true);
        } else if (ActorState == 7 && !Game.keyRight(false)) {// 向右移动且向右键未按，切换为站立
            gotoState(ActorState - 4, true);
        } else {
            handleRunEdge();
        }
    }

    /**
     * 处理站立
     */
    private void handleStandInput() {
        // Keys are tested in priority order: up, down, left, right, key_0 for the animation state
        // of the current direction, then key_well to cycle heroes.
        if (Game.keyUp(false)) {// 向上移动
            gotoState(4, true);
        } else if (Game.keyDown(false)) {// 向下移动
            gotoState(5, true);
        } else if (Game.keyLeft(false)) {// 向左移动
            gotoState(6, true);
        } else if (Game.keyRight(false)) {// 向右移动
            gotoState(7, true);
        } else if (Game.key_0(true)) {
            gotoState(8 + ActorState % 4, true);
        } else if (Game.key_well(true)) {
            // 切换到下一个同伴
            if (cMIDlet.game.battle.getHeroNum() > 1) {
                // The index wraps around: with 3 heroes, 2 becomes 3 and then 0.
                Variable.SelHero++;
                Variable.SelHero %= cMIDlet.game.battle.getHeroNum();
                ChangeToActor(Variable.SelHero, ActorState);
            } else {
                Game.setGaveRes("Trước mắt chưa có bạn đồng hành nào khác.");
            }
        }
    }

    /**
     * 被墙挡住时沿墙角滑开
     */
    private void handleRunEdge() {
        // Nothing happens unless some side is blocked by tile property 3.
        if (D_LEFT != 3 && D_RIGHT != 3 && D_UP != 3 && D_DOWN != 3) {
            return;
        }

        // 碰撞框上边缘外一像素所在的格子行
        int H = (((Ypos >> 8) + m_byProperty[1] - 1) / MAP.s_iTileHeight);
        //((Ypos >> 8) + m_byProperty[1] - 1)<0 并 >-16 为 -1
        if ((((Ypos >> 8) + m_byProperty[1] - 1) < 0)
                && (((Ypos >> 8) + m_byProperty[1] - 1) > -16)) {
            H = -1;
        }
        // DH is the row just below the box bottom, and DW is the column just right of the box
        // right edge.
        int DH = (((Ypos >> 8) + m_byProperty[3] + 1) / MAP.s_iTileHeight);
        int W = (((Xpos >> 8) + m_byProperty[0] - 1) / MAP.s_iTileWidth);
        //((Xpos >> 8) + m_byProperty[0] - 1)<0 并 >-16 为 -1
        if ((((Xpos >> 8) + m_byProperty[0] - 1) < 0)
                && (((Xpos >> 8) + m_byProperty[0] - 1) > -16)) {
            W = -1;
        }
        int DW = (((Xpos >> 8) + m_byProperty[2] + 1) / MAP.s_iTileWidth);

        // 1024 is a 4-pixel nudge.
        int CHECK_ADD = 1024;

        if (D_LEFT == 3 && this.ActorState == 6) {//向左
            // If the corner tile above the blocked side is open, the hero is nudged up; otherwise,
            // if the one below is open, he is nudged down. The actor and tile checks that follow
            // push him back out of anything he entered.
            if (MAP.getTilePro(W, H) != 3) {
                Ypos -= (CHECK_ADD);
                moveByActors(0, -1, true);
                CHECK_YPOS_COLLIDE(-1, false);
            } else if (MAP.getTilePro(W, DH) != 3) {
                Ypos += (CHECK_ADD);
                moveByActors(0, 1, true);
                CHECK_YPOS_COLLIDE(1, false);
            }
        } else if (D_RIGHT == 3 && this.ActorState == 7) {//向右
            if (MAP.getTilePro(DW, H) != 3) {
                Ypos -= (CHECK_ADD);
                moveByActors(0, -1, true);
                CHECK_YPOS_COLLIDE(-1, false);
            } else if (MAP.getTilePro(DW, DH) != 3) {
                Ypos += (CHECK_ADD);
                moveByActors(0, 1, true);
                CHECK_YPOS_COLLIDE(1, false);
            }
        } else if (D_UP == 3 && this.ActorState == 4) {//向上
            if (MAP.getTilePro(W, H) != 3) {
                Xpos -= (CHECK_ADD);
                moveByActors(-1, 0, true);
                CHECK_XPOS_COLLIDE(-1, false);
            } else if (MAP.getTilePro(DW, H) != 3) {
                Xpos += (CHECK_ADD);
                moveByActors(1, 0, true);
                CHECK_XPOS_COLLIDE(1, false);
            }
        } else if (D_DOWN == 3 && this.ActorState == 5) {//向下
            if (MAP.getTilePro(W, DH) != 3) {
                Xpos -= (CHECK_ADD);
                moveByActors(-1, 0, true);
                CHECK_XPOS_COLLIDE(-1, false);
            } else if (MAP.getTilePro(DW, DH) != 3) {
                Xpos += (CHECK_ADD);
                moveByActors(1, 0, true);
                CHECK_XPOS_COLLIDE(1, false);
            }
        }
    }

    /**
     * 抓墙跳的提示
     */
    private boolean checkWallHelp() {
        // Shows key help 1 when a wall touches the side the hero faces (left when m_bFlag[0] is
        // set); otherwise it clears the help.
        if ((CHECK_XPOS_COLLIDE(-1, true) && this.m_bFlag[0])
                || (CHECK_XPOS_COLLIDE(1, true) && !this.m_bFlag[0])) {
            Game.setKeyHelpNumber(1, -1);
            return true;
        }
        Game.setKeyHelpNumber(-1, -1);
        return false;
    }

    /**
     * 是否吸附到属性为8的格子旁边
     */
    private boolean trySnapToTile8() {
        // The column is at the leading edge (left if m_bFlag[0], else right) and the row is at the
        // box top.
        int checkPointX = ((Xpos >> 8) + (this.m_bFlag[0] ? this.m_byProperty[0] : this.m_byProperty[2])) / MAP.s_iTileWidth;
        int checkPointY = ((Ypos >> 8) + this.m_byProperty[1]) / MAP.s_iTileHeight;
        // Snaps only when the tile above is below 3 and the tile itself is 8. X is placed just
        // outside that tile's edge and Y one pixel above the tile's top row, so column 5 facing
        // left gives Xpos 96 << 8.
        if (MAP.getTilePro(checkPointX, checkPointY - 1) < 3 && MAP.getTilePro(checkPointX, checkPointY) == 8) {
            if (this.m_bFlag[0]) {
                Xpos = ((checkPointX + 1) * MAP.s_iTileWidth) << 8;
            } else {
                Xpos = (checkPointX * MAP.s_iTileWidth - 1) << 8;
            }
            Ypos = ((checkPointY * MAP.s_iTileHeight) - 1) << 8;
            return true;
        }
        return false;
    }

    /**
     * 检查是否是墙
     */
    private boolean checkWallSlide() {
        // The hero must be blocked by a property-3 tile on the side he faces.
        if ((this.D_LEFT != 3) && this.m_bFlag[0]) {
            return false;
        }
        if ((this.D_RIGHT != 3) && !this.m_bFlag[0]) {
            return false;
        }

        int W = (((Xpos >> 8) + (this.m_bFlag[0] ? (m_byProperty[0] - (MAP.s_iTileWidth - 1)) : (m_byProperty[2] + (MAP.s_iTileWidth - 1)))) / MAP.s_iTileWidth);
        // CheckX is the next column back toward the hero from W.
        int CheckX = W + (this.m_bFlag[0] ? 1 : -1);
        int DH = (((Ypos >> 8) + m_byProperty[3]) / MAP.s_iTileHeight);
        int H = (((Ypos >> 8) + m_byProperty[1]) / MAP.s_iTileHeight);

        // The scan starts one box height above the top row. A wall in CheckX fails the check. The
        // first wall found in W snaps the hero only if its row lies in [H, DH).
        for (int yy = H - (DH - H); yy <= DH; yy++) {
            if (MAP.getTilePro(CheckX, yy) == 3) {
                return false;
            }
            if (MAP.getTilePro(W, yy) == 3) {
                if ((yy < DH) && (yy >= H)) {
                    if (this.m_bFlag[0]) {
                        Xpos = (((W + 1) * MAP.s_iTileWidth)) << 8;
                    } else {
                        Xpos = (((W * MAP.s_iTileWidth) - 1)) << 8;
                    }
                    Ypos = (((yy * MAP.s_iTileHeight) - 1)) << 8;
                    Game.setKeyHelpNumber(-1, -1);
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 是否吸附到属性为4的格子旁边
     */
    private boolean trySnapToTile4() {
        int checkPointX = ((Xpos >> 8) + (this.m_bFlag[0] ? this.m_byProperty[0] : this.m_byProperty[2])) / MAP.s_iTileWidth;
        int checkPointY = ((Ypos >> 8) + this.m_byProperty[1]) / MAP.s_iTileHeight;

        // Same test and placement as trySnapToTile8, but for tile property 4.
        if (MAP.getTilePro(checkPointX, checkPointY - 1) < 3 && MAP.getTilePro(checkPointX, checkPointY) == 4) {
            if (this.m_bFlag[0]) {
                Xpos = ((checkPointX + 1) * MAP.s_iTileWidth) << 8;
            } else {
                Xpos = (checkPointX * MAP.s_iTileWidth - 1) << 8;
            }
            Ypos = ((checkPointY * MAP.s_iTileHeight) - 1) << 8;

            return true;
        }

        return false;
    }

    /**
     * Copies flags, position and horizontal offset onto act[ID], then puts it in statesm. The last
     * step makes both actors share one animSubHP object.
     */
    public void CopyHeroProperty(int ID, int statesm) {
        Actor IDist = Variable.act[ID];
        IDist.m_bFlag[0] = this.m_bFlag[0];
        IDist.m_bFlag[1] = this.m_bFlag[1];
        IDist.m_bFlag[2] = this.m_bFlag[2];
        IDist.m_bFlag[3] = this.m_bFlag[3];

        IDist.Xpos = this.Xpos;
        IDist.Ypos = this.Ypos;
        IDist.s_iSnailX = this.s_iSnailX;

        IDist.gotoState(statesm, true);
        IDist.animSubHP = this.animSubHP;
    }

    /**
     * 方向 即 Xoff==1 等
     * 对方向上生物的碰撞处理
     * @param Xoff
     * @param Yoff
     * @param changePro 是否修改属性
     * @return 是否发生碰撞
     */
    private boolean moveByActors(int Xoff, int Yoff, boolean changePro) {
        // While a script runs, the left and right moving states ignore actors.
        if (Variable.ScriptAction && ((this.ActorState == 6) || (this.ActorState == 7))) {
            return false;
        }

        boolean collide = false;
        // Scans from index s_iLevel-1 down to 3, so slots 0 to 2 are never tested.
        for (int i = Variable.s_iLevel - 1; i >= 3; i--) {
            if (Variable.act[i] == null) {
                continue;
            }
            if (!Variable.act[i].m_bFlag[3]) {
                continue;
            }
            if (!Game.gs.intoShowRange(Variable.act[i])) {
                continue;
            }
            // 此actor没有碰撞盒子
            if (!(Variable.act[i].isStaticActor
                    || Variable.act[i].ActorType == 146
                    || Variable.act[i].ActorType == 147
                    || Variable.act[i].ActorType == 148
                    || Variable.act[i].ActorType == 149)) {
                continue;
            }
            if (checkHit(Variable.act[i])) {
                if (Xoff != 0) {
                    if (Xoff > 0) {
                        if (changePro) {
                            // The hero's right edge is set one pixel left of the other box's left
                            // edge. The pixel offsets are shifted into fixed point.
                            Xpos = (Variable.act[i].Xpos + ((Variable.act[i].getRedBox()[0]
                                    - this.m_byProperty[2] - 1) << 8));
                        }
                        collide = true;
                    } else {
                        if (changePro) {
                            Xpos = (Variable.act[i].Xpos + ((Variable.act[i].getRedBox()[2]
                                    - this.m_byProperty[0] + 1) << 8));
                        }
                        collide = true;
                    }
                }

                if (Yoff != 0) {
                    if (Yoff > 0) {
                        if (changePro) {
                            Ypos = (Variable.act[i].Ypos + ((Variable.act[i].getRedBox()[1]
                                    - this.m_byProperty[3] - 1) << 8));
                        }
                        collide = true;
                    } else {
                        if (changePro) {
                            Ypos = (Variable.act[i].Ypos + ((Variable.act[i].getRedBox()[3]
                                    - this.m_byProperty[1] + 1) << 8));
                        }
                        collide = true;
                    }
                }
            }
        }

        // True only if a hit happened on an axis with a non-zero offset. With both offsets zero,
        // the result is false even when boxes overlap.
        return collide;
    }
}
