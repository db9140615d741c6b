/*
 * Drives the confirmation screen for a 10-minute stroke procedure. Confirming saves the procedure
 * and shows the award dialogs one after another. Closing the last dialog starts the watch with
 * RESET_WATCH and finishes the screen. A presenter built with trampoline schedulers and a
 * repository whose save fails shows the error message in a snackbar. Saves run in the background,
 * so the tests poll Realm and the fragment list with short real sleeps.
 */
package com.obdabex.stopwatch.ui.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.watch.WatchActivity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionsConfirmationActivityTest {

    @Test
    public void confirmingSavesTheProcedureAndShowsEachAwardBeforeTheResetWatch() throws Exception {
        QuestionsConfirmationActivity confirmation = open();
        RealmStopwatchRepository repository = new RealmStopwatchRepository(Realm.getDefaultInstance());
        // Waits up to 250 × 20 ms = 5 s for the screen's session record to land in Realm before
        // confirming.
        for (int i = 0; i < 250 && Realm.getDefaultInstance().where(TimerRecord.class).count() == 0; i++)
            Thread.sleep(20);
        confirmation.findViewById(R.id.ok_button).performClick();
        // Polls for up to 5 s until both award dialogs are added, idling the main looper so the
        // posted results are delivered.
        for (int i = 0; i < 250 && confirmation.getSupportFragmentManager().getFragments().size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, repository.getCompletedProcedures().blockingFirst().size());

        List<Fragment> dialogs = new ArrayList<>(confirmation.getSupportFragmentManager().getFragments());
        // The dialogs appear in this order: the target award first, then the first-time badge.
        assertEquals("Beat the target", headline(dialogs.get(0)));
        assertEquals("First time", headline(dialogs.get(1)));
        dialogs.get(0).getView().findViewById(R.id.award_done_button).performClick();
        // Closing the first dialog starts nothing.
        assertNull(shadowOf(confirmation).getNextStartedActivity());
        dialogs.get(1).getView().findViewById(R.id.award_done_button).performClick();
        Intent watch = shadowOf(confirmation).getNextStartedActivity();
        assertEquals(WatchActivity.class.getName(), watch.getComponent().getClassName());
        assertTrue(watch.getBooleanExtra("RESET_WATCH", false));
        assertTrue(confirmation.isFinishing());
    }

    @Test
    public void aFailedSaveShowsItsMessage() {
        QuestionsConfirmationActivity confirmation = open();
        // Trampoline schedulers run the save and its result synchronously. Only saveProcedure is
        // overridden to fail.
        QuestionsConfirmationPresenter presenter = new QuestionsConfirmationPresenter(Schedulers.trampoline(), Schedulers.trampoline(),
                new RealmStopwatchRepository(Realm.getDefaultInstance()) {
                    @Override
                    public Observable saveProcedure(TimingRecord record) {
                        return Observable.error(new IllegalStateException("disk full"));
                    }
                }, MyApplication.getInstance().getRepository());
        // Attached to the live screen, so the error shows on it.
        presenter.attachView(confirmation);
        presenter.setProcedure(new TimingRecord());
        presenter.uploadProcedure();
        // Runs any remaining posted work before the snackbar is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The design library's id for the snackbar's text view.
        TextView message = confirmation.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(confirmation.getString(R.string.error_saving_procedure), message.getText().toString());
    }

    @Test
    public void theBarShowsItsBackControlWhichLeavesTheConfirmation() {
        QuestionsConfirmationActivity confirmation = open();
        ImageView back = confirmation.findViewById(R.id.left_icon);

        assertEquals(R.drawable.ic_arrow_back, shadowOf(back.getDrawable()).getCreatedFromResId());
        back.performClick();
        assertTrue(confirmation.isFinishing());
    }

    /** The confirmation of a 10-minute stroke procedure against the 60-minute target. */
    private static QuestionsConfirmationActivity open() {
        TimingRecord procedure = new TimingRecord();
        // From 1,000,000 to 1,600,000 ms is 600,000 ms, or 10 minutes.
        procedure.setStartTime(1_000_000);
        procedure.setEndTime(1_600_000);
        procedure.setTotalElapsed(600_000);
        procedure.setTargetMinutes(0);
        procedure.setProgressStage(60);
        // Diagnosis 0 is one of the two stroke answers.
        procedure.setDiagnosisValue(0);
        return Robolectric.buildActivity(QuestionsConfirmationActivity.class,
                QuestionsConfirmationActivity.createIntent(RuntimeEnvironment.getApplication(), procedure, 0)).setup().get();
    }

    /**
     * Reads the headline shown in an award dialog's view.
     */
    private static String headline(Fragment dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.award_headline)).getText().toString();
    }
}
