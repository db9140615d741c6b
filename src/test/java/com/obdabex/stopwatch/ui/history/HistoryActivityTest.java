/*
 * Exercises the history screen over procedures saved through RealmStopwatchRepository in the same
 * order the confirmation step uses: session first, then procedure. open builds the activity with a
 * target time, pulls out its private binding by reflection and calls settle. settle alternates
 * real sleeps with idle time on the main looper, so background loads and panel slides complete. A
 * panel counts as open when its translationX is 0 and as closed when translationX equals its
 * width. binding.emptyHistory holds the stage graph and the entries list, binding.awardsOverview
 * holds one procedure's summary, and binding.allTimerEntries holds the levels and badges. The
 * helpers collect TextViews recursively to compare the shown text or one view per row.
 */
package com.obdabex.stopwatch.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.binding.MainScreenBinding;
import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.award.AwardType;
import com.obdabex.stopwatch.ui.base.TimelineEvent;
import com.obdabex.stopwatch.ui.views.GraphView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The history screen as the watch's graph button opens it, over procedures saved the way the
 * confirmation screen saves them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryActivityTest {
    /**
     * One minute in milliseconds; procedure stage offsets are multiplied by it.
     */
    private static final long MINUTE = 60_000;
    /**
     * One day in milliseconds; procedure number d starts d days after START.
     */
    private static final long DAY = 86_400_000;
    /**
     * Start time of the procedure for day 0.
     */
    private static final long START = 1_765_000_000_000L;

    private ActivityController<HistoryActivity> controller;
    private HistoryActivity activity;
    private MainScreenBinding binding;
    /**
     * Records in the order they were saved, so saved.get(0) is the day-0 procedure with diagnosis
     * 0 and a total of 50 minutes.
     */
    private final List<TimingRecord> saved = new ArrayList<>();

    @Test
    public void overviewGraphsTheStrokesAgainstTheTargetWithTheirStatisticsAndStageAverages() {
        open(storeProcedures());

        View bars = binding.graph.findViewById(R.id.graph_lines);
        int column = activity.getResources().getDimensionPixelOffset(R.dimen.graph_x_distance);
        // Three strokes, the non-stroke left out: a column each plus two.
        assertEquals(5 * column, bars.getWidth());
        // The target of 45 given to open reaches the graph.
        assertEquals(45, binding.graph.getTargetTime());
        List<String> shown = texts(binding.scrollView);
        // The stroke totals are 50, 100 and 75 minutes, so the average is 75, shown as 1:15:00.
        // The deviations are -25, 25 and 0; their squares sum to 1250, and 1250 / 3 = 416.7, whose
        // root is 20.41 minutes, shown as 0:20:24. Two of the strokes have diagnosis 1, and the
        // figure is half of them.
        assertTrue(shown.containsAll(Arrays.asList("1:15:00", "Standard deviation 0:20:24",
                "1", "2", "3", "50.0% of ischemic strokes treated")));
        // Stages that were not reached are left out of the averages. CT: (10 + 15 + 8) / 3 = 11.
        // Blood: (20 + 25) / 2 = 22.5. Needle: (30 + 35) / 2 = 32.5. Groin: only 60.
        // Recanalisation: (90 + 70) / 2 = 80.
        assertTrue(shown.containsAll(Arrays.asList("Average 0:11:00", "Average 0:22:30", "Average 0:32:30",
                "Average 1:00:00", "Average 1:20:00")));
    }

    @Test
    public void theOldestOfMoreProceduresThanFitScrollsIntoViewOnTheOverviewAndAStageGraph() {
        RealmStopwatchRepository repository = new RealmStopwatchRepository(Realm.getDefaultInstance());
        // Thirteen strokes on consecutive days, each with CT at 10 minutes and an end at 30 + day
        // minutes.
        for (int day = 0; day < 13; day++) {
            save(repository, procedure(day, 1, 10, 0, 0, 0, 0, 30 + day));
        }
        // Opened straight with the target, since storeProcedures is not used here.
        open(45);
        binding.summaryEvents.itemCtScan.performClick(); // the CT scan row
        settle();

        int column = activity.getResources().getDimensionPixelOffset(R.dimen.graph_x_distance);
        for (GraphView graph : Arrays.asList(binding.graph, binding.emptyHistory.graphView)) {
            View bars = graph.findViewById(R.id.graph_lines);
            HorizontalScrollView scroller = (HorizontalScrollView) bars.getParent();
            // 13 columns plus the two extra columns.
            assertEquals(15 * column, bars.getWidth());
            // The oldest, numbered 1, stands rightmost, past the screen's edge until scrolled to.
            int oldest = 14 * column;
            // At the w360dp qualifier the oldest column starts beyond the scroller's visible
            // width.
            assertTrue(oldest > scroller.getWidth());
            // HorizontalScrollView clamps the scroll to its maximum, so asking for the full width
            // scrolls to the end.
            scroller.scrollTo(bars.getWidth(), 0);
            // After scrolling, the oldest column's left edge lies inside the visible window.
            assertTrue(oldest >= scroller.getScrollX() && oldest < scroller.getScrollX() + scroller.getWidth());
        }
    }

    @Test
    public void aStageShowsItsGraphItsAverageAndEachProceduresTimeToIt() {
        open(storeProcedures());

        binding.summaryEvents.itemCtScan.performClick(); // the CT scan row
        settle();

        // A translationX of 0 means the stage panel has slid fully into view.
        assertEquals(0f, binding.emptyHistory.getRoot().getTranslationX(), 0);
        assertEquals(View.VISIBLE, binding.emptyHistory.graphView.getVisibility());
        assertEquals(45, binding.emptyHistory.graphView.getTargetTime());
        List<String> shown = texts(binding.emptyHistory.getRoot());
        // The CT average, (10 + 15 + 8) / 3 = 11 minutes, is repeated on the stage panel.
        assertTrue(shown.containsAll(Arrays.asList("CT scan", "Average door to CT scan time", "0:11:00", "Door to CT scan")));
        // Each row's CT time, newest first: day 3 (8), day 2 (15), day 0 (10). The non-stroke on
        // day 1 is missing.
        assertEquals(Arrays.asList("0:08:00", "0:15:00", "0:10:00"), rowTexts(2));
    }

    @Test
    public void allEntriesListTheProceduresAndOneOpensItsSummary() {
        open(storeProcedures());

        binding.summaryEvents.viewAllEntries.performClick();
        settle();
        // The totals, newest first: 75, 100 and 50 minutes. The day-1 non-stroke is not listed.
        assertEquals(Arrays.asList("1:15:00", "1:40:00", "0:50:00"), rowTexts(1));
        // The third row is the day-0 procedure, which was saved first.
        rows().get(2).performClick();
        settle();

        assertEquals(0f, binding.awardsOverview.getRoot().getTranslationX(), 0);
        List<String> shown = texts(binding.awardsOverview.getRoot());
        // The oldest procedure is numbered Ref. 1. Its ID comes from the stored record.
        assertTrue(shown.containsAll(Arrays.asList("Ref. 1", "0:50:00", "Hemorrhagic stroke",
                "ResQ ID: " + saved.get(0).getUniqueId(), "First time")));
        // Its reached stages: CT at 10, blood at 20 and needle at 30 minutes.
        assertTrue(shown.containsAll(Arrays.asList("Door to CT scan", "0:10:00", "0:20:00", "0:30:00")));
        // It never reached groin, so that stage has no row.
        assertFalse(shown.contains("Door to groin"));
    }

    @Test
    public void allEntriesOpenedBeforeTheProceduresArriveFillInAndAClosedScreenTakesNoLateLoad() {
        storeProcedures();
        // With the TestScheduler as the io scheduler, background loads run only when
        // triggerActions is called, so the test decides when data arrives.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            open(45);
            // The entries list is opened while the load is still pending.
            binding.summaryEvents.viewAllEntries.performClick();
            // Releases the pending load, and the rows fill in.
            io.triggerActions();
            settle();
            assertEquals(Arrays.asList("1:15:00", "1:40:00", "0:50:00"), rowTexts(1));

            // The second screen is destroyed before its load is released.
            open(45);
            controller.destroy();
            io.triggerActions();
            settle();
            // The late result does not attach an adapter to the destroyed screen.
            assertNull(binding.emptyHistory.graphList.recyclerView.getAdapter());
        } finally {
            // Resets the io scheduler in every case, so other tests run on the real one.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void levelsShowTheEarnedLevelAndBadgesAndASwipeToTheRightClosesThem() {
        open(storeProcedures());

        binding.summaryEvents.awardOverviewButton.performClick(); // the levels and badges row
        settle();
        View panel = binding.allTimerEntries.getRoot();
        assertEquals(0f, panel.getTranslationX(), 0);
        // The platinum level comes from the day-3 record, whose sequence was set to
        // TYPE_LEVEL_PLATINUM.
        assertEquals(activity.getString(R.string.platinum_level_details), binding.allTimerEntries.awardsOverviewLevelSummary.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.award_platinum), binding.allTimerEntries.awardsOverviewPlatinumText.getCurrentTextColor());
        // Both badge subtexts are shown for the stored badges.
        assertEquals(View.VISIBLE, binding.allTimerEntries.awardsOverviewBadgeFirstTimeSubtext.getVisibility());
        assertEquals(View.VISIBLE, binding.allTimerEntries.awardsOverviewBadgeBestSubtext.getVisibility());

        // A drag to the right from x=100 to x=500 at y=600 slides the panel off by its full width.
        touch(100, 600, 500);
        settle();
        assertEquals(panel.getWidth(), panel.getTranslationX(), 0);
    }

    @Test
    public void exportWritesEveryProcedureToADatedCsvAndOffersItToTextApps() throws Exception {
        open(storeProcedures());
        // Registers an activity that accepts ACTION_SEND for text/plain, so the chooser's inner
        // intent resolves to it.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        text.addDataType("text/plain");
        text.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, text);

        // The bar's right icon starts the export.
        binding.actionBar.rightIcon.performClick();
        settle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The export is offered through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(mail.getClassName(), activity.getPackageManager().queryIntentActivities(send, 0).get(0).activityInfo.name);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obdabex.stopwatch.provider", uri.getAuthority());
        // The file name carries today's date in yyyy_MM_dd format.
        String name = "Export_" + new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + ".csv";
        assertEquals(name, uri.getLastPathSegment());
        // The export file is written to the external cache directory.
        File file = new File(activity.getExternalCacheDir(), name);
        // The provider serves that file.
        try (Cursor served = activity.getContentResolver().query(uri, null, null, null, null)) {
            served.moveToFirst();
            assertEquals(file.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }
        List<String> lines = Files.readAllLines(file.toPath());
        // One header line plus one line for each of the four procedures, the non-stroke included.
        assertEquals(5, lines.size());
        assertTrue(lines.get(0).startsWith("Unique ID, Total Time,"));
        assertTrue(lines.get(3).contains(",0:20:00,0,2,Not a stroke,0:05:00,"));
        // The last line is day 0. Stages that were not reached are written as '-', and the unique
        // ID ends the line.
        assertTrue(lines.get(4).endsWith(",0:50:00,0,0,Hemorrhagic stroke,0:10:00,0:20:00,0:30:00,-,-," + saved.get(0).getUniqueId()));
    }

    @Test
    public void backClosesTheOpenPanelThenTheScreenWhichIsSavedAsTheLastScreen() {
        open(storeProcedures());
        binding.summaryEvents.viewAllEntries.performClick();
        settle();
        rows().get(0).performClick();
        settle();

        // The summary's back icon closes only the summary and leaves the entries list open.
        binding.awardsOverview.actionBar.leftIcon.performClick();
        settle();
        assertEquals(binding.awardsOverview.getRoot().getWidth(), binding.awardsOverview.getRoot().getTranslationX(), 0);
        assertEquals(0f, binding.emptyHistory.getRoot().getTranslationX(), 0);
        binding.emptyHistory.actionBar.leftIcon.performClick();
        settle();
        assertEquals(binding.emptyHistory.getRoot().getWidth(), binding.emptyHistory.getRoot().getTranslationX(), 0);
        assertFalse(activity.isFinishing());
        // Only once no panel is open does the main back icon finish the screen.
        binding.actionBar.leftIcon.performClick();
        assertTrue(activity.isFinishing());

        // On leaving, the current session is recorded with this screen's label and no timer.
        TimerRecord last = new RealmStopwatchRepository(Realm.getDefaultInstance()).getCurrentSession().blockingFirst();
        assertEquals("HistoryActivity", last.getLabel());
        assertNull(last.getTimer());
    }

    @Test
    public void withNoProceduresTheEmptyStateCoversTheScreenAndItsButtonClosesIt() {
        open(45);

        // With no procedures the empty-state content is visible and the export icon is hidden.
        assertEquals(View.VISIBLE, binding.graphContent.getRoot().getVisibility());
        assertEquals(View.GONE, binding.actionBar.rightIcon.getVisibility());
        // A tap where the entries button lies under the message stays on the message.
        binding.scrollView.scrollTo(0, 2000);
        int[] at = new int[2];
        // Window coordinates of the entries button, taken after the scroll.
        binding.summaryEvents.viewAllEntries.getLocationInWindow(at);
        // A tap, not a drag, because it starts and ends at the same x.
        touch(at[0] + 20, at[1] + 20, at[0] + 20);
        settle();
        // The entries panel is still off screen, so the tap did not reach the button.
        assertEquals(binding.emptyHistory.getRoot().getWidth(), binding.emptyHistory.getRoot().getTranslationX(), 0);

        // The empty state's button finishes the activity.
        binding.graphContent.okButton.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Three strokes and, saved between them, a non-stroke, as the confirmation screen saves them; returns the target in minutes. */
    private int storeProcedures() {
        RealmStopwatchRepository repository = new RealmStopwatchRepository(Realm.getDefaultInstance());
        // Day 0, diagnosis 0: CT 10, blood 20, needle 30, end at 50 minutes.
        save(repository, procedure(0, 0, 10, 20, 30, 0, 0, 50));
        // Day 1, diagnosis 2: CT 5, end at 20 minutes.
        save(repository, procedure(1, 2, 5, 0, 0, 0, 0, 20));
        // Day 2, diagnosis 1: every stage reached, end at 100 minutes.
        TimingRecord beatTarget = save(repository, procedure(2, 1, 15, 25, 35, 60, 90, 100));
        // Day 3, diagnosis 1: CT 8, recanalisation 70, end at 75 minutes.
        TimingRecord platinum = save(repository, procedure(3, 1, 8, 0, 0, 0, 70, 75));
        // The awards the confirmation screen gives are stored on the saved record.
        beatTarget.setBadge(AwardType.TYPE_BADGE_BEAT_BEST_TIME.getValue());
        // Writes the badge back and blocks until it is stored, before any screen reads it.
        repository.updateProcedure(beatTarget).blockingFirst();
        platinum.setSequence(AwardType.TYPE_LEVEL_PLATINUM.getValue());
        repository.updateProcedure(platinum).blockingFirst();
        // The target the tests pass to open and then expect on the graphs.
        return 45;
    }

    /** Stage and end times in minutes after the door, 0 for a stage not reached. */
    private static TimingRecord procedure(int day, int diagnosis, long ct, long blood, long needle, long groin, long recanalisation, long end) {
        TimingRecord record = new TimingRecord();
        // Each procedure starts a whole number of days after START, which keeps their order fixed.
        long start = START + day * DAY;
        record.setStartTime(start);
        record.setDiagnosisValue(diagnosis);
        long[] minutes = {ct, blood, needle, groin, recanalisation};
        TimelineEvent[] stages = {TimelineEvent.CT_SCAN, TimelineEvent.BLOOD_RESULT, TimelineEvent.NEDDLE, TimelineEvent.GROIN, TimelineEvent.RECANALIZATION};
        for (int i = 0; i < stages.length; i++) {
            // A zero offset means the stage was not reached and is left unrecorded.
            if (minutes[i] > 0) {
                record.recordStage(stages[i], start + minutes[i] * MINUTE);
            }
        }
        // The end is always recorded, so every procedure has a total.
        record.recordStage(TimelineEvent.END_TIME, start + end * MINUTE);
        return record;
    }

    private TimingRecord save(RealmStopwatchRepository repository, TimingRecord record) {
        // The session is saved before the procedure, and both calls block, so the data is in Realm
        // before open.
        repository.saveSession(new TimerRecord("QuestionsConfirmationActivity", record)).blockingAwait();
        repository.saveProcedure(record).blockingFirst();
        saved.add(record);
        return record;
    }

    private void open(int targetTime) {
        controller = Robolectric.buildActivity(HistoryActivity.class,
                HistoryActivity.newIntent(RuntimeEnvironment.getApplication(), targetTime)).setup();
        activity = controller.get();
        try {
            // binding is private in HistoryActivity. A reflection failure is turned into a test
            // failure.
            java.lang.reflect.Field field = HistoryActivity.class.getDeclaredField("binding");
            field.setAccessible(true);
            binding = (MainScreenBinding) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Lets the first load and layout finish before any assertion.
        settle();
    }

    /** Lets the background loads finish and the panels' slides run to their end. */
    private static void settle() {
        // Eight rounds: a real 30 ms sleep lets background threads deliver, then 100 ms of looper
        // time runs posted work and animations, about 800 ms of looper time in all.
        for (int i = 0; i < 8; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void touch(float fromX, float y, float toX) {
        // Events go through the decor view, so the activity's touch handling sees them as it would
        // a real drag.
        View decor = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Down at fromX, a move at the midpoint, then up at toX, 20 ms apart, all at the same y.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * Only the rows the RecyclerView currently has as children, in layout order.
     */
    private List<View> rows() {
        ViewGroup list = binding.emptyHistory.graphList.recyclerView;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of the given shown text view of each row, in list order. */
    private List<String> rowTexts(int index) {
        List<String> texts = new ArrayList<>();
        for (View row : rows()) {
            // index counts every TextView in the row in depth-first order, whether shown or not.
            List<TextView> views = new ArrayList<>();
            collect(row, views);
            texts.add(views.get(index).getText().toString());
        }
        return texts;
    }

    private static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        // Keeps the text of views that are shown, in depth-first order.
        return views.stream().filter(view -> view.isShown()).map(view -> view.getText().toString()).collect(Collectors.toList());
    }

    /**
     * Depth-first, pre-order. A TextView, or a subclass such as Button, is added and not searched
     * further.
     */
    private static void collect(View view, List<TextView> into) {
        if (view instanceof TextView) {
            into.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
