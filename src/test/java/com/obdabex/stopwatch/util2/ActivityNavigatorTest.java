/*
 * Checks that ActivityNavigator.launchWithBackStack restarts a saved screen on top of the screens
 * that lead to it. ShadowTaskStackBuilder routes the stack start through startActivities, so
 * Robolectric records each intent. An unresolved label, here a timer-flow screen with no timer,
 * starts nothing.
 */
package com.obdabex.stopwatch.util2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTaskStackBuilder.class)
public class ActivityNavigatorTest {

    /**
     * A bare Activity serves as the source context the stack is started from.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private List<String> stackFor(String label, TimingRecord timer) {
        ActivityNavigator.launchWithBackStack(activity, new TimerRecord(label, timer));
        List<String> names = new ArrayList<>();
        Intent next;
        // Every recorded intent is drained, so one call's stack cannot leak into the next call.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Each name is put at the front, reversing the draining order, so the list reads from
            // WatchActivity at the bottom upward. The regex keeps only the text after the last
            // dot.
            names.add(0, next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    @Test
    public void stacksTheSavedScreenOnTheScreensThatLeadToIt() {
        assertEquals(Arrays.asList("WatchActivity", "HistoryActivity"), stackFor("HistoryActivity", null));
        assertEquals(Arrays.asList("WatchActivity", "TargetTimeActivity"), stackFor("TargetTimeActivity", null));
        // Timer-flow screens get WatchResumeActivity between the watch and the saved screen.
        assertEquals(Arrays.asList("WatchActivity", "WatchResumeActivity", "WatchDiscardConfirmationActivity"),
                stackFor("WatchDiscardConfirmationActivity", new TimingRecord()));
        assertEquals(Arrays.asList("WatchActivity", "WatchResumeActivity", "DoorTimeActivity"),
                stackFor("DoorTimeActivity", new TimingRecord()));
        // A timer-flow screen saved without its timer can't be rebuilt: nothing opens.
        assertEquals(Collections.emptyList(), stackFor("QuestionsActivity", null));
    }
}
