/*
 * Checks which awards the questions confirmation presenter shows after a procedure is confirmed,
 * and on which scheduler they reach the view. Each test builds timing records with record() and
 * saves them through one Realm repository. It then runs a presenter whose anonymous view calls
 * back into loadAwards on onProcedureSaved and collects each showAward and navigateToWatch call
 * into the shared awards list and navigated flag. Every presenter gets setProcedure and
 * saveLastActivity before any upload or award lookup.
 */
package com.obdabex.stopwatch.ui.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdabex.stopwatch.MyApplication;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.award.AwardType;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionsConfirmationPresenterTest {

    /**
     * One repository serves every helper, so records saved by confirmAfterTen and confirm pile up
     * within a test and make up the presenter's history.
     */
    private final RealmStopwatchRepository repository = new RealmStopwatchRepository(Realm.getDefaultInstance());
    private final List<AwardType> awards = new ArrayList<>();
    private boolean navigated;
    /**
     * Advanced by an hour in each record() call, so every run in a test starts later than the one
     * before and the newest record is always the last one made.
     */
    private long startTime = 1_000_000;

    @Test
    public void beatingTheTargetIsAwardedOnce() {
        // A 20-minute run against a 60-minute target brings two badges on the first confirm; the
        // same run confirmed again brings none.
        assertEquals(Arrays.asList(AwardType.TYPE_BADGE_BEAT_BEST_TIME, AwardType.TYPE_BADGE_FIRST_RUN), confirm(record(20, 60)));
        assertEquals(Collections.emptyList(), confirm(record(20, 60)));
        // confirm() resets navigated, so this shows the second confirm still leads back to the
        // watch when no award is shown.
        assertTrue(navigated);
    }

    @Test
    public void theLevelFollowsTheAverageOfTheLastTenAndIsAwardedWhenItRises() {
        // The new one and the nine before it, ten runs of d minutes: an average of d.
        assertEquals(Collections.singletonList(AwardType.TYPE_LEVEL_GOLD), confirmAfterTen(50, 0));
        // Each call saves runs newer than any before, so the last ten are all its own, and the
        // previous level is given as 0 each time; 42- and 20-minute averages reach platinum and
        // diamond.
        assertEquals(Collections.singletonList(AwardType.TYPE_LEVEL_PLATINUM), confirmAfterTen(42, 0));
        assertEquals(Collections.singletonList(AwardType.TYPE_LEVEL_DIAMOND), confirmAfterTen(20, 0));
        assertEquals(Collections.emptyList(), confirmAfterTen(60, 0));
        // A 50-minute average reaches gold again, but the newest earlier run already carries gold,
        // so nothing is shown because the level has not risen.
        assertEquals(Collections.emptyList(), confirmAfterTen(50, AwardType.TYPE_LEVEL_GOLD.getValue()));
    }

    @Test
    public void awardsAndTheWayOnReachTheViewOnlyOnTheMainScheduler() {
        // Background work runs inline, while view calls wait on this scheduler until
        // triggerActions.
        TestScheduler main = new TestScheduler();
        QuestionsConfirmationPresenter presenter = new QuestionsConfirmationPresenter(Schedulers.trampoline(),
                main, repository, MyApplication.getInstance().getRepository());
        presenter.attachView(view(presenter));
        TimingRecord first = record(20, 60);
        presenter.setProcedure(first);
        presenter.saveLastActivity(first);
        // Saved straight into the repository rather than through uploadProcedure, so
        // onProcedureSaved never fires and loadAwards is called by hand.
        repository.saveProcedure(first).blockingFirst();

        presenter.loadAwards();
        // The awards are already worked out but have not reached the view, because the main
        // scheduler has not run yet.
        assertEquals(Collections.emptyList(), awards);
        main.triggerActions();
        assertEquals(Arrays.asList(AwardType.TYPE_BADGE_BEAT_BEST_TIME, AwardType.TYPE_BADGE_FIRST_RUN), awards);

        TimingRecord second = record(20, 0);
        presenter.setProcedure(second);
        presenter.saveLastActivity(second);
        repository.saveProcedure(second).blockingFirst();
        presenter.loadAwards();
        // Leading back to the watch also waits for the main scheduler.
        assertFalse(navigated);
        main.triggerActions();
        assertTrue(navigated);
    }

    private List<AwardType> confirmAfterTen(int minutes, int previousLevel) {
        for (int i = 0; i < 10; i++) {
            TimingRecord earlier = record(minutes, 0);
            // Only the newest earlier run (i == 9, the last saved and the latest start) carries
            // previousLevel in its sequence; all others hold 0.
            earlier.setSequence(i == 9 ? previousLevel : 0);
            repository.saveProcedure(earlier).blockingSubscribe();
        }
        // For example, with minutes at 50 the ten saved runs and the confirmed one are all 50
        // minutes, so the last ten average exactly 50.
        return confirm(record(minutes, 0));
    }

    /** Confirms the procedure on its screen's presenter and returns the awards it shows. */
    private List<AwardType> confirm(TimingRecord procedure) {
        // Reset so the returned list and navigated describe this confirm alone.
        awards.clear();
        navigated = false;
        // Trampoline on both sides makes uploadProcedure run the save, onProcedureSaved,
        // loadAwards and every view call before it returns.
        QuestionsConfirmationPresenter presenter = new QuestionsConfirmationPresenter(Schedulers.trampoline(),
                Schedulers.trampoline(), repository, MyApplication.getInstance().getRepository());
        presenter.attachView(view(presenter));
        presenter.setProcedure(procedure);
        presenter.saveLastActivity(procedure);
        presenter.uploadProcedure();
        // Copied because the next confirm clears the shared list.
        return new ArrayList<>(awards);
    }

    /** The screen: it asks for the awards once the procedure is saved and records what it is shown. */
    private QuestionsConfirmationContract.View view(QuestionsConfirmationPresenter presenter) {
        return new QuestionsConfirmationContract.View() {
            public void onProcedureSaved() {
                // Chains the award lookup onto the save, as the screen does.
                presenter.loadAwards();
            }

            public void showAward(AwardType awardType) {
                awards.add(awardType);
            }

            public void navigateToWatch() {
                navigated = true;
            }

            public void showSaveError() {
            }
        };
    }

    /** A stroke procedure of the given minutes against the given target. */
    private TimingRecord record(int minutes, int targetMinutes) {
        TimingRecord record = new TimingRecord();
        // One hour apart, so no run overlaps the next even at 60 minutes.
        startTime += 3_600_000;
        record.setStartTime(startTime);
        record.setEndTime(startTime + minutes * 60_000L);
        record.setTotalElapsed(minutes * 60_000L);
        record.setTargetMinutes(0);
        // The target goes into the progress stage while target minutes stays 0: record(20, 60) is
        // a 20-minute run against a 60-minute target, and record(m, 0) is a run with target 0.
        record.setProgressStage(targetMinutes);
        record.setDiagnosisValue(0);
        return record;
    }
}
