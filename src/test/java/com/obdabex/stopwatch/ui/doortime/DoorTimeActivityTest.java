/*
 * Drives the door-time screen over a record with 600,000 ms, or 10 minutes, already elapsed. The
 * plus and minus buttons change a count of added minutes, which is shown next to the old total and
 * the new one, and minus is disabled at zero. Submitting starts the questions screen for a result,
 * with the added minutes carried as the record's target minutes. The left icon finishes the screen
 * with result code 201 and the same record.
 */
package com.obdabex.stopwatch.ui.doortime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.ProcedureFormBaseBinding;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.questions.QuestionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoorTimeActivityTest {

    @Test
    public void minusAndPlusChangeTheAddedMinutesNeverBelowZero() throws Exception {
        TimingRecord record = new TimingRecord();
        record.setTotalElapsed(600_000);
        DoorTimeActivity screen = Robolectric.buildActivity(DoorTimeActivity.class,
                DoorTimeActivity.newIntent(RuntimeEnvironment.getApplication(), record)).setup().get();
        View minus = screen.findViewById(R.id.button_minus);
        View plus = screen.findViewById(R.id.button_plus);
        // binding is private, so it is read by reflection to reach valueText, the view that shows
        // the new total.
        java.lang.reflect.Field binding = DoorTimeActivity.class.getDeclaredField("binding");
        binding.setAccessible(true);
        TextView newTotal = ((ProcedureFormBaseBinding) binding.get(screen)).valueText;
        assertFalse(minus.isEnabled());
        assertEquals("0", text(screen, R.id.door_minutes));
        // 600,000 ms is shown as h:mm:ss, so 10 minutes reads 0:10:00.
        assertEquals("0:10:00", text(screen, R.id.total_time));

        plus.performClick();
        plus.performClick();
        assertTrue(minus.isEnabled());
        assertEquals("2", text(screen, R.id.door_minutes));
        // Two plus clicks give 10 + 2 = 12 minutes, shown as 0:12:00.
        assertEquals("0:12:00", newTotal.getText().toString());

        // Three minus clicks from 2 would go to -1; the count stops at 0 and minus is disabled
        // again.
        minus.performClick();
        minus.performClick();
        minus.performClick();
        assertFalse(minus.isEnabled());
        assertEquals("0", text(screen, R.id.door_minutes));
        assertEquals("0:10:00", newTotal.getText().toString());

        // One plus leaves 1 added minute, which the next intent carries as the target minutes.
        plus.performClick();
        screen.findViewById(R.id.submit_time).performClick();
        Intent questions = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(QuestionsActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(1, ((TimingRecord) questions.getParcelableExtra(TimingRecord.EXTRA_RECORD)).getTargetMinutes());

        // Back from this screen returns code 201 and keeps the added minute in the returned
        // record.
        screen.findViewById(R.id.left_icon).performClick();
        assertEquals(201, shadowOf(screen).getResultCode());
        assertEquals(1, ((TimingRecord) shadowOf(screen).getResultIntent().getParcelableExtra(TimingRecord.EXTRA_RECORD)).getTargetMinutes());
    }

    /**
     * Reads the current text of a TextView on the screen by its id.
     */
    private static String text(DoorTimeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
