package com.obdabex.stopwatch.repository;

import com.obdabex.stopwatch.model2.Measurement;
import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import io.b.b_2;
import io.b.l;

import java.util.List;

/**
 * Local store for procedure timings, statistics and the running session. RealmStopwatchRepository
 * implements it, with most methods opening their own Realm per call.
 */
public interface StopwatchRepository {

    l<List<TimingRecord>> getAllProcedures();

    l<List<TimingRecord>> getCompletedProcedures();

    l<List<TimingRecord>> getUnuploadedProcedures();

    l saveProcedure(TimingRecord record);

    l updateProcedure(TimingRecord record);

    l markUploaded(List<String> uniqueIds);

    l<Measurement> getSummary(String eventName, TimelineEvent event);

    l<TimingStatistics> getProcedureStats();

    l<TimerRecord> getCurrentSession();

    b_2 saveSession(TimerRecord session);

    b_2 resetBadges();
}
