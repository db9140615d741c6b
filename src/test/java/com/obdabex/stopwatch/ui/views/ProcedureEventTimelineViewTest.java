/*
 * Feeds ProcedureEventTimelineView a record with a CT scan 600 s and a needle 1500 s after the
 * start. It checks that the later stage fills the first item, that the dash line between the two
 * filled items shows, and that the unused third item is hidden. It then binds one item directly
 * with no stage.
 */
package com.obdabex.stopwatch.ui.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcedureEventTimelineViewTest {

    @Test
    public void showsRecordedStagesLatestFirst() {
        TimingRecord record = new TimingRecord();
        record.setStartTime(1_000_000L);
        record.recordStage(TimelineEvent.CT_SCAN, 1_600_000L);
        record.recordStage(TimelineEvent.NEDDLE, 2_500_000L);
        ProcedureEventTimelineView timeline = new ProcedureEventTimelineView(RuntimeEnvironment.getApplication());

        timeline.setupParams(record);

        View first = timeline.findViewById(R.id.first_item);
        View second = timeline.findViewById(R.id.second_item);
        assertEquals("Door to needle", ((TextView) first.findViewById(R.id.title_event)).getText().toString());
        // The needle time is 2_500_000 − 1_000_000 = 1_500_000 ms after the start, shown as
        // 0:25:00.
        assertEquals("0:25:00", ((TextView) first.findViewById(R.id.time_event)).getText().toString());
        assertEquals("Door to CT scan", ((TextView) second.findViewById(R.id.title_event)).getText().toString());
        // With two stages, the dash line after the first item is shown and the third item takes no
        // space.
        assertEquals(View.VISIBLE, timeline.findViewById(R.id.dash_line_first).getVisibility());
        assertEquals(View.GONE, timeline.findViewById(R.id.third_item).getVisibility());

        // An item given no stage shows its time with no icon and no title.
        ProcedureEventTimelineItemView item = (ProcedureEventTimelineItemView) first;
        item.bindEvent("0:05:00", null);
        assertEquals("0:05:00", ((TextView) item.findViewById(R.id.time_event)).getText().toString());
        // A null stage leaves the title as an empty string rather than failing.
        assertEquals("", ((TextView) item.findViewById(R.id.title_event)).getText().toString());
    }
}
