/*
 * Shows up to five stage times from a timing record as a timeline of item views joined by dash
 * lines. setupParams hides the whole view when the record has no stage time. Otherwise it reads
 * five keyed stage times, orders them latest first, and showEvents fills the slots in that order.
 * Before each fill, hideAll clears every slot, so a repeated call leaves no stale items. Each slot
 * after the first also reveals the dash line just before it, so lines appear only between shown
 * items.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProcedureEventTimelineView extends FrameLayout {

    /**
     * Slots are filled from first to fifth in descending time order; dash line n is revealed
     * together with item n+1.
     */
    private ProcedureEventTimelineItemView firstItem;
    private ProcedureEventTimelineItemView secondItem;
    private ProcedureEventTimelineItemView thirdItem;
    private ProcedureEventTimelineItemView fourthItem;
    private ProcedureEventTimelineItemView fifthItem;
    private View firstDashLine;
    private View secondDashLine;
    private View thirdDashLine;
    private View fourthDashLine;

    public ProcedureEventTimelineView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ProcedureEventTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ProcedureEventTimelineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    /**
     * All three constructors call this, so the item and line fields are set before any public
     * method runs; with attachToRoot true the inflated children are added to this view.
     */
    private View inflateLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_procedure_event_timeline, this, true);

        firstItem = view.findViewById(R.id.first_item);
        secondItem = view.findViewById(R.id.second_item);
        thirdItem = view.findViewById(R.id.third_item);
        fourthItem = view.findViewById(R.id.fourth_item);
        fifthItem = view.findViewById(R.id.fifth_item);

        firstDashLine = view.findViewById(R.id.dash_line_first);
        secondDashLine = view.findViewById(R.id.dash_line_second);
        thirdDashLine = view.findViewById(R.id.dash_line_third);
        fourthDashLine = view.findViewById(R.id.dash_line_fourth);

        return view;
    }

    public void setupParams(TimingRecord timingRecord) {
        if (timingRecord.hasAnyStageTime()) {
            setVisibility(VISIBLE);
            List<TimelineEntry> entries = buildEntries(timingRecord);
            // Sorting ascending and then reversing gives descending order, and also flips the
            // order of equal times. Example: CT 500, Groin 900, others 0 becomes Groin, CT, then
            // the three zeros.
            Collections.sort(entries, (o1, o2) -> Long.compare(o1.getTimeMillis(), o2.getTimeMillis()));
            Collections.reverse(entries);
            showEvents(entries, timingRecord);
        } else {
            setVisibility(GONE);
        }
    }

    private void showEvents(List<TimelineEntry> entries, TimingRecord timingRecord) {
        hideAll();
        for (int i = 0; i < entries.size(); i++) {
            String key = entries.get(i).getKey();
            long time = entries.get(i).getTimeMillis();
            // A skipped entry leaves its slot hidden; zero times sort after any positive time, so
            // in the example above only the last three slots stay empty.
            if (key == null || key.isEmpty() || time == 0) continue;
            // The same key string is used to fetch the stage event that the item view binds.
            TimelineEvent event = timingRecord.getStageByKey(key);
            String stageTime = timingRecord.getFormattedStageTime(event);
            // The slot follows the entry's sorted position; buildEntries makes exactly five
            // entries, so i never passes 4.
            switch (i) {
                case 0:
                    showItem(firstItem, null, stageTime, event);
                    break;
                case 1:
                    showItem(secondItem, firstDashLine, stageTime, event);
                    break;
                case 2:
                    showItem(thirdItem, secondDashLine, stageTime, event);
                    break;
                case 3:
                    showItem(fourthItem, thirdDashLine, stageTime, event);
                    break;
                case 4:
                    showItem(fifthItem, fourthDashLine, stageTime, event);
                    break;
            }
        }
    }

    private void hideAll() {
        firstItem.setVisibility(GONE);
        secondItem.setVisibility(GONE);
        thirdItem.setVisibility(GONE);
        fourthItem.setVisibility(GONE);
        fifthItem.setVisibility(GONE);

        firstDashLine.setVisibility(GONE);
        secondDashLine.setVisibility(GONE);
        thirdDashLine.setVisibility(GONE);
        fourthDashLine.setVisibility(GONE);
    }

    /**
     * The first slot passes a null dash line because nothing precedes it.
     */
    private void showItem(ProcedureEventTimelineItemView item, View dashLine, String stageTime, TimelineEvent event) {
        if (dashLine != null) dashLine.setVisibility(VISIBLE);
        item.setVisibility(VISIBLE);
        item.bindEvent(stageTime, event);
    }

    /**
     * These key spellings are passed to both getStageTimeMillis and getStageByKey, so they must
     * match what TimingRecord accepts; the order here matters only for ties.
     */
    private List<TimelineEntry> buildEntries(TimingRecord timingRecord) {
        List<TimelineEntry> entryList = new ArrayList<>();
        entryList.add(new TimelineEntry("timeInMillisCT", timingRecord.getStageTimeMillis("timeInMillisCT")));
        entryList.add(new TimelineEntry("timeInMillisRecanalisation", timingRecord.getStageTimeMillis("timeInMillisRecanalisation")));
        entryList.add(new TimelineEntry("timeInMillisBloodResult", timingRecord.getStageTimeMillis("timeInMillisBloodResult")));
        entryList.add(new TimelineEntry("timeInMillisGroin", timingRecord.getStageTimeMillis("timeInMillisGroin")));
        entryList.add(new TimelineEntry("timeInMillisNeddle", timingRecord.getStageTimeMillis("timeInMillisNeddle")));
        return entryList;
    }

    /**
     * Pairs a stage key with its time so the two stay together while sorting.
     */
    private class TimelineEntry {

        private final String key;
        private final long timeMillis;

        public TimelineEntry(String key, long timeMillis) {
            this.key = key;
            this.timeMillis = timeMillis;
        }

        public String getKey() {
            return key;
        }

        public long getTimeMillis() {
            return timeMillis;
        }

    }
}
