/*
 * Runs RealmStopwatchRepository against the default Realm under Robolectric. save puts records
 * through saveSession and saveProcedure as the app does. store copies records with chosen ids
 * straight into Realm. Each test reads back through a repository query and compares start times,
 * totals or derived statistics. A record with id 0 is the session's copy and stays out of
 * procedure lists and statistics.
 */
package com.obdabex.stopwatch.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.model2.Measurement;
import com.obdabex.stopwatch.ui.award.AwardType;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmStopwatchRepositoryTest {
    private static final long MINUTE = 60_000;

    private RealmStopwatchRepository repository;

    @Before
    public void setUp() {
        repository = new RealmStopwatchRepository(Realm.getDefaultInstance());
    }

    @Test
    public void savingAProcedureMovesItsTimesByTheAddedMinutes() {
        TimingRecord record = new TimingRecord();
        record.setStartTime(1_000_000);
        record.recordStage(TimelineEvent.CT_SCAN, 1_060_000);
        record.setEndTime(1_600_000);
        record.setTargetMinutes(5);
        record.setDiagnosisValue(1);
        save(record);

        TimingRecord saved = repository.getCompletedProcedures().blockingFirst().get(0);
        // The 5-minute target is added as 300,000 ms: end 1,600,000 becomes 1,900,000 and CT
        // 1,060,000 becomes 1,360,000, while the start stays put.
        assertEquals(1_900_000, saved.getEndTime());
        assertEquals(1_360_000, saved.getCtScanTime());
        // The CT stage time counts from the unchanged start: 60,000 + 300,000 = 360,000, and the
        // total is 1,900,000 - 1,000,000 = 900,000.
        assertEquals(360_000, saved.getStageTimeMillis("timeInMillisCT"));
        assertEquals(900_000, saved.getTotalElapsed());
        assertTrue(saved.getProcedureId().endsWith("_android"));
    }

    @Test
    public void aDiscardedProcedureIsExportedButNotListedAsCompleted() {
        save(flowRecord(100, 0));
        save(flowRecord(200, 3));

        // Newest id first; the session's own copy of the record (id 0) is no procedure.
        assertEquals(Arrays.asList(200L, 100L), starts(repository.getAllProcedures().blockingFirst()));
        // Only diagnosis 0 counts as completed here; the diagnosis 3 record starting at 200 is
        // only in the full list.
        assertEquals(Arrays.asList(100L), starts(repository.getCompletedProcedures().blockingFirst()));
    }

    @Test
    public void completedListHoldsDiagnosesZeroAndOneNewestFirst() {
        store(record(0, 1, 500, 0), record(1, 0, 100, 0), record(2, 1, 300, 0), record(3, 2, 400, 0),
                record(4, 3, 600, 0), record(5, 1, 200, 0));

        // Ids 1, 2 and 5 qualify and come back by start time descending (300, 200, 100), not by
        // id. Id 0 is left out despite diagnosis 1, and ids 3 and 4 have diagnoses 2 and 3.
        assertEquals(Arrays.asList(300L, 200L, 100L), starts(repository.getCompletedProcedures().blockingFirst()));
    }

    @Test
    public void unuploadedProceduresNeedAHospitalCodeAndAProcedureIdUntilMarkedUploaded() {
        TimingRecord pending = coded(record(1, 0, 100, 0), "H1", "P1");
        TimingRecord noCode = coded(record(2, 0, 200, 0), "", "P2");
        TimingRecord noId = coded(record(3, 0, 300, 0), "H1", null);
        TimingRecord uploaded = coded(record(4, 0, 400, 0), "H1", "P4");
        uploaded.setUploaded(true);
        TimingRecord other = coded(record(5, 1, 500, 0), "H1", "P5");
        store(pending, noCode, noId, uploaded, other);

        // Only pending and other pass. noCode has an empty hospital code, noId has no procedure id
        // and uploaded is flagged; diagnosis 1 does not exclude other.
        assertEquals(Arrays.asList(100L, 500L), starts(repository.getUnuploadedProcedures().blockingFirst()));
        repository.markUploaded(Arrays.asList("P1")).blockingFirst();
        assertEquals(Arrays.asList(500L), starts(repository.getUnuploadedProcedures().blockingFirst()));
    }

    @Test
    public void summaryGivesTheLongestTotalAndTheAverageOfAStageThatWasReached() {
        repository.getSummary("timeInMillisCT", TimelineEvent.CT_SCAN).test().assertError(NullPointerException.class);

        // Only ids 1, 2 and 3 are counted; id 0 and the diagnosis 2 record at id 4 are not,
        // although they hold the largest totals and CT times.
        store(stage(record(0, 1, 0, 90 * MINUTE), 50 * MINUTE), stage(record(1, 0, 0, 10 * MINUTE), MINUTE),
                stage(record(2, 1, 0, 30 * MINUTE), 3 * MINUTE), record(3, 1, 0, 20 * MINUTE),
                stage(record(4, 2, 0, 80 * MINUTE), 8 * MINUTE));

        Measurement summary = repository.getSummary("timeInMillisCT", TimelineEvent.CT_SCAN).blockingFirst();
        assertEquals(30 * MINUTE, summary.getTimestamp());
        // The CT average covers ids 1 and 2 only: (1 + 3) / 2 = 2 minutes. Id 3 never reached CT,
        // and counting it as 0 would give 4/3.
        assertEquals(2 * MINUTE, summary.getValue(), 0);
    }

    @Test
    public void stageAveragesCoverTheLastThirtyProceduresThatReachedTheStage() {
        List<TimingRecord> records = new ArrayList<>();
        // Id 0 and the diagnosis 3 record at id 35 carry 500 and 900 minutes, which would pull the
        // average far above 20 if counted.
        records.add(stage(record(0, 1, 0, 0), 500 * MINUTE));
        for (int id = 1; id <= 34; id++) {
            // Id 5 gets its CT at its own start, a CT time of 0, which counts as not reached.
            records.add(stage(record(id, 1, 0, 0), id == 5 ? 0 : id * MINUTE));
        }
        records.add(stage(record(35, 3, 0, 0), 900 * MINUTE));
        // The thirty newest are ids 5 to 34, taken before the CT filter; filtering first would
        // take in id 4 and give 584 minutes over 30.
        store(records.toArray(new TimingRecord[0]));

        // Ids 5 to 34, less id 5, which has no CT time: 580 minutes over 29.
        assertEquals("0:20:00", repository.getProcedureStats().blockingFirst().getAverageCtTime());
    }

    @Test
    public void statisticsCountDiagnosesAndTreatedStrokesAndGiveTheSpreadOfTotals() {
        TimingRecord needle = record(2, 1, 0, 20 * MINUTE);
        needle.recordStage(TimelineEvent.NEDDLE, MINUTE);
        TimingRecord groin = record(3, 1, 0, 30 * MINUTE);
        groin.recordStage(TimelineEvent.GROIN, MINUTE);
        TimingRecord session = record(0, 1, 0, 50 * MINUTE);
        session.recordStage(TimelineEvent.NEDDLE, MINUTE);
        store(session, record(1, 0, 0, 10 * MINUTE), needle, groin, record(4, 1, 0, 40 * MINUTE),
                record(5, 2, 0, 90 * MINUTE));

        // The spread covers totals of 10, 20, 30 and 40 minutes, with diagnosis 2's 90 left out.
        // The mean is 25, and the squared deviations sum to 500, which divided by the count 4
        // gives 125. Its root, 11.18 minutes, prints as 0:11:10 with the fraction of a second
        // dropped.
        TimingStatistics stats = repository.getProcedureStats().blockingFirst();
        assertEquals(1, stats.getDiagnosisValueZeroCount());
        assertEquals(3, stats.getDiagnosisValueOneCount());
        // Treated counts the needle record at id 2 and the groin record at id 3, not the session
        // copy's needle.
        assertEquals(2, (int) stats.getTreatedCount());
        // Totals of 10, 20, 30 and 40 minutes: the square root of 125 square minutes.
        assertEquals("0:11:10", stats.getFormattedStandardDeviation());
    }

    @Test
    public void theLastScreensSessionIsReadBackAndReplaced() {
        repository.saveSession(new TimerRecord("WatchActivity", flowRecord(1_000, 3))).blockingAwait();
        TimerRecord session = repository.getCurrentSession().blockingFirst();
        assertEquals("WatchActivity", session.getLabel());
        assertEquals(1_000, session.getTimer().getStartTime());

        // A second save replaces the first: the label changes and a null timer reads back as null.
        repository.saveSession(new TimerRecord("HistoryActivity", null)).blockingAwait();
        session = repository.getCurrentSession().blockingFirst();
        assertEquals("HistoryActivity", session.getLabel());
        assertNull(session.getTimer());
    }

    @Test
    public void resettingBadgesClearsOnlyTheBeatTargetBadge() {
        TimingRecord beat = record(1, 0, 100, 0);
        beat.setBadge(AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue());
        TimingRecord firstRun = record(2, 0, 200, 0);
        firstRun.setBadge(AwardType.TYPE_BADGE_FIRST_RUN.getValue());
        store(beat, firstRun);

        repository.resetBadges().blockingAwait();

        List<TimingRecord> all = repository.getAllProcedures().blockingFirst();
        // getAllProcedures lists the highest id first, so index 0 is the first-run record at id 2
        // and index 1 the reset one.
        assertEquals(AwardType.TYPE_BADGE_FIRST_RUN.getValue(), all.get(0).getBadge());
        assertEquals(AwardType.TYPE_LEVEL_NONE.getValue(), all.get(1).getBadge());
    }

    /** Saves the record the way the confirmation screens do: as the session first, then as a procedure. */
    private void save(TimingRecord record) {
        repository.saveSession(new TimerRecord("QuestionsConfirmationActivity", record)).blockingAwait();
        repository.saveProcedure(record).blockingFirst();
    }

    private static TimingRecord flowRecord(long start, int diagnosis) {
        TimingRecord record = new TimingRecord();
        record.setStartTime(start);
        record.setDiagnosisValue(diagnosis);
        return record;
    }

    private static TimingRecord record(long id, int diagnosis, long start, long total) {
        TimingRecord record = flowRecord(start, diagnosis);
        record.setId(id);
        record.setTotalElapsed(total);
        return record;
    }

    /**
     * ctTime is an offset from the record's start, so 0 puts the CT at the start instant.
     */
    private static TimingRecord stage(TimingRecord record, long ctTime) {
        record.recordStage(TimelineEvent.CT_SCAN, record.getStartTime() + ctTime);
        return record;
    }

    private static TimingRecord coded(TimingRecord record, String hospitalCode, String procedureId) {
        record.setHospitalCode(hospitalCode);
        record.realmSet$procedureId(procedureId); // the stored procedureId
        return record;
    }

    /**
     * Writes all records in one transaction with their ids as given; changes saveProcedure makes,
     * such as shifting times by the target minutes, do not apply.
     */
    private static void store(TimingRecord... records) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            for (TimingRecord record : records) {
                realm.copyToRealm(record);
            }
            realm.commitTransaction();
        }
    }

    private static List<Long> starts(List<TimingRecord> records) {
        List<Long> starts = new ArrayList<>();
        for (TimingRecord record : records) {
            starts.add(record.getStartTime());
        }
        return starts;
    }
}
