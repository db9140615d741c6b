/*
 * Names the steps of a treatment timeline, from START_TIME to END_TIME, as constants that carry no
 * data.
 */
package com.obdabex.stopwatch.ui.base;

public enum TimelineEvent {
    START_TIME,
    CT_SCAN,
    BLOOD_RESULT,
    NEDDLE,
    GROIN,
    RECANALIZATION,
    DIAGNOSIS,
    END_TIME
}
