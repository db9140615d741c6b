/*
 * Lists the award kinds; for the first five, the value is the row index into AwardDialog's
 * resource table.
 */
package com.obdabex.stopwatch.ui.award;

public enum AwardType {
    TYPE_BADGE_FIRST_RUN(0),
    TYPE_BADGE_BEAT_BEST_TIME(1),
    TYPE_LEVEL_GOLD(2),
    TYPE_LEVEL_PLATINUM(3),
    TYPE_LEVEL_DIAMOND(4),
    TYPE_LEVEL_NONE(-1);

    final int value;

    AwardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
