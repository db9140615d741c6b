/*
 * Tests the target time picker, whose hours and minutes wheels are stored as one total in minutes
 * when the user goes back. The first test walks the watch, settings and target screens and passes
 * each result back by hand with receiveResult. It then checks the watch text, the stored target,
 * the reset badge and an analytics log entry. Io work is routed to the trampoline scheduler so
 * stores and reads finish inline, and the plugins are reset after each test.
 */
package com.obdabex.stopwatch.ui.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.award.AwardType;
import com.obdabex.stopwatch.ui.watch.WatchActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TargetTimeActivityTest {

    @Before
    public void runBackgroundWorkInline() {
        // With io inline, settings writes finish before the next line reads them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /** Turns a picker's wheel as the user would: the value changes and its listener is told. */
    private static void turn(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void aNewTargetIsStoredResetsTheBeatTargetBadgeAndShowsOnTheWatch() {
        TimingRecord beaten = new TimingRecord();
        // A record with id 1 carrying the beat-target badge, written straight into Realm, so the
        // test can see the new target clear it.
        beaten.setId(1);
        beaten.setBadge(AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.copyToRealm(beaten);
            realm.commitTransaction();
        }
        WatchActivity watch = Robolectric.setupActivity(WatchActivity.class);
        watch.findViewById(R.id.settings_button).performClick();
        Intent toSettings = shadowOf(watch).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.target_time_button).performClick();
        Intent toTarget = shadowOf(settings).getNextStartedActivityForResult().intent;
        TargetTimeActivity target = Robolectric.buildActivity(TargetTimeActivity.class, toTarget).setup().get();
        // Lets the screen load the stored target into its wheels.
        shadowOf(getMainLooper()).idle();

        NumberPicker hours = target.findViewById(R.id.hours);
        NumberPicker minutes = target.findViewById(R.id.minutes);
        // The wheels open at 1 h 0 min.
        assertEquals(1, hours.getValue());
        assertEquals(0, minutes.getValue());
        turn(minutes, 30);
        // Going back stores the picked value and finishes the screen.
        target.onBackPressed();
        shadowOf(getMainLooper()).idle();

        assertTrue(target.isFinishing());
        // Robolectric does not pass results between activities built separately, so each result is
        // delivered by hand in order: target to settings, then settings to watch.
        shadowOf(settings).receiveResult(toTarget, shadowOf(target).getResultCode(), null);
        settings.onBackPressed();
        shadowOf(watch).receiveResult(toSettings, shadowOf(settings).getResultCode(), null);
        shadowOf(getMainLooper()).idle();

        assertEquals("Target: 1 h 30 min", ((TextView) watch.findViewById(R.id.target_time_text)).getText().toString());
        // 1 h 30 min is stored as 60 + 30 = 90 minutes.
        assertEquals(90, (int) MyApplication.getInstance().getSettings().getTargetTime().blockingFirst());
        try (Realm realm = Realm.getDefaultInstance()) {
            // The record's badge is back to the no-level value.
            assertEquals(AwardType.TYPE_LEVEL_NONE.getValue(), realm.where(TimingRecord.class).greaterThan("id", 0).findFirst().getBadge());
        }
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("Change target time")));
    }

    @Test
    public void theTargetCannotBeTurnedDownToZero() {
        TargetTimeActivity target = Robolectric.setupActivity(TargetTimeActivity.class);
        shadowOf(getMainLooper()).idle();
        NumberPicker hours = target.findViewById(R.id.hours);
        NumberPicker minutes = target.findViewById(R.id.minutes);

        // From 1:00, setting hours to 0 would give 0:00, so the minutes are raised to 1; turning
        // the minutes to 0 again leaves them at 1.
        turn(hours, 0);
        assertEquals(1, minutes.getValue());
        turn(minutes, 0);
        assertEquals(1, minutes.getValue());

        target.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // The lowest target that can be stored is therefore 1 minute.
        assertEquals(1, (int) MyApplication.getInstance().getSettings().getTargetTime().blockingFirst());
    }
}
