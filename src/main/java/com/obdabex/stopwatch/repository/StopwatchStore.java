/*
 * Declares the persistence operations the stopwatch needs: the watch start time, the target time
 * and one saved LookupItem, returned as RxJava sources or plain values.
 */
package com.obdabex.stopwatch.repository;

import com.obdabex.stopwatch.model.api.LookupItem;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface StopwatchStore {

    Observable<Long> getWatchStartDate();
    Completable clearWatchStartDate();
    Observable<Boolean> isWatchStarted();

    Observable<Integer> getTargetTime();
    Observable<Boolean> setTargetTime(int time);

    void saveResq(LookupItem item);
    LookupItem getResq();
}
