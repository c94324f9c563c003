/*
 * Lists player ranks, each pairing a numeric level with a title id; the levels have gaps (11 then
 * 18, 34 then 69), so a rank's level cannot be used as its ordinal.
 */
package com.ralratro.content;

/**
 * The player rights
 */

public enum PlayerRank {

    MOD(1, 680),
    ADMIN(2, 681),
    OWNER(3, 682),
    DEVELOPER(4, 683),
    DONATOR(5, 684),
    SUPER_DONATOR(6, 685),
    EXTREME_DONATOR(7, 686),
    SPONSOR_DONATOR(8, 687),
    EXECUTIVE_DONATOR(9, 688),
    DIVINE_DONATOR(10, 1251),
    SUPPORT(11, 689),
    YOUTUBER(18, 690),
    VETERAN(19, 1253),
    IRONMAN(33, 711),
    HARDCORE_IRONMAN(34, 710),
    JINX(69, 1405);

    public final int level, titleId;

    PlayerRank(int level, int titleId) {
        this.level = level;
        this.titleId = titleId;
    }

}
