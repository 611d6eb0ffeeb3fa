/*
 * Holds the whole game state of a three-hero party in static fields: levels, current HP and MP,
 * experience, refill pools, permanent bonuses, equipment slots, skills, a three-part bag, money,
 * and story and task flags. Each stat getter builds its value from a per-hero base formula, the
 * equipped items looked up in resData through bag indices, skill modifiers in MagicAddProperty,
 * bonuses, and a percentage from the active ArtOfWarStatic row. Battle code calls FireMaigc to set
 * modifiers that last a number of rounds, and EndMagic once per round to count them down and clear
 * them. newAllData sets up a game before play. saveGame and loadGame write and read the same
 * fields in the same order in one record per save slot, and isGameSave reads only the header for
 * the slot list.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.rms.RecordStore;

import king86.Common;

/**
 * Every member is static, so one party state exists per running program and any class in the
 * package can read or change it directly.
 */
public class GameData {

    /**
     * Row index into artOfWarData, or -1 for none; while it is negative getArtOfWarData returns 0,
     * so no stat percentage changes.
     */
    static int ArtOfWarStatic;//记录使用的武学

    /**
     * Clears the state and then rebuilds the starting party; order matters because AddHeroMaigc
     * and AddHeroArtOfWar append at the counts zeroed here, and the final HP/MP fill reads the
     * levels and equipment set above.
     */
    static void newAllData(boolean newgame) {//刷新新数据
        Money = 0;
        heroX = 0;
        heroY = 0;
        heroState = 0;
        player1SuperKill = -1;
        player2SuperKill = -1;
        player3SuperKill = -1;
        ArtOfWarStatic = -1;//记录使用的武学
        resetArray(MagicRound_Actor, 0);
        resetArray(heroHP, 0);
        resetArray(heroMP, 0);
        resetArray(heroEX, 0);
        resetArray(HP_CUP, 0);
        resetArray(mpCup, 0);
        resetArray(heroBonus[0], 0);
        resetArray(heroBonus[1], 0);
        resetArray(heroBonus[2], 0);
        // A slot value of -1 means empty: getBAG_ID maps a negative index to item -1, and the stat
        // sums treat that as no item.
        resetArray(heroEquip[0], -1);
        resetArray(heroEquip[1], -1);
        resetArray(heroEquip[2], -1);
        resetArray(heroArtOfWarID[0], (short) -1);
        resetArray(heroArtOfWarID[1], (short) -1);
        resetArray(heroArtOfWarID[2], (short) -1);
        resetArray(heroArtOfWarNum, (byte) 0);
        resetArray(heroMagicID[0], (short) -1);
        resetArray(heroMagicID[1], (short) -1);
        resetArray(heroMagicID[2], (short) -1);
        resetArray(heroMagicNum, (byte) 0);
        // Each bag count is reset together with its array, because the add, find and remove loops
        // only visit the first count pairs.
        resetArray(heroBag[0], (short) -1);
        equipMax = 0;
        resetArray(heroBag[1], (short) -1);
        resMax = 0;
        resetArray(heroBag[2], (short) -1);
        stuffMax = 0;
        resetArray(StoryTF, (byte) 0);
        resetArray(TaskState, (byte) 0);

        // Starting levels are 1, 5 and 15 for heroes 0, 1 and 2.
        heroLevel[0] = 1;
        heroLevel[1] = 5;
        heroLevel[2] = 15;
        // Starting skills are 0 for hero 0, 5 and 6 for hero 1, and 10, 11 and 12 for hero 2; each
        // hero gets one art of war, which is all heroArtOfWarID has room for.
        AddHeroMaigc(0, (short) 0);
        AddHeroMaigc(1, (short) 5);
        AddHeroMaigc(1, (short) 6);
        AddHeroMaigc(2, (short) 10);
        AddHeroMaigc(2, (short) 11);
        AddHeroMaigc(2, (short) 12);
        AddHeroArtOfWar(0, (short) 0);
        AddHeroArtOfWar(1, (short) 1);
        AddHeroArtOfWar(2, (short) 2);

        Listgave[0] = false;
        Listgave[1] = false;
        Listgave[2] = false;
        Friend_A = 0;
        Friend_B = 0;
        // When the flag is true, all three heroes go to level 40, get refill pools of 1000000
        // each, and receive twelve equipment entries that are raised and put on.
        if (newgame) {
            resetArray(heroLevel, 40);
            resetArray(HP_CUP, 1000000);
            resetArray(mpCup, 1000000);
            // These twelve adds fill bag indices 0 to 11 in this order; the level-up loop and the
            // isHeroPutOnEquip calls below use those indices.
            setHEROBAG_EQUIP_ADD(4);
            setHEROBAG_EQUIP_ADD(13);
            setHEROBAG_EQUIP_ADD(20);
            setHEROBAG_EQUIP_ADD(27);
            setHEROBAG_EQUIP_ADD(32);
            setHEROBAG_EQUIP_ADD(37);
            setHEROBAG_EQUIP_ADD(27);
            setHEROBAG_EQUIP_ADD(32);
            setHEROBAG_EQUIP_ADD(37);
            setHEROBAG_EQUIP_ADD(27);
            setHEROBAG_EQUIP_ADD(32);
            setHEROBAG_EQUIP_ADD(37);
            // Nine raises per entry take each of the twelve items from level 1 to level 10.
            for (int i = 0; i < 12; i++) {
                for (int j = 0; j < 9; j++) {
                    setHEROBAG_EQUIP_LvUp(i);
                }
            }

            // Bag indices are given to heroes 0, 1, 2 in turn; each call puts the item on only if
            // the item's hero and level rules allow it, and its type bits pick the slot.
            isHeroPutOnEquip(0, 0);
            isHeroPutOnEquip(1, 1);
            isHeroPutOnEquip(2, 2);
            isHeroPutOnEquip(0, 3);
            isHeroPutOnEquip(1, 4);
            isHeroPutOnEquip(2, 5);
            isHeroPutOnEquip(0, 6);
            isHeroPutOnEquip(1, 7);
            isHeroPutOnEquip(2, 8);
            isHeroPutOnEquip(0, 9);
            isHeroPutOnEquip(1, 10);
            isHeroPutOnEquip(2, 11);
            // Hero 0's skill list is cleared and its count zeroed before five appends, so the list
            // ends up in the order 2, 0, 1, 3, 4 and fills all five columns.
            resetArray(heroMagicID[0], (short) -1);
            heroMagicNum[0] = 0;
            AddHeroMaigc(0, (short) 2);
            AddHeroMaigc(0, (short) 0);
            AddHeroMaigc(0, (short) 1);
            AddHeroMaigc(0, (short) 3);
            AddHeroMaigc(0, (short) 4);
            // In debug builds heroes 1 and 2 also get skills 7 to 9 and 13 to 14, which brings
            // each of them to five entries.
            if (Game.Debug) {
                AddHeroMaigc(1, (short) 7);
                AddHeroMaigc(1, (short) 8);
                AddHeroMaigc(1, (short) 9);

                AddHeroMaigc(2, (short) 13);
                AddHeroMaigc(2, (short) 14);
            }

        }
        // HP and MP start at 0, and AddHP/AddMP clamp to the maximum, so adding the maximum leaves
        // each hero exactly full.
        AddHP(0, getMaxHP(0));
        AddHP(1, getMaxHP(1));
        AddHP(2, getMaxHP(2));
        AddMP(0, getMaxMP(0));
        AddMP(1, getMaxMP(1));
        AddMP(2, getMaxMP(2));

    }

    /**
     * Each resetArray overload writes the value into every element of the given array.
     */
    static void resetArray(boolean[] array, boolean n) {
        for (int i = 0; i < array.length; i++) {
            array[i] = n;
        }
    }

    static void resetArray(int[] array, int n) {
        for (int i = 0; i < array.length; i++) {
            array[i] = n;
        }
    }

    static void resetArray(short[] array, short n) {
        for (int i = 0; i < array.length; i++) {
            array[i] = n;
        }
    }

    static void resetArray(byte[] array, byte n) {
        for (int i = 0; i < array.length; i++) {
            array[i] = n;
        }
    }

