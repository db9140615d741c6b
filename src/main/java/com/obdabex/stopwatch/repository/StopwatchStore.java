package com.obdabex.stopwatch.repository;

import com.obdabex.stopwatch.model.api.LookupItem;

import io.b.b_2;
import io.b.l;

/**
 * Storage contract for stopwatch state: the watch start time, the target time and the saved Resq
 * item.
 */
public interface StopwatchStore {

    l<Long> getWatchStartDate();
    b_2 clearWatchStartDate();
    l<Boolean> isWatchStarted();

    l<Integer> getTargetTime();
    l<Boolean> setTargetTime(int time);

    void saveResq(LookupItem item);
    LookupItem getResq();
}
