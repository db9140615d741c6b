/*
 * Covers two TimingRecord rules. rollOverStagesToNextDay moves stage times that fall before the
 * start on the same calendar day one day later. Records sort by total elapsed time alone.
 */
package com.obdabex.stopwatch.model;

import static org.junit.Assert.assertEquals;

import com.obdabex.stopwatch.ui.base.TimelineEvent;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimingRecordTest {

    @Test
    public void stagesBeforeTheStartRollOverToTheNextDay() {
        DateTime start = new DateTime(2026, 3, 14, 23, 50);
        TimingRecord record = new TimingRecord();
        record.setStartTime(start.getMillis());
        // withTime keeps the start's date, so 00:05 lands before the 23:50 start and 23:55 after
        // it.
        record.recordStage(TimelineEvent.CT_SCAN, start.withTime(0, 5, 0, 0).getMillis());
        record.recordStage(TimelineEvent.NEDDLE, start.withTime(23, 55, 0, 0).getMillis());
        record.setEndTime(start.withTime(1, 0, 0, 0).getMillis());

        record.rollOverStagesToNextDay();

        // 00:05 moved a day on is 15 minutes after 23:50; the needle stays 5 minutes after start
        // because it was already later.
        assertEquals(start.plusMinutes(15).getMillis(), record.getCtScanTime());
        assertEquals(TimeUnit.MINUTES.toMillis(15), record.getStageTimeMillis("timeInMillisCT"));
        assertEquals(TimeUnit.MINUTES.toMillis(5), record.getStageTimeMillis("timeInMillisNeddle"));
        assertEquals(start.plusMinutes(70).getMillis(), record.getEndTime());
        // An unrecorded stage keeps 0 and is not shifted.
        assertEquals(0, record.getBloodResultTime());
        assertEquals(start.getMillis(), record.getStartTime());
    }

    @Test
    public void recordsSortByTheirTotalTimeWhateverTheirTargets() {
        TimingRecord shorter = new TimingRecord();
        shorter.setTotalElapsed(TimeUnit.MINUTES.toMillis(10));
        shorter.setTargetMinutes(60);
        TimingRecord longer = new TimingRecord();
        longer.setTotalElapsed(TimeUnit.MINUTES.toMillis(20));
        longer.setTargetMinutes(0);
        List<TimingRecord> records = Arrays.asList(longer, shorter);

        Collections.sort(records);

        // The 10-minute record comes first although its target is 60 and the other's is 0.
        assertEquals(Arrays.asList(shorter, longer), records);
        assertEquals(-1, shorter.compareTo(longer));
        assertEquals(1, longer.compareTo(shorter));
    }
}
