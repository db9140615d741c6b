/*
 * Drives WatchActivity and its resume and discard screens under Robolectric, against a
 * RealmStopwatchRepository on the default Realm and the app's settings. Because that work finishes
 * later, the tests sleep and run the main looper until results land. The first test covers the
 * navigation buttons, starting the watch, recording stages from the bottom sheet, and the watch
 * surviving an activity restart. The second covers stopping, then resuming or discarding. The
 * third checks that each screen of the flow is stored as the current session's label.
 */
package com.obdabex.stopwatch.ui.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.doortime.DoorTimeActivity;
import com.obdabex.stopwatch.ui.history.HistoryActivity;
import com.obdabex.stopwatch.ui.questions.QuestionsActivity;
import com.obdabex.stopwatch.ui.questions.QuestionsConfirmationActivity;
import com.obdabex.stopwatch.ui.retrospective.RetrospectiveActivity;
import com.obdabex.stopwatch.ui.settings.SettingsActivity;
import com.obdabex.stopwatch.ui.views.ProgressBarView;
import com.obdabex.stopwatch.ui.views.WatchView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WatchActivityTest {

    @Test
    public void playStartsTheTimerAndTheSheetRecordsEachStageOnce() throws Exception {
        // setup() takes the activity through creation to resumed and visible, so its views are
        // laid out.
        ActivityController<WatchActivity> controller = Robolectric.buildActivity(WatchActivity.class).setup();
        WatchActivity watch = controller.get();
        settle();
        // The default target of one hour is written with both hours and minutes.
        assertEquals("Target: 1 h 0 min", text(watch, R.id.target_time_text));
        // Robolectric records started intents without launching them, so assertOpens only reads
        // the next recorded intent.
        assertOpens(watch, R.id.button_graph, HistoryActivity.class);
        assertOpens(watch, R.id.button_form, RetrospectiveActivity.class);
        assertOpens(watch, R.id.settings_button, SettingsActivity.class);

        watch.findViewById(R.id.button_play).performClick();
        WatchView watchView = watch.findViewById(R.id.watch);
        // Play takes effect only after background work, so the test polls until the watch runs.
        settleUntil(watchView::isRunning);
        assertTrue(MyApplication.getInstance().getSettings().isWatchStarted().blockingFirst());
        // A maximum of 3600 is the one-hour target counted in seconds.
        assertEquals(3600, ((ProgressBarView) watch.findViewById(R.id.progressBar)).getMax());

        BottomSheetBehavior sheet = BottomSheetBehavior.from(watch.findViewById(R.id.sheet));
        watch.findViewById(R.id.toggle_icon).performClick();
        // Settling lets the sheet reach its new state before it is read.
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // The open sheet lifts the watch, its counter still below the target line.
        int[] counter = new int[2];
        int[] target = new int[2];
        watch.findViewById(R.id.counter).getLocationInWindow(counter);
        watch.findViewById(R.id.target_time_text).getLocationInWindow(target);
        assertTrue(watch.findViewById(R.id.watch_wrapper).getTranslationY() < 0);
        // Lifted or not, the counter's top must not reach above the bottom of the target text.
        assertTrue(counter[1] >= target[1] + watch.findViewById(R.id.target_time_text).getHeight());
        View ctScan = watch.findViewById(R.id.ct_scan_button);
        View recanalisation = watch.findViewById(R.id.recanalization_button);
        // Recanalisation stays disabled until the groin stage is recorded a few lines below.
        assertFalse(recanalisation.isEnabled());
        ctScan.performClick();
        assertTrue(ctScan.isSelected());
        // A recorded stage becomes selected and unclickable, which is what keeps it from being
        // recorded twice.
        assertFalse(ctScan.isClickable());
        watch.findViewById(R.id.groin_button).performClick();
        assertTrue(recanalisation.isEnabled());
        watch.findViewById(R.id.toggle_icon).performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        controller.pause().stop();
        // A full stop and restart must leave the watch running, and the stages recorded so far
        // must be in the stored session.
        controller.restart().start().resume();
        settle();
        assertTrue(watchView.isRunning());
        TimingRecord stored = new RealmStopwatchRepository(Realm.getDefaultInstance()).getCurrentSession().blockingFirst().getTimer();
        assertTrue(stored.getCtScanTime() > 0 && stored.getGroinTime() > 0);
        // The needle was never tapped, so its time stays 0.
        assertEquals(0, stored.getNeedleTime());

        watch.showTargetMinutes(45);
        // With zero hours the hour part is left out: 45 gives "Target: 45 min", while 60 gave
        // "Target: 1 h 0 min".
        assertEquals("Target: 45 min", text(watch, R.id.target_time_text));
    }

    @Test
    public void stoppingOpensTheResumeScreenWhichResumesOrDiscards() throws Exception {
        ActivityController<WatchActivity> controller = Robolectric.buildActivity(WatchActivity.class).setup();
        WatchActivity watch = controller.get();
        settle();
        watch.findViewById(R.id.button_play).performClick();
        WatchView watchView = watch.findViewById(R.id.watch);
        settleUntil(watchView::isRunning);
        // A second play tap stops the watch and starts the resume screen for a result, with the
        // stopped record as an extra.
        watch.findViewById(R.id.button_play).performClick();
        Intent resumeIntent = shadowOf(watch).getNextStartedActivityForResult().intent;
        TimingRecord stopped = resumeIntent.getParcelableExtra(TimingRecord.EXTRA_RECORD);
        assertTrue(stopped.getEndTime() >= stopped.getStartTime());

        // The resume screen is built by hand from the recorded intent, because Robolectric does
        // not launch it.
        WatchResumeActivity resume = Robolectric.buildActivity(WatchResumeActivity.class, resumeIntent).setup().get();
        assertEquals(stopped.getFormattedStageSpan(), text(resume, R.id.counter));
        resume.findViewById(R.id.button_play).performClick();
        assertTrue(resume.isFinishing());
        controller.pause();
        // The canceled result is delivered between pause and resume; the assertion below shows
        // that the watch then runs again.
        shadowOf(watch).receiveResult(resumeIntent, Activity.RESULT_CANCELED, null);
        controller.resume();
        settle();
        assertTrue(watchView.isRunning());

        resume = Robolectric.buildActivity(WatchResumeActivity.class, resumeIntent).setup().get();
        resume.findViewById(R.id.button_discard).performClick();
        // Discard asks for confirmation on a screen started for a result, built here from its
        // intent the same way.
        Intent discardIntent = shadowOf(resume).getNextStartedActivityForResult().intent;
        WatchDiscardConfirmationActivity discard = Robolectric.buildActivity(WatchDiscardConfirmationActivity.class, discardIntent).setup().get();
        discard.findViewById(R.id.ok_button).performClick();
        // OK finishes the confirmation screen only after its repository work, so the test polls
        // for that.
        settleUntil(discard::isFinishing);
        Intent reset = shadowOf(discard).getNextStartedActivity();
        assertTrue(reset.getBooleanExtra("RESET_WATCH", false));
        RealmStopwatchRepository repository = new RealmStopwatchRepository(Realm.getDefaultInstance());
        // The first stored procedure has diagnosis value 3, and no procedure counts as completed.
        assertEquals(3, repository.getAllProcedures().blockingFirst().get(0).getDiagnosisValue());
        assertTrue(repository.getCompletedProcedures().blockingFirst().isEmpty());

        // A fresh watch started from the reset intent must clear the started flag and not run.
        WatchActivity newWatch = Robolectric.buildActivity(WatchActivity.class, reset).setup().get();
        settleUntil(() -> !MyApplication.getInstance().getSettings().isWatchStarted().blockingFirst());
        // One more settle after the flag flips lets the remaining main-thread work reach the watch
        // view.
        settle();
        assertFalse(MyApplication.getInstance().getSettings().isWatchStarted().blockingFirst());
        assertFalse(((WatchView) newWatch.findViewById(R.id.watch)).isRunning());
    }

    @Test
    public void everyScreenOfTheFlowIsSavedAsTheLastOne() throws Exception {
        TimingRecord record = new TimingRecord();
        record.setStartTime(1_000_000);
        record.setEndTime(1_600_000);
        RealmStopwatchRepository repository = new RealmStopwatchRepository(Realm.getDefaultInstance());
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Each screen of the flow is built through its own intent factory, all carrying the same
        // record where they take one.
        Intent[] screens = {
                new Intent(context, WatchActivity.class),
                WatchResumeActivity.newIntent(context, record),
                WatchDiscardConfirmationActivity.newIntent(context, record),
                DoorTimeActivity.newIntent(context, record),
                QuestionsActivity.createIntent(context, record),
                QuestionsConfirmationActivity.createIntent(context, record, 0)};
        for (Intent screen : screens) {
            // The activity class is looked up from the intent's component, so one loop builds
            // every screen type.
            Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup();
            String name = screen.getComponent().getShortClassName();
            // The stored label is the last part of the screen's class name; WatchActivity's short
            // name ends with ".WatchActivity".
            settleUntil(() -> name.endsWith("." + repository.getCurrentSession().blockingFirst().getLabel()));
        }
        // After the last screen, the session's timer holds the record's 1_000_000 start time.
        assertEquals(1_000_000, repository.getCurrentSession().blockingFirst().getTimer().getStartTime());
    }

    private static void assertOpens(Activity activity, int buttonId, Class<?> screen) {
        activity.findViewById(buttonId).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main thread's work until the condition holds (at most about five seconds). */
    static void settleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give about five seconds. Sleeping lets background work move on,
        // idling runs what it posted to the main thread, and the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the repository's background work finish and the main thread run its results. */
    static void settle() throws InterruptedException {
        // Ten fixed rounds give about 200 ms, with no condition to end early.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
