/*
 * Rebuilds the app's screen stack from a saved TimerRecord whose label is the simple class name of
 * the screen last shown. WatchActivity is always first in a TaskStackBuilder and carries the
 * timing record when there is one. The label, compared ignoring case, chooses which intents
 * follow, and startActivities launches the whole stack at once so Back walks down through it. The
 * timer-flow screens are added only when the record has a timer.
 */
package com.obdabex.stopwatch.util2;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.doortime.DoorTimeActivity;
import com.obdabex.stopwatch.ui.history.HistoryActivity;
import com.obdabex.stopwatch.ui.questions.QuestionsActivity;
import com.obdabex.stopwatch.ui.questions.QuestionsConfirmationActivity;
import com.obdabex.stopwatch.ui.settings.TargetTimeActivity;
import com.obdabex.stopwatch.ui.watch.WatchActivity;
import com.obdabex.stopwatch.ui.watch.WatchDiscardConfirmationActivity;
import com.obdabex.stopwatch.ui.watch.WatchResumeActivity;

public class ActivityNavigator {
    /**
     * Example: label "QuestionsConfirmationActivity" gives Watch, WatchResume, DoorTime,
     * Questions, QuestionsConfirmation; label "DoorTimeActivity" stops after DoorTime; an
     * unrecognised label ends at Questions.
     */
    public static void launchWithBackStack(Context context, TimerRecord record) {
        final TimingRecord timer = record.getTimer();

        final Intent timerActivity = new Intent(context, WatchActivity.class);
        // Without a timer, Watch is started with no EXTRA_RECORD extra.
        if (timer != null)
            timerActivity.putExtra(TimingRecord.EXTRA_RECORD, timer);

        final Intent historyActivity = new Intent(context, HistoryActivity.class);
        final Intent settingsActivity = new Intent(context, TargetTimeActivity.class);

        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(timerActivity);

        // if it's History or Settings - just add it after main Watch
        // if it's Watch itself - just start Watch alone

        if (record.getLabel().equalsIgnoreCase(HistoryActivity.class.getSimpleName())) {
            stackBuilder.addNextIntent(historyActivity);
            stackBuilder.startActivities();
            return;
        }

        if (record.getLabel().equalsIgnoreCase(TargetTimeActivity.class.getSimpleName())) {
            stackBuilder.addNextIntent(settingsActivity);
            stackBuilder.startActivities();
            return;
        }

        if (record.getLabel().equalsIgnoreCase(WatchActivity.class.getSimpleName())) {
            stackBuilder.startActivities();
            return;
        }

        // otherwise rebuild the back stack of the timer flow up to the saved screen;
        // the first steps are always the same.
        if (timer == null)
            return;

        // Reached only with a non-null timer; each flow screen receives the same record under
        // EXTRA_RECORD.
        final Intent watchResumeActivity = new Intent(context, WatchResumeActivity.class);
        watchResumeActivity.putExtra(TimingRecord.EXTRA_RECORD, timer);

        final Intent watchDiscardConfirmationActivity = new Intent(context, WatchDiscardConfirmationActivity.class);
        watchDiscardConfirmationActivity.putExtra(TimingRecord.EXTRA_RECORD, timer);

        final Intent doorTimeActivity = new Intent(context, DoorTimeActivity.class);
        doorTimeActivity.putExtra(TimingRecord.EXTRA_RECORD, timer);

        final Intent questionsActivity = new Intent(context, QuestionsActivity.class);
        questionsActivity.putExtra(TimingRecord.EXTRA_RECORD, timer);

        final Intent confirmationActivity = new Intent(context, QuestionsConfirmationActivity.class);
        confirmationActivity.putExtra(TimingRecord.EXTRA_RECORD, timer);
        // CONFIRMATION_TYPE carries the record's diagnosis value.
        confirmationActivity.putExtra("CONFIRMATION_TYPE", timer.getDiagnosisValue());

        // WatchResume always follows Watch in the flow, and a WatchResumeActivity label ends the
        // stack here.
        stackBuilder.addNextIntent(watchResumeActivity);
        if (!record.getLabel().equalsIgnoreCase(WatchResumeActivity.class.getSimpleName())) {

            // The discard confirmation sits directly on WatchResume, with no DoorTime below it.
            if (record.getLabel().equalsIgnoreCase(WatchDiscardConfirmationActivity.class.getSimpleName())) {

                stackBuilder.addNextIntent(watchDiscardConfirmationActivity);

            } else {
                stackBuilder.addNextIntent(doorTimeActivity);

                if (!record.getLabel().equalsIgnoreCase(DoorTimeActivity.class.getSimpleName())) {
                    // Both branches add Questions; only the QuestionsConfirmationActivity label
                    // also puts the confirmation screen on top of it.
                    if (record.getLabel().equalsIgnoreCase(QuestionsActivity.class.getSimpleName())) {
                        stackBuilder.addNextIntent(questionsActivity);
                    } else {
                        stackBuilder.addNextIntent(questionsActivity);
                        if (record.getLabel().equalsIgnoreCase(QuestionsConfirmationActivity.class.getSimpleName())) {
                            stackBuilder.addNextIntent(confirmationActivity);
                        }
                    }
                }
            }

        }

        // The last intent added becomes the visible screen, with the earlier ones beneath it in
        // order.
        stackBuilder.startActivities();
    }
}
