/*
 * Tests the form for entering a procedure after the fact, where each field opens its own
 * NumberPicker and the tests turn wheels, read field texts and watch the save button. START, CT,
 * NEEDLE, END and DIAGNOSIS index PICKERS, and field() finds each field as the view just before
 * its picker. The first test goes from the watch through the form and the confirmation screen to
 * the saved Realm record. Between steps, settle() lets background work and main-thread posts
 * finish. A RegistryServer with no sites runs for the class, and its address is given through
 * registry.url.
 */
package com.obdabex.stopwatch.ui.retrospective;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model.api.LookupItem;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.questions.QuestionsConfirmationActivity;
import com.obdabex.stopwatch.ui.views.FormFieldView;
import com.obdabex.stopwatch.ui.watch.WatchActivity;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import registry.RegistryServer;

@RunWith(RobolectricTestRunner.class)
public class RetrospectiveActivityTest {
    /**
     * Positions in PICKERS; positions 2, 4 and 5 (blood results, groin time, recanalisation) are
     * not used here.
     */
    private static final int START = 0, CT = 1, NEEDLE = 3, END = 6, DIAGNOSIS = 7;
    private static final int[] PICKERS = {R.id.input_start_date_picker, R.id.input_ct_scan_picker,
            R.id.input_blood_results_picker, R.id.input_needle_time_picker, R.id.input_groin_time_picker,
            R.id.input_recanalisation_picker, R.id.input_end_date_time_picker, R.id.input_diagnosis_picker};
    private static RegistryServer registry;
    private Activity activity;

    @BeforeClass
    public static void startRegistry() throws Exception {
        registry = new RegistryServer(0);
        registry.start();
        System.setProperty("registry.url", registry.baseUrl());
    }

    @AfterClass
    public static void stopRegistry() {
        System.clearProperty("registry.url");
        registry.stop();
    }

    @Test
    public void procedureEnteredByHandIsSavedWithOffsetsPastMidnight() throws Exception {
        // Links City Hospital and sets a 45-minute target, both of which the saved record must
        // carry.
        MyApplication.getInstance().getSettings().saveResq(new Gson().fromJson(
                "{\"id\":\"7\",\"code\":\"H1\",\"name\":\"City Hospital\",\"country\":\"CZ\"}", LookupItem.class));
        MyApplication.getInstance().getSettings().setTargetTime(45).blockingFirst();
        Activity watch = Robolectric.buildActivity(WatchActivity.class).setup().get();
        watch.findViewById(R.id.button_form).performClick();
        // The form is started from the intent that the watch's form button produced.
        activity = Robolectric.buildActivity(RetrospectiveActivity.class, shadowOf(watch).getNextStartedActivity()).setup().get();
        settle();

        pickTime(START, 23, 50);
        pickTime(CT, 0, 5);
        pickTime(NEEDLE, 0, 20);
        // Needle time is picked and then cleared, so it must show empty and be saved as 0.
        field(NEEDLE).getClearButton().performClick();
        pickTime(END, 1, 0);
        // After the end time is picked, its picker is still open while the earlier CT picker has
        // closed, and save stays hidden until a diagnosis is picked.
        assertEquals(View.VISIBLE, picker(END).getVisibility());
        assertEquals(View.GONE, picker(CT).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.save_button).getVisibility());
        pickDiagnosis(1);
        // The empty needle text leaves two spaces between 00:05 and 01:00; diagnosis position 1
        // reads Ischemic stroke.
        assertEquals("23:50 00:05  01:00 Ischemic stroke", text(START) + " " + text(CT) + " " + text(NEEDLE)
                + " " + text(END) + " " + text(DIAGNOSIS));

        activity.findViewById(R.id.save_button).performClick();
        Intent confirmation = shadowOf(activity).getNextStartedActivity();
        Activity questions = Robolectric.buildActivity(QuestionsConfirmationActivity.class, confirmation).setup().get();
        questions.findViewById(R.id.ok_button).performClick();
        settle();

        List<TimingRecord> history = new RealmStopwatchRepository(Realm.getDefaultInstance()).getCompletedProcedures().blockingFirst();
        assertEquals(1, history.size());
        TimingRecord saved = history.get(0);
        // Today at 23:50; the later times fall after midnight and count on from there.
        long start = new DateTime().withTime(23, 50, 0, 0).getMillis();
        assertEquals(start, saved.getStartTime());
        // CT at 00:05 is 15 minutes after 23:50, not a negative offset.
        assertEquals(TimeUnit.MINUTES.toMillis(15), saved.getStageTimeMillis("timeInMillisCT"));
        assertEquals(0, saved.getStageTimeMillis("timeInMillisNeddle"));
        // 23:50 to 01:00 the next day is 70 minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(70), saved.getTotalElapsed());
        assertEquals(1, saved.getDiagnosisValue());
        // The 45-minute target is kept in the progress stage.
        assertEquals(45, saved.getProgressStage());
        assertEquals("City Hospital", saved.getHospitalCode());
    }

    @Test
    public void saveNeedsStartEndAndDiagnosisButNoStage() {
        // Opened directly with an empty record, without going through the watch.
        activity = Robolectric.buildActivity(RetrospectiveActivity.class,
                RetrospectiveActivity.newIntent(MyApplication.getInstance(), new TimingRecord())).setup().get();
        View save = activity.findViewById(R.id.save_button);
        pickTime(START, 8, 0);
        pickDiagnosis(0);
        // Start and diagnosis alone are not enough to save.
        assertEquals(View.INVISIBLE, save.getVisibility());
        pickTime(END, 9, 0);
        // With the end time added, save shows even though no stage time was picked.
        assertEquals(View.VISIBLE, save.getVisibility());
        field(DIAGNOSIS).getClearButton().performClick();
        settle();
        // Clearing the diagnosis hides save again.
        assertEquals(View.INVISIBLE, save.getVisibility());
    }

    /** Opens the field's picker and turns its wheels as a user would. */
    private void pickTime(int index, int hour, int minute) {
        // The click opens the field's picker; wheel 2 holds the hour and wheel 3 the minute.
        field(index).performClick();
        turn(picker(index).findViewById(R.id.picker_2), hour);
        turn(picker(index).findViewById(R.id.picker_3), minute);
        settle();
    }

    private void pickDiagnosis(int position) {
        field(DIAGNOSIS).performClick();
        turn(picker(DIAGNOSIS).findViewById(R.id.picker_1), position);
        settle();
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue does not call the change listener, so it is called by hand with the old and new
        // values, as a real scroll would.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private View picker(int index) {
        return activity.findViewById(PICKERS[index]);
    }

    /** Each field sits just above its picker. */
    private FormFieldView field(int index) {
        ViewGroup form = (ViewGroup) picker(index).getParent();
        // Relies on the layout placing each FormFieldView directly before its picker in the same
        // parent.
        return (FormFieldView) form.getChildAt(form.indexOfChild(picker(index)) - 1);
    }

    private String text(int index) {
        return ((TextView) field(index).findViewById(R.id.input_edit)).getText().toString();
    }

    /** Lets background work finish and the main thread run what it posts. */
    private static void settle() {
        // Ten rounds of an idle and a 30 ms sleep give background threads about 300 ms; the final
        // idle runs whatever they posted last.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // Wrapped so that callers need not declare InterruptedException.
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
