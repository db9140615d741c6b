/*
 * Declares local storage for timing procedures and the saved stopwatch session. Every operation
 * returns an RxJava Observable or Completable, so callers choose the thread and receive results or
 * errors asynchronously.
 */
package com.obdabex.stopwatch.repository;

import com.obdabex.stopwatch.model2.Measurement;
import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface StopwatchRepository {

    Observable<List<TimingRecord>> getAllProcedures();

    Observable<List<TimingRecord>> getCompletedProcedures();

    Observable<List<TimingRecord>> getUnuploadedProcedures();

    /**
     * These raw Observables declare no element type, so callers receive emitted items as Object.
     */
    Observable saveProcedure(TimingRecord record);

    Observable updateProcedure(TimingRecord record);

    Observable markUploaded(List<String> uniqueIds);

    Observable<Measurement> getSummary(String eventName, TimelineEvent event);

    Observable<TimingStatistics> getProcedureStats();

    Observable<TimerRecord> getCurrentSession();

    Completable saveSession(TimerRecord session);

    Completable resetBadges();
}