    /**
     * True when every element equals the first; an empty or single-element array also gives true.
     */
    static boolean SameArray(int[] array) {
        for (int i = 1; i < array.length; i++) {
            if (array[0] != array[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Three rows of six percentages read as artOfWarData[ID * 6 + Type]; columns 1 to 5 scale max
     * MP, attack, sub attack, double attack and miss. For example, row 0 column 3 is 20, which
     * raises getMaxSubAttack by 20%.
     */
    private static int[] artOfWarData = new int[]{
        0, 0, 0, 20, 0, 0,
        5, 0, 0, 0, 0, 0,
        0, 0, 20, 0, 0, 0,};

    /**
     * Callers pass ArtOfWarStatic as ID, so the guard also keeps a -1 from being used as a row
     * index.
     */
    static int getArtOfWarData(int ID, int Type) {
        if (ArtOfWarStatic < 0) {
            return 0;
        }
        return artOfWarData[ID * 6 + Type];
    }

    /**
     * Text.ArtOfWar_ABOUT stores name and help text in pairs, with the name at 2 * ID and the help
     * at 2 * ID + 1; the skill, item and task text arrays below use the same layout.
     */
    static String getArtOfWar_NAME(int ID) {
        return Text.ArtOfWar_ABOUT[ID * 2];
    }

    static String getArtOfWar_HELP(int ID) {
        return Text.ArtOfWar_ABOUT[ID * 2 + 1];
    }
    /**
     * One art-of-war slot per hero; heroArtOfWarNum holds how many are filled.
     */
    private static short[][] heroArtOfWarID = new short[3][1];
    private static byte[] heroArtOfWarNum = new byte[3];

    static int getHero_ArtOfWar_Num(int type) {
        return heroArtOfWarNum[type];
    }

    /**
     * Stores at the current count and then increments it, with no bound check, so the caller must
     * make sure a free column exists.
     */
    static void AddHeroArtOfWar(int type, short ID) {
        heroArtOfWarID[type][heroArtOfWarNum[type]++] = ID;
    }

    /**
     * A negative hero index returns -1, which other getters treat as no entry.
     */
    static short getHeroArtOfWarID(int type, int bag_P) {
        if (type < 0) {
            return -1;
        }
        return heroArtOfWarID[type][bag_P];
    }

    /**
     * Six actor rows by five columns: 0 attack, 1 sub attack, 2 double attack, 3 miss, and 4 a
     * state value. Hero stat getters read row heroPoint + 3.
     */
    static int[][] MagicAddProperty = new int[6][5];

    /**
     * Rounds left for each actor row's modifier; EndMagic clears a row's MagicAddProperty once its
     * count is 0.
     */
    static int[] MagicRound_Actor = new int[6];

    static int player1SuperKill = -1;
    static int player2SuperKill = -1;
    static int player3SuperKill = -1;

    /**
     * Skill each hero has readied; -1 makes getMaxAttack use the plain attack instead of a skill
     * formula.
     */
    static int[] HeroReadyMagicID={-1,-1,-1};
    /**
     * Flat table read in groups of four through getAMD, at index ID * 4 + type.
     */
    private static final int[] amdData = {
        95, 1, 96, 0,
        95, 1, 95, 5,
        95, 1, 95, 10,
        95, 8, 96, 0,
        95, 9, 96, 0,
        101, 1, 101, 4, 101, 6, 0, 0,
        101, 1, 101, 8, 101, 11, 0, 0,
        101, 7, 0, 0, 102, 1,
        103, 1, 102, 1,
        102, 1, 102, 5,
        102, 1, 102, 9,
        102, 7, 0, 0,
        102, 8, 0, 0,};

    static int getAMD(int ID, int type) {
        return amdData[ID * 4 + type];
    }

    /**
     * Scans the hero's five entries of magicStudyLevels for one equal to the current level and
     * returns its flat index hero * 5 + i. For example, hero 1 at level 15 matches i = 2 and
     * returns 7. It returns -1 when no entry matches, and the -1 entries never match a level of 1
     * or more.
     */
    static int getStudyMagicLV(int hero) {
        for (int i = 0; i < 5; i++) {
            if (magicStudyLevels[hero * 5 + i] == heroLevel[hero]) {
                return hero * 5 + i;
            }
        }
        return -1;

    }
    private static int[] magicStudyLevels = {
        -1, 5, 15, 25, -1,
        -1, 5, 15, 25, -1,
        -1, 5, 15, 25, -1,};

    //每个技能11项: 耗内力,加血,加内力,攻,防,暴,闪,状态,吸血,回合,类型
    private static final short[] magicData = {
        50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,
        80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,
        150, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,
        200, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3,
        150, 0, 0, 0, 0, 0, -30, 0, 0, 5, 0,
        50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,
        80, -10, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        150, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,
        150, 0, 0, 500, 0, 0, 0, 0, 0, 4, 0,
        250, -30, 0, 0, 0, 0, 0, 0, 0, 0, 1,
        75, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,
        100, 0, 0, 0, 0, 0, 0, 0, -20, 0, 2,
        120, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,
        150, 0, 0, 0, 0, 0, 0, 300, 0, 3, 2,
        175, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2,};

    /**
     * Reads column Type of the skill's 11-column row in magicData; a negative ID gives 0, so "no
     * skill" reads as all zeros.
     */
    static int getMagicData(int ID, int Type) {
        if (ID < 0) {
            return 0;
        }
        return magicData[ID * 11 + Type];
    }

    /**
     * A value of zero or more is an absolute amount. A negative value is a percentage of init:
     * with data -30 and init 200, 30 * 200 = 6000, which is at least 100, so the result is 60.
     * When init * |data| is under 100 the result is init itself; for example, init 2 and data -30
     * gives 60, under 100, so 2 is returned.
     */
    static int getMagicDataTRUE(int data, int init) {
        if (data < 0) {
            data = Math.abs(data);
            if (init * data < 100) {
                return init;
            } else {
                data = init * data / 100;
            }
        }
        return data;

    }

    /**
     * The target is the actor pointed to for the current turn, and its m_dieCount field gives its
     * row He. Column 10 picks the branch: 0 changes the target's row and its hero index He - 3, 1
     * the caster's row hero + 3, 2 the target's state, and 3 the state in row hero. Round counts
     * are stored as rounds + 1 because EndMagic takes one off at the end of the casting round.
     */
    static void FireMaigc(int ID, int hero) {
        Actor target = Variable.act[Game.battle.getPointActor(Game.battle.getConstTurn())];
        int He = target.m_dieCount;
        switch (getMagicData(ID, 10)) {
            case 0://攻 hp mp 回流
                if (getMagicData(ID, 9) > 0) {
                    MagicRound_Actor[He] = getMagicData(ID, 9) + 1;
                }
                // Each percentage is taken from the stat as it is now, and getAttack(He - 3)
                // already includes the old MagicAddProperty[He][0], so any earlier modifier counts
                // toward the new one. Example: skill 4 has miss -30, which becomes 30% of the
                // target's current miss, lasting 5 + 1 rounds.
                MagicAddProperty[He][0] = getMagicDataTRUE(getMagicData(ID, 3), getAttack(He - 3));
                MagicAddProperty[He][1] = getMagicDataTRUE(getMagicData(ID, 4), getMaxSubAttack(He - 3));
                MagicAddProperty[He][2] = getMagicDataTRUE(getMagicData(ID, 5), getDoubleAttack(He - 3));
                MagicAddProperty[He][3] = getMagicDataTRUE(getMagicData(ID, 6), getMiss(He - 3));
                // HP or MP is restored only when its column is non-zero, and the amount is shown
                // as a floating number at the actor's position.
                if (getMagicData(ID, 1) != 0) {
                    getAddHpMaigc(ID, He - 3, target);

                }
                if (getMagicData(ID, 2) != 0) {
                    getAddMpMaigc(ID, He - 3, target);

                }
                break;
            // Same as case 0, but it applies to the caster's own row and its actor at
            // Variable.act[3 + hero].
            case 1://攻 hp mp 回流
                if (getMagicData(ID, 9) > 0) {
                    MagicRound_Actor[hero + 3] = getMagicData(ID, 9) + 1;
                }
                MagicAddProperty[hero + 3][0] = getMagicDataTRUE(getMagicData(ID, 3), getAttack(hero));
                MagicAddProperty[hero + 3][1] = getMagicDataTRUE(getMagicData(ID, 4), getMaxSubAttack(hero));
                MagicAddProperty[hero + 3][2] = getMagicDataTRUE(getMagicData(ID, 5), getDoubleAttack(hero));
                MagicAddProperty[hero + 3][3] = getMagicDataTRUE(getMagicData(ID, 6), getMiss(hero));
                Actor heroActor = Variable.act[3 + hero];
                if (getMagicData(ID, 1) != 0) {
                    getAddHpMaigc(ID, hero, heroActor);

                }
                if (getMagicData(ID, 2) != 0) {
                    getAddMpMaigc(ID, hero, heroActor);
                }
                break;
            // Only the state value from column 7 is set on the target's row; for skill 13 that is
            // 300 for 3 + 1 rounds.
            case 2:
                if (getMagicData(ID, 9) > 0) {
                    MagicRound_Actor[He] = getMagicData(ID, 9) + 1;
                }
                MagicAddProperty[He][4] = getMagicData(ID, 7);

                break;
            case 3:
                if (getMagicData(ID, 9) > 0) {
                    MagicRound_Actor[hero] = getMagicData(ID, 9) + 1;
                }
                MagicAddProperty[hero][4] = getMagicData(ID, 7);
                break;
            default:
                break;
        }
    }

    /**
     * Enemy-cast effects; only magicID 0 is handled. It sets 5 rounds on row actorID + 3 and a
     * state value of 10% of bossAtt[32], which is 3570 * 10 / 100 = 357. Unlike FireMaigc, no
     * extra round is added.
     */
    static void FireMaigc_E(int magicID, int actorID) {
        switch (magicID) {
            case 0:
                MagicRound_Actor[actorID + 3] = 5;
                MagicAddProperty[actorID + 3][4] = bossAtt[32] * 10 / 100;
                break;
            default:
                break;
        }
    }

    /**
     * Ends an active effect on one row at once, zeroing its five modifier columns, and does
     * nothing when the count is already 0.
     */
    static void resetMagicFlash(int heroMaigc) {
        if (MagicRound_Actor[heroMaigc] != 0) {// 回复
            MagicRound_Actor[heroMaigc] = 0;
            for (int i1 = 0; i1 < 5; i1++) {
                MagicAddProperty[heroMaigc][i1] = 0;
            }
        }
    }

    /**
     * Counts every row down first and then clears the modifiers of each row now at 0, so an effect
     * stored with count 1 is removed on this call.
     */
    static void EndMagic() {
        SubRound();
        for (int i = 0; i < 6; i++) {
            if (MagicRound_Actor[i] == 0) {// 回复
                for (int i1 = 0; i1 < 5; i1++) {
                    MagicAddProperty[i][i1] = 0;
                }
            }
        }
    }

    /**
     * Counts stop at 0, so rows with no effect stay at 0.
     */
    static void SubRound() {
        for (int i = 0; i < 6; i++) {
            if (MagicRound_Actor[i] > 0) {
                MagicRound_Actor[i]--;
            }
        }
    }

    /**
     * Reads column 10 directly and has no guard for a negative ID, unlike getMagicData.
     */
    static int getATTTYPE(int ID) {
        return magicData[ID * 11 + 10];
    }

    /**
     * Column 0 is the MP cost; current MP must be at least that cost.
     */
    static boolean isFireMaigc(int hero, int ID) {
        if (heroMP[hero] >= magicData[ID * 11]) {
            return true;
        }
        return false;
    }

    /**
     * Sub_Magic deducts nothing when MP is short, so callers check isFireMaigc first.
     */
    static void setMaigcSubMP(int hero, int ID) {
        Sub_Magic(hero, magicData[ID * 11]);

    }

    /**
     * Each skill's damage comes from its owner's attack: IDs 0–4 use hero 0, 5–9 hero 1 and 10–14
     * hero 2, each divided by getMagicAttackLike. For example, ID 0 with attack 420 gives (840 -
     * 210) / 21 = 30. IDs 4, 6, 8 and 9 return 0, and ID 3 has no divisor.
     */
    static int getMagicAttack(int ID) {
        switch (ID) {
            case 0:
                return (getAttack(0) * 2 - getAttack(0) / 2) / getMagicAttackLike(ID);
            case 1:
                return getAttack(0) * 2 / getMagicAttackLike(ID);
            case 2:
                return getAttack(0) * 3 / getMagicAttackLike(ID);
            case 3:
                return getAttack(0) * 3;
            case 4:
                return 0;
            case 5:
                return (getAttack(1) * 2 - getAttack(1) / 2) / getMagicAttackLike(ID);
            case 6:
                return 0;
            case 7:
                return getAttack(1) * 3 / getMagicAttackLike(ID);
            case 8:
                return 0;
            case 9:
                return 0;
            case 10:
                return (getAttack(2) * 2 - getAttack(2) / 2) / getMagicAttackLike(ID);
            case 11:
                return getAttack(2) * 2 / getMagicAttackLike(ID);
            case 12:
                return (getAttack(2) * 3 - getAttack(2) / 2) / getMagicAttackLike(ID);
            case 13:
                return getAttack(2) * 2 / getMagicAttackLike(ID);
            case 14:
                return getAttack(2) * 3 / getMagicAttackLike(ID);

            default:
                return 0;
        }
    }

    /**
     * Divisor for each skill; the default is 1, so an ID not listed here does not divide by zero.
     */
    static int getMagicAttackLike(int ID) {
        switch (ID) {
            case 0:
                return 21;
            case 1:
                return 2;
            case 2:
                return 28;
            case 3:
                return 1;
            case 4:
                return 1;
            case 5:
                return 11;
            case 6:
                return 1;
            case 7:
                return 14;

            case 8:
                return 1;
            case 9:
                return 1;

            case 10:
                return 8;
            case 11:
                return 6;
            case 12:
                return 5;
            case 13:
                return 4;
            case 14:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Heals by column 8 of the skill, capped at the HP the hero is missing, and returns the
     * amount. For example, skill 11 has -20, so a hero with max 4000 and current 3500 would get
     * 800, capped to 500.
     */
    static int getVampireMaigc(int ID, int hero, Actor heroActor) {
        int hp = getMagicDataTRUE(getMagicData(ID, 8), getMaxHP(hero));
        if (hp > getMaxHP(hero) - getHeroHPing(hero)) {
            hp = getMaxHP(hero) - getHeroHPing(hero);
        }
        AddHP(hero, hp);
        heroActor.animSubHP.setshowADDHP(heroActor.Xpos >> 8, (heroActor.Ypos >> 8) + heroActor.m_byProperty[1], hp);
        return hp;
    }

    /**
     * A dead hero gets nothing; column 1 is the heal, where -10 on skill 6 means 10% of max HP,
     * capped at the missing HP.
     */
    static void getAddHpMaigc(int ID, int hero, Actor heroActor) {
        if (getHeroHPing(hero) <= 0) {
            return;
        }
        int hp = getMagicDataTRUE(getMagicData(ID, 1), getMaxHP(hero));
        if (hp > getMaxHP(hero) - getHeroHPing(hero)) {
            hp = getMaxHP(hero) - getHeroHPing(hero);
        }
        AddHP(hero, hp);
        heroActor.animSubHP.setshowADDHP(heroActor.Xpos >> 8, (heroActor.Ypos >> 8) + heroActor.m_byProperty[1], hp);
    }

    /**
     * The check is on HP, so a dead hero gains no MP; the gain from column 2 is capped at the MP
     * the hero is missing.
     */
    static void getAddMpMaigc(int ID, int hero, Actor heroActor) {
        if (getHeroHPing(hero) <= 0) {
            return;
        }
        int mp = getMagicDataTRUE(getMagicData(ID, 2), getMaxMP(hero));
        if (mp > getMaxMP(hero) - getHeroMPing(hero)) {
            mp = getMaxMP(hero) - getHeroMPing(hero);
        }
        AddMP(hero, mp);
        heroActor.animSubHP.setshowADDHP(heroActor.Xpos >> 8, (heroActor.Ypos >> 8) + heroActor.m_byProperty[1], mp);
    }

    static String getMAGIC_NAME(int ID) {
        return Text.ATT_MAGIC_ABOUT[ID * 2];
    }

    static String getMAGIC_HELP(int ID) {
        return Text.ATT_MAGIC_ABOUT[ID * 2 + 1];
    }
    /**
     * Five skill slots per hero, with the filled count kept in heroMagicNum.
     */
    private static short[][] heroMagicID = new short[3][5];
    private static byte[] heroMagicNum = new byte[3];

    static int getHero_Magic_Num(int type) {
        return heroMagicNum[type];
    }

    /**
     * Appends at the current count with no bound check; a sixth add for the same hero goes past
     * the five columns.
     */
    static void AddHeroMaigc(int type, short ID) {
        heroMagicID[type][heroMagicNum[type]++] = ID;
    }

    static short getHeroMagicID(int type, int bag_P) {
        if (type < 0) {
            return -1;
        }
        return heroMagicID[type][bag_P];
    }

    // 0 装备 1 药品 2 材料, 每项为 ID, 数量(装备为等级)
    private static short[][] heroBag = new short[3][100];

    /**
     * Number of (ID, count) pairs in use in each bag row, so only the first 2 * count shorts hold
     * entries.
     */
    private static short equipMax;
    private static short resMax;
    private static short stuffMax;

    static int Money;

    /**
     * Pair sel starts at short 2 * sel; a negative sel gives -1, so an empty equipment slot reads
     * as no item.
     */
    static short getBAG_ID(int type, int sel) {
        if (sel < 0) {
            return -1;
        }
        return heroBag[type][sel * 2];
    }

    /**
     * Second short of the pair: a stack size for potions and materials, and the item level for
     * equipment.
     */
    static short getBAG_NUM(int type, int sel) {
        if (sel < 0) {
            return -1;
        }
        return heroBag[type][sel * 2 + 1];
    }

    static int getHEROBAG_EQUIP_MAX() {
        return equipMax;
    }

    static int getHEROBAG_RES_MAX() {
        return resMax;
    }

    static int getHEROBAG_STUFF_MAX() {
        return stuffMax;
    }

    static void setHEROBAG_EQUIP_MAX(byte n) {
        equipMax = n;
    }

    static void setHEROBAG_RES_MAX(byte n) {
        resMax = n;
    }

    static void setHEROBAG_STUFF_MAX(byte n) {
        stuffMax = n;
    }

    /**
     * Each piece of equipment gets its own pair at level 1, even when the ID is already held. The
     * check (equipMax + 1) * 2 >= 100 refuses the add once 49 pairs exist, and it does so
     * silently.
     */
    static void setHEROBAG_EQUIP_ADD(int Res_ID) {//获得物品
        if ((equipMax + 1) * 2 >= heroBag[0].length) {
            return;
        }
        heroBag[0][equipMax * 2] = (short) Res_ID;
        heroBag[0][equipMax * 2 + 1] = 1;
        equipMax++;
    }

    /**
     * Refuses an index past the end or one that any hero is wearing. It then shifts later pairs
     * down by one, and lowers each worn slot index above Bag_ID by one so it still points at the
     * same item. For example, removing index 2 turns a worn index 5 into 4.
     */
    static boolean setHEROBAG_EQUIP_SUB(int Bag_ID) {//丢弃物品
        if (Bag_ID >= equipMax) {
            return false;
        }
        for (int j = 0; j < heroEquip.length; j++) {
            for (int k = 0; k < heroEquip[j].length; k++) {
                if (heroEquip[j][k] == Bag_ID) {
                    return false;
                }
            }
        }

        for (int i = Bag_ID; i < equipMax; i++) {
            for (int j = 0; j < heroEquip.length; j++) {
                for (int k = 0; k < heroEquip[j].length; k++) {
                    if (heroEquip[j][k] == i) {
                        heroEquip[j][k]--;
                    }
                }
            }
            heroBag[0][i * 2] = heroBag[0][(i + 1) * 2];
            heroBag[0][i * 2 + 1] = heroBag[0][(i + 1) * 2 + 1];
        }
        // The pair past the old end is marked -1 before the count drops.
        heroBag[0][equipMax * 2] = -1;
        heroBag[0][equipMax * 2 + 1] = -1;
        equipMax--;
        return true;
    }

    /**
     * Raises the level short by one with no upper limit.
     */
    static void setHEROBAG_EQUIP_LvUp(int Bag_ID) {
        heroBag[0][Bag_ID * 2 + 1]++;
    }

    /**
     * Counts pairs that match both the item ID and the exact level.
     */
    static int getHEROBAG_EQUIP_NUM(int EQUIP_ID, int EQUIP_LV) {
        int num = 0;
        for (int i = 0; i < equipMax; i++) {
            if (heroBag[0][i * 2] == EQUIP_ID && heroBag[0][i * 2 + 1] == EQUIP_LV) {
                num++;
            }
        }
        return num;
    }

    /**
     * True when any slot of any hero holds this bag index.
     */
    static boolean CHECK_HEROBAG_EQUIP_USE(int BAG_ID) {
        for (int m = 0; m < heroEquip.length; m++) {
            for (int k = 0; k < heroEquip[m].length; k++) {
                if (heroEquip[m][k] == BAG_ID) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds to an existing stack with the same ID first; otherwise it starts a new pair, subject to
     * the same 49-pair limit.
     */
    static void setHEROBAG_RES_ADD(int Res_ID, int num) {
        for (int i = 0; i < resMax; i++) {
            if (heroBag[1][i * 2] == Res_ID) {
                heroBag[1][i * 2 + 1] += num;
                return;
            }
        }
        if ((resMax + 1) * 2 >= heroBag[1].length) {
            return;
        }
        heroBag[1][resMax * 2] = (short) Res_ID;
        heroBag[1][resMax * 2 + 1] = (short) num;
        resMax++;
    }

    /**
     * Returns 0 when the item is not in the bag.
     */
    static int getHEROBAD_RES_NUM(int Res_ID) {
        for (int i = 0; i < resMax; i++) {
            if (heroBag[1][i * 2] == Res_ID) {
                return heroBag[1][i * 2 + 1];
            }
        }
        return 0;
    }

    /**
     * A negative num empties the stack. The pair is removed, and the UI render box refreshed, only
     * when the count reaches exactly 0.
     */
    static void setHEROBAG_RES_SUB(int Res_ID, int num) {
        for (int i = 0; i < resMax; i++) {
            if (getBAG_ID(1, i) == Res_ID) {
                if (num < 0) {
                    heroBag[1][i * 2 + 1] = 0;
                } else {
                    heroBag[1][i * 2 + 1] -= num;
                }
                if (getBAG_NUM(1, i) == 0) {
                    for (int m = i; m < resMax; m++) {
                        heroBag[1][m * 2] = heroBag[1][(m + 1) * 2];
                        heroBag[1][m * 2 + 1] = heroBag[1][(m + 1) * 2 + 1];
                    }
                    heroBag[1][resMax * 2] = -1;
                    heroBag[1][resMax * 2 + 1] = -1;
                    resMax--;
                    Game.UM.ResetRenderbox();
                }
                return;
            }
        }
    }

    /**
     * Dead heroes cannot use items. A positive HP or MP value with type bit 0x20 adds to the
     * permanent maximum bonus; without that bit it restores that much. A negative value restores
     * that percentage of the maximum. Attack, defence, double attack and miss values only go to
     * permanent bonuses, and state 2 clears the hero's state column. One unit is used up at the
     * end even if no effect applied.
     */
    static void setDrugUse(int Hero, int Res_ID) {
        if (getHeroHPing(Hero) <= 0) {
            return;// 死了
        }
        System.out.println("Hero=" + Hero + "   ResID=" + Res_ID);
        if (getResHP(Res_ID) > 0) {
            if ((getResType(Res_ID) & 0x20) != 0) {
                heroBonus[Hero][0] += getResLvUp(getResHP(Res_ID), 0);
            } else {
                AddHP(Hero, getResLvUp(getResHP(Res_ID), 0));
            }

        }
        if (getResHP(Res_ID) < 0) {
            // getResLvUp with level 0 returns the absolute value, so -50 with max HP 4000 restores
            // 4000 * 50 / 100 = 2000.
            AddHP(Hero, getMaxHP(Hero) * getResLvUp(getResHP(Res_ID), 0) / 100);
        }
        if (getResMP(Res_ID) > 0) {
            if ((getResType(Res_ID) & 0x20) != 0) {
                heroBonus[Hero][1] += getResLvUp(getResMP(Res_ID), 0);
            } else {
                AddMP(Hero, getResLvUp(getResMP(Res_ID), 0));
            }

        }
        if (getResMP(Res_ID) < 0) {
            AddMP(Hero, getMaxMP(Hero) * getResLvUp(getResMP(Res_ID), 0) / 100);
        }
        if (getResAtt(Res_ID) > 0) {
            heroBonus[Hero][2] += getResLvUp(getResAtt(Res_ID), 0);
        }
        if (getResSubAtt(Res_ID) > 0) {
            heroBonus[Hero][3] += getResLvUp(getResSubAtt(Res_ID), 0);
        }
        if (getResDoubleAtt(Res_ID) > 0) {
            heroBonus[Hero][4] += getResLvUp(getResDoubleAtt(Res_ID), 0);
        }
        if (getResMiss(Res_ID) > 0) {
            heroBonus[Hero][5] += getResLvUp(getResMiss(Res_ID), 0);
        }
        if (getResState(Res_ID) == 2) {
            MagicAddProperty[Hero + 3][4] = 0;
        }
        setHEROBAG_RES_SUB(Res_ID, 1);
    }

    /**
     * Returns 0 when the material is not in the bag.
     */
    static int getHEROBAG_STUFF_NUM(int STUFF_ID) {
        for (int i = 0; i < stuffMax; i++) {
            if (heroBag[2][i * 2] == STUFF_ID) {
                return heroBag[2][i * 2 + 1];
            }
        }
        return 0;
    }

    /**
     * Works like setHEROBAG_RES_ADD on the material row, stacking by ID and keeping the 49-pair
     * limit.
     */
    static void setHEROBAG_STUFF_ADD(int Res_ID, int num) {
        for (int i = 0; i < stuffMax; i++) {
            if (heroBag[2][i * 2] == Res_ID) {
                heroBag[2][i * 2 + 1] += num;
                return;
            }
        }

        if ((stuffMax + 1) * 2 >= heroBag[2].length) {
            return;
        }
        heroBag[2][stuffMax * 2] = (short) Res_ID;
        heroBag[2][stuffMax * 2 + 1] = (short) num;
        stuffMax++;
    }

    /**
     * Works like setHEROBAG_RES_SUB, but it does not refresh the render box when a pair is
     * removed.
     */
    static void setHEROBAG_STUFF_SUB(int Res_ID, int num) {
        for (int i = 0; i < stuffMax; i++) {
            if (heroBag[2][i * 2] == Res_ID) {
                if (num < 0) {
                    heroBag[2][i * 2 + 1] = 0;
                } else {
                    heroBag[2][i * 2 + 1] -= num;
                }
                if (heroBag[2][i * 2 + 1] == 0) {
                    for (int m = i; m < stuffMax; m++) {
                        heroBag[2][m * 2] = heroBag[2][(m + 1) * 2];
                        heroBag[2][m * 2 + 1] = heroBag[2][(m + 1) * 2 + 1];
                    }
                    heroBag[2][stuffMax * 2] = -1;
                    heroBag[2][stuffMax * 2 + 1] = -1;
                    stuffMax--;
                }
                return;
            }
        }
    }

    /**
     * Returns the bag array itself, so changes made by a caller change the bag directly.
     */
    static short[][] getHEROBAG() {
        return heroBag;
    }

    static void AddMoney(int m) {
        Money += m;
    }

    static void SubMoney(int m) {
        Money -= m;
    }

    /**
     * When funds are short it also shows buy message 1 before returning false.
     */
    static boolean isMoney(int m) {
        if (Money >= m) {
            return true;
        } else {
            MessBuy.setMessageBuy(1);
            return false;
        }
    }

    static boolean OpenGate = false;
    /**
     * Indexed by hero 0 to 2; getResProperty uses getResToHero - 1 as the index, and the trailing
     * space lets text follow the name directly.
     */
    static String[] heroName = {"Nhược Hàn ", "Mạc Nhi ", "Tuyết Doanh "
    };
    static int Friend_A = 0;
    static int Friend_B = 0;
    /**
     * Labels in the same order as heroBonus's six columns.
     */
    static String[] heroPro = {"Sinh lực", "Pháp lực", "Công kích", "Phòng ngự", "Bạo kích", "Né tránh"
    };

    /**
     * Position and state restored by loadGame from the saved actor; newAllData sets them to 0.
     */
    static int heroX;
    static int heroY;
    static int heroState;

    /**
     * Current values; the HPing and MPing getters cut them down to the current maximum.
     */
    private static int[] heroHP = new int[3];//血
    private static int[] heroMP = new int[3];
    private static int[] heroEX = new int[3];
    private static int[] heroLevel = new int[3];

    /**
     * Refill pools that check_HP_CUP and check_MP_CUP draw from when a hero falls to half or
     * below.
     */
    static int[] HP_CUP = new int[3];
    private static int[] mpCup = new int[3];

    /**
     * Permanent stat additions from consumables, in columns HP, MP, attack, defence, double
     * attack, miss.
     */
    private static int[][] heroBonus = new int[3][6];//血 蓝 攻 防 暴 闪

    /**
     * Per hero, four slots hold bag indices, not item IDs, with -1 for empty; setHEROBAG_EQUIP_SUB
     * keeps them in step when bag pairs shift.
     */
    static int[][] heroEquip = new int[3][4];

    /**
     * The first type bit found picks the slot: 0x80 slot 0, 0x100 slot 1, 0x200 slot 2, 0x400 slot
     * 3. For example, type 132 (0x84) goes to slot 0, 264 (0x108) to slot 1, 520 (0x208) to slot 2
     * and 1032 (0x408) to slot 3. Writing a slot replaces whatever was worn there, and a type with
     * none of these bits changes nothing.
     */
    static void setHeroPutOnEquip(int hero, int Bag_ID) {//BagID装备
        if ((getResType(getBAG_ID(0, Bag_ID)) & 0x80) != 0) {
            heroEquip[hero][0] = Bag_ID;
        } else if ((getResType(getBAG_ID(0, Bag_ID)) & 0x100) != 0) {
            heroEquip[hero][1] = Bag_ID;
        } else if ((getResType(getBAG_ID(0, Bag_ID)) & 0x200) != 0) {
            heroEquip[hero][2] = Bag_ID;
        } else if ((getResType(getBAG_ID(0, Bag_ID)) & 0x400) != 0) {
            heroEquip[hero][3] = Bag_ID;
        }

    }

    /**
     * Fails when any hero already wears this bag index. Otherwise the item must belong to this
     * hero (stored value hero + 1) or to anyone (0), and the hero's level must reach the limit.
     * For example, field value 120 means hero index 0 at level 20 or more.
     */
    static boolean isHeroPutOnEquip(int hero, int Bag_ID) {
        for (int i = 0; i < heroEquip.length; i++) {
            for (int j = 0; j < heroEquip[i].length; j++) {
                if (Bag_ID == heroEquip[i][j]) {
                    return false;
                }
            }
        }
        if (getResToHero(getBAG_ID(0, Bag_ID)) == hero + 1 || getResToHero(getBAG_ID(0, Bag_ID)) == 0) {
            if (getHeroLV(hero) >= getResLvLimit(getBAG_ID(0, Bag_ID))) {
                setHeroPutOnEquip(hero, Bag_ID);
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the cut back into heroHP when the maximum has dropped, for example after equipment
     * comes off, and then returns the value.
     */
    static int getHeroHPing(int heroPoint) {
        if (heroHP[heroPoint] > getMaxHP(heroPoint)) {
            heroHP[heroPoint] = getMaxHP(heroPoint);
        }
        return heroHP[heroPoint];
    }

    static int getHeroEXing(int heroPoint) {
        return heroEX[heroPoint];
    }

    static int getHeroLV(int heroPoint) {
        return heroLevel[heroPoint];
    }

    /**
     * Clamps at the maximum; a negative n is not floored here.
     */
    static void AddHP(int heroPoint, int n) {
        heroHP[heroPoint]+=n;
        if (heroHP[heroPoint] > getMaxHP(heroPoint)) {
            heroHP[heroPoint] = getMaxHP(heroPoint);
        }
    }

    /**
     * The refill check runs before the floor at 0, so a blow that takes HP below zero can still be
     * made up from the pool. For example, with max 1000, HP -200 and a pool of 5000, the pool
     * gives 1200 and HP goes back to 1000.
     */
    static void SubHP(int heroPoint, int n) {
        heroHP[heroPoint] -= n;
        check_HP_CUP(heroPoint);
        if (heroHP[heroPoint] < 0) {
            heroHP[heroPoint] = 0;
        }
    }

    /**
     * Fires at half of max or below, filling HP to max when the pool holds enough; otherwise it
     * adds the whole pool and sets it to 0. For example, max 1000, HP 400 and pool 300 gives HP
     * 700 and pool 0.
     */
    static void check_HP_CUP(int heroPoint) {
        if (heroHP[heroPoint] <= getMaxHP(heroPoint) / 2
                && HP_CUP[heroPoint] > 0) {
            if (HP_CUP[heroPoint] >= getMaxHP(heroPoint) - heroHP[heroPoint]) {
                HP_CUP[heroPoint] -= getMaxHP(heroPoint) - heroHP[heroPoint];
                AddHP(heroPoint, getMaxHP(heroPoint) - heroHP[heroPoint]);
            } else {
                AddHP(heroPoint, HP_CUP[heroPoint]);
                HP_CUP[heroPoint] = 0;
            }
        }
    }

    /**
     * Like getHeroHPing, it writes the cut back into heroMP when the maximum has dropped.
     */
    static int getHeroMPing(int heroPoint) {
        if (heroMP[heroPoint] > getMaxMP(heroPoint)) {
            heroMP[heroPoint] = getMaxMP(heroPoint);
        }
        return heroMP[heroPoint];
    }

    static void AddMP(int heroPoint, int n) {
        heroMP[heroPoint] += n;
        if (heroMP[heroPoint] > getMaxMP(heroPoint)) {
            heroMP[heroPoint] = getMaxMP(heroPoint);
        }

    }

    /**
     * Deducts nothing when MP is short; after a deduction the MP pool may refill the hero.
     */
    static void Sub_Magic(int heroPoint, int num) {
        if (heroMP[heroPoint] >= num) {
            heroMP[heroPoint] -= num;
            check_MP_CUP(heroPoint);
        }
    }

    /**
     * Same rule as check_HP_CUP, applied to MP and mpCup.
     */
    static void check_MP_CUP(int heroPoint) {
        if (heroMP[heroPoint] <= getMaxMP(heroPoint) / 2
                && mpCup[heroPoint] > 0) {
            if (mpCup[heroPoint] >= getMaxMP(heroPoint) - heroMP[heroPoint]) {
                mpCup[heroPoint] -= getMaxMP(heroPoint) - heroMP[heroPoint];
                AddMP(heroPoint, getMaxMP(heroPoint) - heroMP[heroPoint]);
            } else {
                AddMP(heroPoint, mpCup[heroPoint]);
                mpCup[heroPoint] = 0;
            }
        }
    }

    /**
     * Base HP grows linearly with level; hero 0 at level 40 has 220 * 40 + 80 = 8880. An index
     * outside 0 to 2 gives 0.
     */
    static int getHeroHP(int heroPoint) {
        int num = 0;
        switch (heroPoint) {
            case 0:
                num = 220 * heroLevel[heroPoint] + 80;
                break;
            case 1:
                num = 150 * heroLevel[heroPoint] + 80;
                break;
            case 2:
                num = 180 * heroLevel[heroPoint] + 80;
                break;
            default:
                break;
        }
        return num;
    }

    /**
     * Base MP: for example, hero 1 at level 5 has 30 * 5 + 95 = 245.
     */
    static int getHeroMP(int heroPoint) {
        int num = 0;
        switch (heroPoint) {
            case 0:
                num = 15 * heroLevel[heroPoint] + 95;
                break;
            case 1:
                num = 30 * heroLevel[heroPoint] + 95;
                break;
            case 2:
                num = 20 * heroLevel[heroPoint] + 95;
                break;
            default:
                break;
        }
        return num;
    }

    /**
     * Base attack: for example, hero 2 at level 15 has 15 * 15 + 150 = 375.
     */
    static int getHeroATT(int heroPoint) {
        int num = 0;
        switch (heroPoint) {
            case 0:
                num = 20 * heroLevel[heroPoint] + 80;
                break;
            case 1:
                num = 13 * heroLevel[heroPoint] + 80;
                break;
            case 2:
                num = 15 * heroLevel[heroPoint] + 150;
                break;
            default:
                break;
        }
        return num;
    }

    static int getHeroSubATT(int heroPoint) {
        int num = 0;
        switch (heroPoint) {
            case 0:
                num = 2 * heroLevel[heroPoint] + 8;
                break;
            case 1:
                num = 1 * heroLevel[heroPoint] + 5;
                break;
            case 2:
                num = 2 * heroLevel[heroPoint] + 8;
                break;

            default:
                break;
        }
        return num;
    }

    /**
     * Base miss equals the level for every hero.
     */
    static int getHeroMiss(int heroPoint) {
        int num = 0;
        switch (heroPoint) {
            case 0:
                num = 1 * heroLevel[heroPoint];
                break;
            case 1:
                num = 1 * heroLevel[heroPoint];
                break;
            case 2:
                num = 1 * heroLevel[heroPoint];
                break;

            default:
                break;
        }
        return num;
    }

    /**
     * Base double attack is 0 for each hero, so the chance comes only from items, skill modifiers,
     * bonuses and the art percentage.
     */
    static int getHeroDoubleAtt(int heroPoint) {
        int num = 0;
        switch (heroPoint) {
            case 0:
                num = 0;
                break;
            case 1:
                num = 0;
                break;
            case 2:
                num = 0;
                break;

            default:
                break;
        }
        return num;
    }

    static int getEx(int hero) {
        return heroEX[hero];
    }

    /**
     * Works out to 30 * L * L; for example, at level 5, 30 * (25 + 50) - 1500 = 750.
     */
    static int getLvUpEx(int heroPoint) {
        return 30 * (heroLevel[heroPoint] * heroLevel[heroPoint] + 10 * heroLevel[heroPoint]) - 300 * heroLevel[heroPoint];
    }

    /**
     * Checks the stored HP, so a hero at 0 HP gains nothing.
     */
    static void Add_EX(int hero, int ex) {
        if (heroHP[hero] > 0) {
            AddHeroEX(hero, ex);
        }

    }

    /**
     * From level 45 up, experience is held at the next threshold and no level is gained.
     */
    static void AddHeroEX(int hero, int EX) {
        if (heroLevel[hero] >= 45) {
            heroEX[hero] = getLvUpEx(hero);
            return;
        }
        heroEX[hero] += EX;
        checkArmsLv(hero);
    }

    /**
     * Carries the excess over and calls itself again, so one large gain can raise several levels,
     * each one refilling HP and MP to the new maximum. Example: level 5 with 2000 gives 1250 at
     * level 6, then 170 at level 7, where the threshold 1470 stops it.
     */
    static void checkArmsLv(int hero) {
        if (heroEX[hero] >= getLvUpEx(hero)) {
            heroEX[hero] = heroEX[hero] - getLvUpEx(hero);
            heroLevel[hero]++;
            heroHP[hero] = getMaxHP(hero);
            heroMP[hero] = getMaxMP(hero);
            checkArmsLv(hero);
        }
    }

    /**
     * Sums the base HP, each slot's HP scaled by its level, and the bonus, then doubles the total
     * with n += n. An empty slot adds 1, because getResHP(-1) is -1 and getResLvUp(-1, -1) returns
     * |−1| = 1. For example, hero 0 at level 1 with nothing on and no bonus has (300 + 4) * 2 =
     * 608.
     */
    static int getMaxHP(int heroPoint) {
        int n = 0;
        n = n + getHeroHP(heroPoint)
                + getResLvUp(getResHP(getBAG_ID(0, heroEquip[heroPoint][0])),
                getBAG_NUM(0, heroEquip[heroPoint][0]))
                + getResLvUp(getResHP(getBAG_ID(0, heroEquip[heroPoint][1])),
                getBAG_NUM(0, heroEquip[heroPoint][1]))
                + getResLvUp(getResHP(getBAG_ID(0, heroEquip[heroPoint][2])),
                getBAG_NUM(0, heroEquip[heroPoint][2]))
                + getResLvUp(getResHP(getBAG_ID(0, heroEquip[heroPoint][3])),
                getBAG_NUM(0, heroEquip[heroPoint][3]))
                + heroBonus[heroPoint][0];

        n += n;
        return n;
    }

    /**
     * Same slot sum as getMaxHP, using the MP columns, then raised by the art-of-war percentage in
     * column 1 instead of doubled.
     */
    static int getMaxMP(int heroPoint) {
        int n = 0;
        n = n + getHeroMP(heroPoint)
                + getResLvUp(getResMP(getBAG_ID(0, heroEquip[heroPoint][0])),
                getBAG_NUM(0, heroEquip[heroPoint][0]))
                + getResLvUp(getResMP(getBAG_ID(0, heroEquip[heroPoint][1])),
                getBAG_NUM(0, heroEquip[heroPoint][1]))
                + getResLvUp(getResMP(getBAG_ID(0, heroEquip[heroPoint][2])),
                getBAG_NUM(0, heroEquip[heroPoint][2]))
                + getResLvUp(getResMP(getBAG_ID(0, heroEquip[heroPoint][3])),
                getBAG_NUM(0, heroEquip[heroPoint][3]))
                + heroBonus[heroPoint][1];
        n += n * getArtOfWarData(ArtOfWarStatic, 1) / 100;
        return n;
    }

    /**
     * Includes the skill modifier in row heroPoint + 3, so active effects change the attack shown,
     * the damage dealt and the percentages FireMaigc takes from it.
     */
    static int getAttack(int heroPoint) {
        int att = 0;
        att = att + getHeroATT(heroPoint)
                + getResLvUp(getResAtt(getBAG_ID(0, heroEquip[heroPoint][0])),
                getBAG_NUM(0, heroEquip[heroPoint][0]))
                + getResLvUp(getResAtt(getBAG_ID(0, heroEquip[heroPoint][1])),
                getBAG_NUM(0, heroEquip[heroPoint][1]))
                + getResLvUp(getResAtt(getBAG_ID(0, heroEquip[heroPoint][2])),
                getBAG_NUM(0, heroEquip[heroPoint][2]))
                + getResLvUp(getResAtt(getBAG_ID(0, heroEquip[heroPoint][3])),
                getBAG_NUM(0, heroEquip[heroPoint][3]))
                + MagicAddProperty[heroPoint + 3][0]
                + heroBonus[heroPoint][2];
        att += att * getArtOfWarData(ArtOfWarStatic, 2) / 100;
        return att;
    }

    /**
     * getAttackLike gives 0 for an index outside 0 to 2, which would throw on division, so
     * heroPoint must be a hero index.
     */
    static int getAttack_smail(int heroPoint) {
        return getAttack(heroPoint) / getAttackLike(heroPoint);
    }

    static int getAttackLike(int heroPoint) {
        switch (heroPoint) {
            case 0:
                return 4;
            case 1:
                return 2;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Uses the readied skill's damage if one is set, otherwise plain attack divided by the hero's
     * divisor; either way it is multiplied by 2 or 1 from a critical roll.
     */
    static int getMaxAttack(int heroPoint) {
        if (HeroReadyMagicID[heroPoint] >= 0) {
            return getMagicAttack(HeroReadyMagicID[heroPoint]) * getMaxDoubleAttack(heroPoint);
        }
        return getAttack_smail(heroPoint) * getMaxDoubleAttack(heroPoint);
    }

    /**
     * The defence sum: base value, slot values by level, modifier, bonus, then the art percentage
     * in column 3.
     */
    static int getMaxSubAttack(int heroPoint) {
        int att = 0;
        att += getHeroSubATT(heroPoint)
                + getResLvUp(getResSubAtt(getBAG_ID(0, heroEquip[heroPoint][0])),
                getBAG_NUM(0, heroEquip[heroPoint][0]))
                + getResLvUp(getResSubAtt(getBAG_ID(0, heroEquip[heroPoint][1])),
                getBAG_NUM(0, heroEquip[heroPoint][1]))
                + getResLvUp(getResSubAtt(getBAG_ID(0, heroEquip[heroPoint][2])),
                getBAG_NUM(0, heroEquip[heroPoint][2]))
                + getResLvUp(getResSubAtt(getBAG_ID(0, heroEquip[heroPoint][3])),
                getBAG_NUM(0, heroEquip[heroPoint][3]))
                + MagicAddProperty[heroPoint + 3][1] + heroBonus[heroPoint][3];

        att += att * getArtOfWarData(ArtOfWarStatic, 3) / 100;
        return att;
    }

    /**
     * Capped at 100 after the art percentage so it stays a usable chance.
     */
    static int getDoubleAttack(int heroPoint) {
        int n = 0;
        n += getHeroDoubleAtt(heroPoint)
                + getResLvUp(getResDoubleAtt(getBAG_ID(0, heroEquip[heroPoint][0])),
                getBAG_NUM(0, heroEquip[heroPoint][0]))
                + getResLvUp(getResDoubleAtt(getBAG_ID(0, heroEquip[heroPoint][1])),
                getBAG_NUM(0, heroEquip[heroPoint][1]))
                + getResLvUp(getResDoubleAtt(getBAG_ID(0, heroEquip[heroPoint][2])),
                getBAG_NUM(0, heroEquip[heroPoint][2]))
                + getResLvUp(getResDoubleAtt(getBAG_ID(0, heroEquip[heroPoint][3])),
                getBAG_NUM(0, heroEquip[heroPoint][3]))
                + MagicAddProperty[heroPoint + 3][2] + heroBonus[heroPoint][4];

        n += n * getArtOfWarData(ArtOfWarStatic, 4) / 100;

        if (n > 100) {
            n = 100;
        }
        return n;
    }

    /**
     * Returns 2 when the roll from Common.getRandom(100) is no more than the double-attack value,
     * otherwise 1.
     */
    static int getMaxDoubleAttack(int heroPoint) {
        return (Common.getRandom(100) <= getDoubleAttack(heroPoint)) ? 2 : 1;
    }

    /**
     * Same sum as the other stats, capped at 100 after the art percentage.
     */
    static int getMiss(int heroPoint) {
        int n = 0;
        n += getHeroMiss(heroPoint)
                + getResLvUp(getResMiss(getBAG_ID(0, heroEquip[heroPoint][0])),
                getBAG_NUM(0, heroEquip[heroPoint][0]))
                + getResLvUp(getResMiss(getBAG_ID(0, heroEquip[heroPoint][1])),
                getBAG_NUM(0, heroEquip[heroPoint][1]))
                + getResLvUp(getResMiss(getBAG_ID(0, heroEquip[heroPoint][2])),
                getBAG_NUM(0, heroEquip[heroPoint][2]))
                + getResLvUp(getResMiss(getBAG_ID(0, heroEquip[heroPoint][3])),
                getBAG_NUM(0, heroEquip[heroPoint][3]))
                + MagicAddProperty[heroPoint + 3][3] + heroBonus[heroPoint][5];
        n += n * getArtOfWarData(ArtOfWarStatic, 5) / 100;
        if (n > 100) {
            n = 100;
        }
        return n;
    }

    static boolean getisMiss(int heroPoint) {
        return Common.getRandom(100) <= getMiss(heroPoint);
    }

    static String[] EnemyName = {"", "", "",
        "", "", ""};

    /**
     * Normal enemy at level 10: 4 * 150 + 130 = 730; boss at level 10: 2700 + 5300 = 8000.
     */
    static int getEnemyHP(int lv, boolean boss) {
        int hp = 4 * (lv * lv + 5 * lv) + 130;
        if (boss) {
            hp = 27 * lv * lv + 5300;
        }
        return hp;
    }

    /**
     * Normal attack at level 10 is 3 * 160 + 10 = 490. A boss maps its ActorType to a bossAtt row,
     * defaulting to row 0, and its ActorState to a column. For example, type 0x86 in state 5 reads
     * bossAtt[6] = 860. Any other state keeps the formula value.
     */
    static int getEnemyAtt(Actor enemy) {
        int att = 3 * (enemy.ActorLv * enemy.ActorLv + 6 * enemy.ActorLv) + 10;
        if (enemy.boss) {
            int ID = 0;
            switch (enemy.ActorType) {
                case 0x82:
                    ID = 3;
                    break;
                case 0x85:
                    ID = 0;
                    break;
                case 0x86:
                    ID = 1;
                    break;
                case 0x87:
                    ID = 2;
                    break;
                case 0x89:
                    ID = 4;
                    break;
                case 0x8A:
                    ID = 5;
                    break;
                case 0x8b:
                    ID = 6;
                    break;
                default:
                    break;
            }
            switch (enemy.ActorState) {
                case 4:
                    att = bossAtt[ID * 5 + 0];
                    break;
                case 5:
                    att = bossAtt[ID * 5 + 1];
                    break;
                case 9:
                    att = bossAtt[ID * 5 + 2];
                    break;
                case 10:
                    att = bossAtt[ID * 5 + 3];
                    break;
                default:
                    break;
            }
        }
        return att;
    }
    /**
     * Seven rows of five; getEnemyAtt reads columns 0 to 3 and FireMaigc_E reads index 32.
     */
    static int[] bossAtt = {
        405, 480, 0, 0, 0,
        765, 860, 1100, 0, 0,
        1440, 1250, 1400, 1650, 0,
        1665, 2000, 1665, 2000, 0,
        2115, 1700, 2115, 2000, 0,
        2340, 2000, 2550, 0, 0,
        2790, 4000, 3570, 5000, 0,
    };

    /**
     * Only bosses have defence: 3 * lv + 30, so a level 10 boss has 60.
     */
    static int getEnemySubAtt(int lv, boolean boss) {
        int num = 0;
        if (boss) {
            num = 3 * lv + 30;
        }
        return num;
    }

    /**
     * Normal enemy at level 10 gives 470; a level 10 boss gives 1600.
     */
    static int getEnemyEX(int lv, boolean boss) {
        int ex = 4 * lv * lv + 70;
        if (boss) {
            ex = lv * 150 + 100;
        }
        return ex;
    }

    /**
     * Level 10 gives 2600; level 1 gives (3 - 4) * 100 = -100.
     */
    static int getEnemyMoney(int lv) {
        return (3 * lv - 4) * 100;
    }

    /**
     * The two collection tasks are checked first, so a kill counts for them before the
     * type-specific returns below. Flag value 1 means the task is running, and reaching 20 or 30
     * items sets it to 2 with a message. Types 133 and 135 drop only item 55, for certain or at
     * 2%; other kills roll by level.
     */
    static void getEnemyRes(int lv, int type) {
        System.out.println("EnemyDieType = " + type);

        if (StoryTF[29] == 1) {
            if (type == 141) {
                saveResID(62);
                if (getHEROBAG_STUFF_NUM(62) >= 20) {
                    StoryTF[29] = 2;
                    Game.setGaveRes("Nhiệm vụ <<Thu thập đầu cân>> hoàn thành.");
                }
            }
        }
        if (StoryTF[30] == 1) {
            if (type == 144) {
                saveResID(63);
                if (getHEROBAG_STUFF_NUM(63) >= 30) {
                    StoryTF[30] = 2;
                    Game.setGaveRes("Nhiệm vụ <<Thu thập kiếm khí>> hoàn thành.");
                }
            }
        }

        if (type == 133) {
            saveResID(55);
            return;
        }
        if (type == 135) {
            saveResID(getGoodLuck(2) ? 55 : -1);
            return;
        }

        // Each getGoodLuck(n) is an n-in-100 roll; a failed roll passes -1, which saveResID
        // ignores. Levels not listed drop nothing.
        switch (lv) {
            case 2:
                saveResID(getGoodLuck(40) ? 41 : -1);
                saveResID(getGoodLuck(40) ? 46 : -1);
                break;

            case 6:
                saveResID(getGoodLuck(20) ? 43 : -1);
                saveResID(getGoodLuck(20) ? 48 : -1);
                break;
            case 7:
            case 8:
                if (type == 133) {
                    saveResID(55);
                    break;
                }
                saveResID(getGoodLuck(30) ? 42 : -1);
                saveResID(getGoodLuck(30) ? 47 : -1);
                break;

            case 10:
                saveResID(getGoodLuck(20) ? 43 : -1);
                saveResID(getGoodLuck(20) ? 47 : -1);
                break;
            case 13:
            case 17:
                saveResID(getGoodLuck(10) ? 44 : -1);
                saveResID(getGoodLuck(10) ? 49 : -1);
                break;
            case 14:
                saveResID(getGoodLuck(10) ? 44 : -1);
                saveResID(getGoodLuck(10) ? 49 : -1);
                break;
            case 16:
                saveResID(getGoodLuck(3) ? 45 : -1);
                saveResID(getGoodLuck(5) ? 50 : -1);
                break;
            case 23:
            case 25:
                saveResID(getGoodLuck(3) ? 45 : -1);
                saveResID(getGoodLuck(3) ? 54 : -1);
                break;
            default:
                break;
        }

    }
    /**
     * Pairs of (item ID, count) for up to six different drops, shown after a fight; MaxEnemyResNum
     * counts the different IDs.
     */
    static int EnemyResID[] = new int[12];
    static int MaxEnemyResNum = 0;

    static int getEnemyResID(int ID) {
        return EnemyResID[ID * 2];
    }

    static int getEnemyResNum(int ID) {
        return EnemyResID[ID * 2 + 1];
    }

    /**
     * Marks every pair free with -1 so the next fight's drops start an empty list.
     */
    static void CleanSaveResID() {
        resetArray(EnemyResID, -1);
        MaxEnemyResNum = 0;

    }

    /**
     * IDs up to 40 go to the equipment bag, 41 to 56 to consumables and higher IDs to materials.
     * The drop list takes the first free pair or adds to a matching ID, so a seventh different ID
     * still enters the bag but is not listed.
     */
    static void saveResID(int ID) {
        if (ID < 0) {
            return;
        }
        if (ID <= 40) {
            setHEROBAG_EQUIP_ADD(ID);
        } else if (ID <= 56) {
            setHEROBAG_RES_ADD(ID, 1);
        } else {
            setHEROBAG_STUFF_ADD(ID, 1);
        }
        for (int i = 0; i < 6; i++) {
            if (EnemyResID[i * 2] == -1) {
                EnemyResID[i * 2] = ID;
                EnemyResID[i * 2 + 1] = 1;
                MaxEnemyResNum++;
                break;
            } else if (EnemyResID[i * 2] == ID) {
                EnemyResID[i * 2 + 1]++;
                break;
            }
        }
    }

    /**
     * n works as a percentage: true when the Common.getRandom(100) roll is below n.
     */
    static boolean getGoodLuck(int n) {// 0-100
        return Common.getRandom(100) < n;

    }

    static String getResName(int ID) {
        return Text.ResAbout[ID * 2];
    }

    static String getResAbout(int ID) {
        return Text.ResAbout[ID * 2 + 1];
    }

    //每个物品11项: 生命,内力,攻,防,暴,闪,状态,价格,类型,合成ID,英雄*100+等级限制
    private static final short[] resData = {
        0, 0, 30, 0, 0, 0, 0, 90, 132, 0, 100, 0, 0, 150, 0, 0, 0, 0, 300, 136, 0,
        120, 0, 0, 200, 0, 0, 0, 0, 600, 136, 1, 125, 0, 0, 250, 5, 0, 0, 0, 900, 136, 2, 130, 120, 0, 300, 30, 0,
        0, 0, 1200, 136, 3, 135, 0, 200, 500, 0, 0, 0, 0, 1500, 136, 4, 140, 0, 0, 80, 0, 0, 0, 0, 150, 132, 0, 110,
        0, 0, 110, 0, 0, 0, 0, 240, 132, 0, 115, 0, 0, 50, 0, 0, 0, 0, 90, 132, 0, 200, 0, 0, 170, 0, 0, 0, 0, 300,
        136, 5, 220, 0, 50, 230, 0, 0, 0, 0, 600, 136, 6, 225, 0, 80, 270, 20, 0, 0, 0, 900, 136, 7, 230, 100, 100,
        320, 0, 0, 0, 0, 1200, 136, 8, 235, 0, 200, 350, 100, 0, 0, 0, 1500, 136, 9, 240, 0, 0, 100, 0, 0, 0, 0,
        150, 132, 0, 210, 0, 0, 150, 0, 0, 0, 0, 240, 132, 0, 215, 0, 0, 40, 0, 0, 0, 0, 90, 132, 0, 300, 0, 0, 150,
        0, 0, 0, 0, 600, 136, 10, 320, 0, 80, 180, 0, 0, 0, 0, 900, 136, 11, 325, 0, 150, 260, 0, 0, 0, 1, 1200,
        136, 12, 330, 0, 200, 400, 0, 0, 0, 1, 1500, 136, 13, 340, 0, 0, 80, 0, 0, 0, 0, 150, 132, 0, 310, 0, 0,
        120, 0, 0, 0, 0, 240, 132, 0, 315, 0, 0, 0, 30, 0, 0, 0, 600, 520, 14, 5, 0, 0, 0, 70, 0, 0, 0, 900, 520,
        15, 10, 0, 50, 0, 150, 0, 0, 0, 1200, 520, 16, 20, 50, 0, 0, 250, 0, 0, 0, 1500, 520, 17, 30, 0, 50, 0, 400,
        0, 0, 0, 1800, 520, 18, 40, 0, 0, 0, 30, 0, 0, 0, 600, 264, 19, 5, 0, 0, 0, 70, 0, 0, 0, 900, 264, 20, 10,
        50, 0, 0, 150, 0, 0, 0, 1200, 264, 21, 20, 50, 0, 0, 250, 0, 0, 0, 1500, 264, 22, 30, 0, 50, 0, 400, 0, 0,
        0, 1800, 264, 23, 40, 0, 0, 0, 30, 0, 0, 0, 600, 1032, 24, 5, 0, 0, 0, 70, 0, 0, 0, 900, 1032, 25, 10, 0,
        50, 0, 150, 0, 0, 0, 1200, 1032, 26, 20, 50, 0, 0, 250, 0, 0, 0, 1500, 1032, 27, 30, 0, 50, 0, 400, 0, 0, 0,
        1800, 1032, 28, 40, 0, 0, 0, 5, 0, 0, 0, 60, 516, 0, 0, 0, 0, 0, 5, 0, 0, 0, 60, 260, 0, 0, 0, 0, 0, 5, 0,
        0, 0, 60, 1028, 0, 0, 0, 30, 0, 0, 0, 0, 0, 20, 22, 0, 0, 0, 70, 0, 0, 0, 0, 0, 40, 22, 0, 0, 0, 90, 0, 0,
        0, 0, 0, 60, 22, 0, 0, 0, 150, 0, 0, 0, 0, 0, 100, 22, 0, 0, 0, -50, 0, 0, 0, 0, 0, 700, 22, 0, 0, 300, 0,
        0, 0, 0, 0, 0, 20, 22, 0, 0, 500, 0, 0, 0, 0, 0, 0, 40, 22, 0, 0, 1300, 0, 0, 0, 0, 0, 0, 60, 22, 0, 0,
        2000, 0, 0, 0, 0, 0, 0, 100, 22, 0, 0, 2500, 0, 0, 0, 0, 0, 0, 200, 22, 0, 0, 0, 0, 0, 0, 0, 0, 2, 100, 22,
        0, 0, 200, 0, 0, 0, 0, 0, 2, 250, 22, 0, 0, 0, 200, 0, 0, 0, 0, 2, 250, 22, 0, 0, -50, 0, 0, 0, 0, 0, 0,
        1000, 22, 0, 0, 100, 0, 0, 0, 0, 0, 0, -1, 34, 0, 0, 0, 100, 0, 0, 0, 0, 0, -1, 34, 0, 0, 0, 0, 0, 0, 0, 0,
        0, -1, 65, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 65, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 65, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        -1, 65, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 65, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, 65, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1,
        65, 0, 0};

    /**
     * resData holds 11 shorts per item, so the item count is its length divided by 11.
     */
    static int getResMaxNum() {
        return resData.length / 11;
    }

    /**
     * A negative ID returns -1 rather than reading the table; the equipment sums turn that into 1
     * through getResLvUp.
     */
    static int getResHP(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID];

    }

    /**
     * A negative value is a percentage of the hero's max HP, and the sign is kept: -50 with max
     * 4000 gives -2000.
     */
    static int getResHP(int ID, int hero) {
        if (ID < 0) {
            return -1;
        }
        if (resData[11 * ID] < 0) {
            return getMaxHP(hero) * resData[11 * ID] / 100;
        } else {
            return resData[11 * ID];
        }

    }

    static int getResMP(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 1];
    }

    static int getResMP(int ID, int hero) {
        if (ID < 0) {
            return -1;
        }
        if (resData[11 * ID + 1] < 0) {
            return getMaxMP(hero) * resData[11 * ID + 1] / 100;
        } else {
            return resData[11 * ID + 1];
        }

    }

    static int getResAtt(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 2];
    }

    static int getResSubAtt(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 3];
    }

    static int getResDoubleAtt(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 4];
    }

    static int getResMiss(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 5];
    }

    static int getResState(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 6];
    }

    /**
     * The stored price is scaled by 100; while StoryTF[30] is 3 it is cut to 80%, so 90 becomes
     * 9000, or 7200 with the cut.
     */
    static int getResBuyMoney(int ID) {
        if (ID < 0) {
            return -1;
        }
        if (StoryTF[30] == 3) {
            return resData[11 * ID + 7] * 100 * 80 / 100;
        } else {
            return resData[11 * ID + 7] * 100;
        }
    }

    /**
     * A third of the scaled price, rounded down: 90 sells for 9000 / 3 = 3000.
     */
    static int getResSellMoney(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 7] * 100 / 3;
    }

    static int getResType(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 8];
    }

    /**
     * Column 9 of the item row.
     */
    static int getResNewCreatID(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 9];
    }

    /**
     * Field 10 packs hero * 100 + level limit; hero 0 means any hero, otherwise hero index + 1.
     * For example, 325 means hero index 2.
     */
    static int getResToHero(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 10] / 100;
    }

    /**
     * The level limit from the same field: 325 gives 25, and 100 gives 0, meaning no limit.
     */
    static int getResLvLimit(int ID) {
        if (ID < 0) {
            return -1;
        }
        return resData[11 * ID + 10] % 100;
    }

    /**
     * Starts from |num| and, for each level, adds 5% (rounded down) plus 1. Example: 30 at level 2
     * goes 30 → 32 → 34. A level of 0 or below returns |num|.
     */
    static int getResLvUp(int num, int Lv) {
        num = Math.abs(num);
        if (Lv > 0) {
            int c = getResLvUp(num, Lv - 1);
            return c + c * 5 / 100 + 1;
        } else {
            return num;
        }
    }

    /**
     * Scales linearly: level 3 gives 150000.
     */
    static int getWeaponLvUp(int lv) {
        return lv * 500 * 100;
    }

    /**
     * Builds one description line. Positive HP or MP shows as a max boost when type bit 0x20 is
     * set and as a restore otherwise. A negative value shows as a restore percentage, since
     * getResLvUp drops the sign. The hero owner and level limit appear only when non-zero.
     */
    static String getResProperty(int ID, int Lv) {
        if (ID < 0) {
            return "Không thể dùng vật phẩm.";
        }
        StringBuffer text = new StringBuffer();
        text.append(getResName(ID) + ":");
        if (Lv > 0) {
            text.append("Đẳng cấp " + Lv + " ");
        }
        if (getResHP(ID) > 0) {
            if ((getResType(ID) & 0x20) != 0) {
                text.append("Sinh lực tối đa +" + getResLvUp(getResHP(ID), Lv) + " ");
            } else {
                text.append("Sinh lực +" + getResLvUp(getResHP(ID), Lv) + " ");
            }
        }
        if (getResHP(ID) < 0) {
            text.append("Khôi phục sinh lực" + getResLvUp(getResHP(ID), Lv) + "% ");
        }
        if (getResMP(ID) > 0) {
            if ((getResType(ID) & 0x20) != 0) {
                text.append("Pháp lực tối đa +" + getResLvUp(getResMP(ID), Lv) + " ");
            } else {
                text.append("Pháp lực +\n" + getResLvUp(getResMP(ID), Lv) + " ");
            }
        }
        if (getResMP(ID) < 0) {
            text.append("Khôi phục pháp lực" + getResLvUp(getResMP(ID), Lv) + "% ");
        }
        if (getResAtt(ID) > 0) {
            text.append("Công kích +" + getResLvUp(getResAtt(ID), Lv) + " ");
        }
        if (getResSubAtt(ID) > 0) {
            text.append("Phòng ngự +" + getResLvUp(getResSubAtt(ID), Lv) + " ");
        }
        if (getResDoubleAtt(ID) > 0) {
            text.append("Bạo kích +" + getResLvUp(getResDoubleAtt(ID), Lv) + " ");
        }
        if (getResMiss(ID) > 0) {
            text.append("Né tránh +" + getResLvUp(getResMiss(ID), Lv) + " ");
        }
        if (getResToHero(ID) > 0) {
            text.append(heroName[getResToHero(ID) - 1] + "thường dùng. ");
        }
        if (getResLvLimit(ID) > 0) {
            text.append("Nhân vật " + getResLvLimit(ID) + " trở lên trang bị.");
        }
        text.append(getResAbout(ID));
        return text.toString();
    }

    // 创建物品: 目标ID, 装备ID*1000+数量, 材料ID*1000+数量
    static final int[][] CreatResDate = {
        {1, 1, 57001},
        {2, 1001, 58001},
        {3, 2001, 59001},
        {4, 3001, 60001},
        {5, 4001, 61001},

        {9, 8001, 57001},
        {10, 9001, 58001},
        {11, 10001, 59001},
        {12, 11001, 60001},
        {13, 12001, 61001},

        {17, 16001, 58001},
        {18, 17001, 59001},
        {19, 18001, 60001},
        {20, 19001, 61001},

        {23, 38001, 57001},
        {24, 23001, 58001},
        {25, 24001, 59001},
        {26, 25001, 60001},
        {27, 26001, 61001},

        {28, 39001, 57001},
        {29, 28001, 58001},
        {30, 29001, 59001},
        {31, 30001, 60001},
        {32, 31001, 61001},

        {33, 40001, 57001},
        {34, 33001, 58001},
        {35, 34001, 59001},
        {36, 35001, 60001},
        {37, 36001, 61001},
    };

    /**
     * Column 0 of a recipe row is the item it makes.
     */
    static short getCreatResID(int ID) {
        return (short) (CreatResDate[ID][0]);
    }

    /**
     * Columns 1 and 2 pack ID * 1000 + count; 57001 means item 57, count 1.
     */
    static short getCreatResDateID(int ID, int p) {
        return (short) (CreatResDate[ID][p] / 1000);
    }

    static short getCreatResDateNum(int ID, int p) {
        return (short) (CreatResDate[ID][p] % 1000);
    }

    /**
     * Lists the source equipment and its count held at level 1 only, then the material count held
     * against the amount needed.
     */
    static String getCreatResAbout(int ID) {
        if (ID < 0) {
            return "";
        }
        StringBuffer text = new StringBuffer("<" + getResName(getCreatResID(ID)) + ">\nNguyên liệu cần thiết:\n");
        String line = "1. " + getResName(getCreatResDateID(ID, 1)) + "1 cái"
                + "(" + getHEROBAG_EQUIP_NUM(getCreatResDateID(ID, 1), 1) + "/" + getCreatResDateNum(ID, 1) + ")\n";

        text.append(line);
        line = "2. " + getResName(getCreatResDateID(ID, 2))
                + "(" + getHEROBAG_STUFF_NUM(getCreatResDateID(ID, 2)) + "/" + getCreatResDateNum(ID, 2) + ")\n";

        text.append(line);
        return text.toString();
    }

    /**
     * Needs one bag entry with the source ID at any level that no hero wears, plus enough of the
     * material. Only then are both used up and the result added at level 1. For example, row 0
     * turns equipment 0 and one of material 57 into item 1.
     */
    static boolean getCreatResOK(int ID) {
        int OK = 0;
        for (short j = 0; j < equipMax; j++) {
            if (getBAG_ID(0, j) == getCreatResDateID(ID, 1) && !CHECK_HEROBAG_EQUIP_USE(j)) {
                OK++;
                System.out.println("EQUIP Creat OK");
                break;
            }
        }
        if (getHEROBAG_STUFF_NUM(getCreatResDateID(ID, 2)) >= getCreatResDateNum(ID, 2)) {
            OK++;
            System.out.println("STUFF Creat OK");
        }
        if (OK == 2) {
            setSubRes(ID);
            setHEROBAG_EQUIP_ADD(getCreatResID(ID));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same first-unworn-match search as getCreatResOK, so the entry counted there is the
     * one removed here.
     */
    static void setSubRes(int ID) {
        for (short j = 0; j < equipMax; j++) {
            if (getBAG_ID(0, j) == getCreatResDateID(ID, 1) && !CHECK_HEROBAG_EQUIP_USE(j)) {
                setHEROBAG_EQUIP_SUB(j);
                break;
            }
        }
        setHEROBAG_STUFF_SUB(getCreatResDateID(ID, 2), getCreatResDateNum(ID, 2));

    }
    static boolean[] Listgave = {false, false, false};

    /**
     * isListOK is true when all four entries match, including the starting state where all are -1.
     */
    static int[] saveWorld = {-1, -1, -1, -1};
    static int standWorldNum = 0;

    static boolean isListOK() {
        return SameArray(saveWorld);
    }

    /**
     * Story flags by index; 29 and 30 drive the collection tasks (1 running, 2 done), and 30 equal
     * to 3 turns on the price cut.
     */
    static byte[] StoryTF = new byte[100];
    static byte[] TaskState = new byte[26];

    static void setTaskState(int ID, int state) {
        TaskState[ID] = (byte) state;
    }

    static int getTaskState(int ID) {
        return TaskState[ID];
    }

    static String getTaskName(int ID) {
        return Text.TaskAbout[ID * 2];
    }

    static String getTaskAbout(int ID) {
        return Text.TaskAbout[ID * 2 + 1];
    }

    //////////////存档
    static String SaveName = "shaolinRPG";
    /**
     * Per save slot, set by isGameSave to tell whether a record was found.
     */
    static boolean[] isGameSave = {false, false, false};

    static int GameMONTH[] = new int[3];
    static int GameDATE[] = new int[3];
    static int GameHOUR[] = new int[3];
    static int GameMINUTE[] = new int[3];

    /**
     * Summary for each slot (map, hero count, levels) shown without loading the full save.
     */
    static int[] LabelSelGate = new int[3];
    static int[] LabelHeroNum = new int[3];
    static int[][] LabelHeroLv = new int[3][3];

    /**
     * The record layout is a fixed sequence and loadGame must read it in the same order and sizes.
     * The first ten ints are month, day, hour, minute, gate, map, hero count and three levels, the
     * only part isGameSave reads. Map flags, position, money, the per-hero blocks, bag counts and
     * story data follow.
     */
    public static void saveGame(int ID) {
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        byte[] data = null;

        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            Date currentTime = new Date();//得到当前系统时间
            Calendar now = Calendar.getInstance();
            now.setTime(currentTime);
            GameMONTH[ID] = now.get(Calendar.MONTH) + 1;
            GameDATE[ID] = now.get(Calendar.DATE);
            // HOUR runs 0 to 11, and AM_PM adds 12 in the afternoon, giving a 0–23 hour.
            GameHOUR[ID] = now.get(Calendar.HOUR) + now.get(Calendar.AM_PM) * 12;
            GameMINUTE[ID] = now.get(Calendar.MINUTE);
            dos.writeInt(GameMONTH[ID]);
            dos.writeInt(GameDATE[ID]);

            dos.writeInt(GameHOUR[ID]);
            dos.writeInt(GameMINUTE[ID]);
            LabelSelGate[ID] = Game.selectMap;
            LabelHeroNum[ID] = Game.battle.getHeroNum();
            LabelHeroLv[ID][0] = heroLevel[0];
            LabelHeroLv[ID][1] = heroLevel[1];
            LabelHeroLv[ID][2] = heroLevel[2];

            dos.writeInt(Variable.gate);
            dos.writeInt(Game.selectMap);
            dos.writeInt(Game.battle.getHeroNum());
            dos.writeInt(heroLevel[0]);
            dos.writeInt(heroLevel[1]);
            dos.writeInt(heroLevel[2]);

            for (int i = 0; i < Game.Maplive.length; i++) {
                dos.writeByte(Game.Maplive[i]);
            }

            dos.writeInt(Variable.act[Variable.HeroPoint].Xpos);
            dos.writeInt(Variable.act[Variable.HeroPoint].Ypos);
            dos.writeInt(Variable.act[Variable.HeroPoint].ActorState);

            dos.writeInt(Money);
            for (int i = 0; i < 3; i++) {

                dos.writeInt(heroHP[i]);
                dos.writeInt(heroMP[i]);
                dos.writeInt(heroEX[i]);
                dos.writeInt(HP_CUP[i]);
                dos.writeInt(mpCup[i]);

                // Each bonus and equipment value is written three times in a row, and loadGame
                // reads three times per entry to stay aligned.
                for (int j = 0; j < heroBonus[i].length; j++) {
                    dos.writeInt(heroBonus[i][j]);
                    dos.writeInt(heroBonus[i][j]);
                    dos.writeInt(heroBonus[i][j]);
                }
                for (int j = 0; j < heroEquip[i].length; j++) {
                    dos.writeInt(heroEquip[i][j]);
                    dos.writeInt(heroEquip[i][j]);
                    dos.writeInt(heroEquip[i][j]);
                }

                // Only the first art-of-war entry is stored, which matches the single column.
                dos.writeShort(heroArtOfWarID[i][0]);
                dos.writeByte(heroArtOfWarNum[i]);

                for (int j = 0; j < heroMagicID[i].length; j++) {
                    dos.writeShort(heroMagicID[i][j]);
                    dos.writeShort(heroMagicID[i][j]);
                    dos.writeShort(heroMagicID[i][j]);
                }
                // The outer loop runs over i = 0 to 2, so heroBag[i] writes one bag row per pass
                // and all three rows end up saved, 300 shorts each after tripling.
                for (int j = 0; j < heroBag[i].length; j++) {
                    dos.writeShort(heroBag[i][j]);
                    dos.writeShort(heroBag[i][j]);
                    dos.writeShort(heroBag[i][j]);
                }
                dos.writeByte(heroMagicNum[i]);
            }

            dos.writeShort(equipMax);
            dos.writeShort(resMax);
            dos.writeShort(stuffMax);

            for (int i = 0; i < StoryTF.length; i++) {
                dos.writeByte(StoryTF[i]);
            }
            for (int i = 0; i < TaskState.length; i++) {
                dos.writeByte(TaskState[i]);
            }
            dos.writeBoolean(Listgave[0]);
            dos.writeBoolean(Listgave[1]);
            dos.writeBoolean(Listgave[2]);
            dos.writeInt(Friend_A);
            dos.writeInt(Friend_B);

            // If anything above throws, data stays null; data.length then throws inside the record
            // step, that exception is caught, and no record is written.
            data = baos.toByteArray();
            baos.close();
            dos.close();

        } catch (Exception e) {
        }
        RecordStore rs = null;
        try {
            // One store per slot, named SaveName plus the slot number and created if missing; once
            // the record exists, record 1 is overwritten rather than a new one added.
            rs = RecordStore.openRecordStore(SaveName + ID, true);

            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
            rs = null;
        } catch (Exception e) {
        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception e) {
            }
        }

        // Shop state is saved separately, after the slot record.
        MessBuy.saveBuyDate();
    }

    /**
     * Reads only the header and summary fields. Opening with create true makes an empty store for
     * an unused slot, and the zero record count then returns false.
     */
    public static boolean isGameSave(int ID) {
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        byte[] data = null;

        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(SaveName + ID, true);
            if (rs.getNumRecords() > 0) {
                data = rs.getRecord(1);
                bais = new ByteArrayInputStream(data);
                dis = new DataInputStream(bais);
                GameMONTH[ID] = dis.readInt();
                GameDATE[ID] = dis.readInt();
                GameHOUR[ID] = dis.readInt();
                GameMINUTE[ID] = dis.readInt();
                // Skips the gate value, which only loadGame uses.
                dis.readInt();
                LabelSelGate[ID] = dis.readInt();
                LabelHeroNum[ID] = dis.readInt();
                LabelHeroLv[ID][0] = dis.readInt();
                LabelHeroLv[ID][1] = dis.readInt();
                LabelHeroLv[ID][2] = dis.readInt();

                isGameSave[ID] = true;
                bais.close();
                dis.close();
                rs.closeRecordStore();
                rs = null;
                return true;
            }
            rs.closeRecordStore();
            rs = null;
        } catch (Exception e) {
            System.out.println("isSave:" + e.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception e) {
            }
        }
        // Reached on an empty store or any read error, so the slot is marked unsaved.
        isGameSave[ID] = false;
        return false;
    }
    static boolean loadGame = false;

    /**
     * Loads shop state first, then reads the record in the order saveGame wrote it. If a read
     * throws partway, the fields read so far keep their new values and the method returns false.
     * On success it sets the loadGame flag for the caller.
     */
    public static boolean loadGame(int ID) {

        Game.Buy.loadBuyDate();
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        byte[] data = null;

        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(SaveName + ID, true);
            if (rs.getNumRecords() > 0) {
                data = rs.getRecord(1);
                bais = new ByteArrayInputStream(data);
                dis = new DataInputStream(bais);
                // The four date and time ints are skipped; only isGameSave uses them.
                dis.readInt();
                dis.readInt();
                dis.readInt();
                dis.readInt();

                Variable.gate = dis.readInt();

                Game.selectMap = dis.readInt();
                // The saved hero count goes to battle.setGoInHero rather than a field here.
                Game.battle.setGoInHero(dis.readInt());

                heroLevel[0] = dis.readInt();
                heroLevel[1] = dis.readInt();
                heroLevel[2] = dis.readInt();

                for (int i = 0; i < Game.Maplive.length; i++) {
                    Game.Maplive[i] = dis.readByte();
                }

                // The saved actor position and state go into heroX, heroY and heroState rather
                // than straight onto an actor.
                heroX = dis.readInt();
                heroY = dis.readInt();
                heroState = dis.readInt();

                Money = dis.readInt();
                for (int i = 0; i < 3; i++) {
                    heroHP[i] = dis.readInt();
                    heroMP[i] = dis.readInt();
                    heroEX[i] = dis.readInt();
                    HP_CUP[i] = dis.readInt();
                    mpCup[i] = dis.readInt();

                    // Three reads per entry match the tripled writes; only the last value read is
                    // kept.
                    for (int j = 0; j < heroBonus[i].length; j++) {
                        heroBonus[i][j] = dis.readInt();
                        heroBonus[i][j] = dis.readInt();
                        heroBonus[i][j] = dis.readInt();
                    }
                    for (int j = 0; j < heroEquip[i].length; j++) {
                        heroEquip[i][j] = dis.readInt();
                        heroEquip[i][j] = dis.readInt();
                        heroEquip[i][j] = dis.readInt();
                    }

                    heroArtOfWarID[i][0] = dis.readShort();
                    heroArtOfWarNum[i] = dis.readByte();

                    for (int j = 0; j < heroMagicID[i].length; j++) {
                        heroMagicID[i][j] = dis.readShort();
                        heroMagicID[i][j] = dis.readShort();
                        heroMagicID[i][j] = dis.readShort();
                    }
                    for (int j = 0; j < heroBag[i].length; j++) {
                        heroBag[i][j] = dis.readShort();
                        heroBag[i][j] = dis.readShort();
                        heroBag[i][j] = dis.readShort();
                    }

                    heroMagicNum[i] = dis.readByte();

                }
                // The bag counts come after the arrays, so the bag contents are already in place
                // when the counts decide which pairs are live.
                equipMax = dis.readShort();
                resMax = dis.readShort();
                stuffMax = dis.readShort();

                for (int i = 0; i < StoryTF.length; i++) {
                    StoryTF[i] = dis.readByte();
                }
                for (int i = 0; i < TaskState.length; i++) {
                    TaskState[i] = dis.readByte();
                }

                Listgave[0] = dis.readBoolean();
                Listgave[1] = dis.readBoolean();
                Listgave[2] = dis.readBoolean();
                Friend_A = dis.readInt();
                Friend_B = dis.readInt();

                // Set to tell the rest of the game that state came from a save.
                loadGame = true;
                bais.close();
                dis.close();
                rs.closeRecordStore();
                rs = null;
                return true;
            }
            rs.closeRecordStore();
            rs = null;
        } catch (Exception e) {
            System.out.println("save:" + e.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.closeRecordStore();
                }
            } catch (Exception e) {
            }
        }
        return false;
    }
}
