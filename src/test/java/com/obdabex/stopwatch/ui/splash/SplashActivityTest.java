/*
 * Checks where the launcher screen sends the user: to onboarding on a fresh install or after an
 * upgrade, to the watch once onboarding is done, and to a rebuilt chain of screens when a session
 * was saved. launch() starts the screen, drains the started intents from the application and
 * returns their simple class names in start order, keeping the intents in started. Io work runs
 * inline by default. One test swaps in a TestScheduler so the screen is closed before its work
 * runs.
 */
package com.obdabex.stopwatch.ui.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.RealmStopwatchRepository;
import com.obdabex.stopwatch.ui.onboarding.OnBoardingActivity;
import com.obdabex.stopwatch.util2.ShadowTaskStackBuilder;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTaskStackBuilder.class)
public class SplashActivityTest {

    /**
     * Filled by launch() so a test can read the extras of the screens it opened.
     */
    private final List<Intent> started = new ArrayList<>();

    @Before
    public void runBackgroundWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /** Starts the app's launcher screen and returns the screens it opened, in order. */
    private List<String> launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        started.clear();
        Intent next;
        // Intents come off newest first, so inserting each at the front leaves the list in start
        // order.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        List<String> names = new ArrayList<>();
        for (Intent intent : started) {
            // The greedy pattern cuts everything up to the last dot; for example,
            // .ui.watch.WatchActivity becomes WatchActivity.
            names.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    @Test
    public void freshInstallOpensOnboardingAndOnceFinishedTheWatch() {
        assertEquals(Collections.singletonList("OnBoardingActivity"), launch());

        Robolectric.buildActivity(OnBoardingActivity.class).setup().get().onFinishOnBoardingClick(null);
        shadowOf(getMainLooper()).idle();
        // Finishing onboarding starts screens of its own; those starts are cleared so the next
        // launch lists only its own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        assertEquals(Collections.singletonList("WatchActivity"), launch());
    }

    @Test
    public void anUpgradeFromAnOlderVersionShowsOnboardingAgain() {
        // Stored in the preferences file s, a version of 331 brings onboarding back even though
        // ONBOARDING is set.
        RuntimeEnvironment.getApplication().getSharedPreferences("s", 0).edit()
                .putInt("APP_VERSION_KEY", 331).putBoolean("ONBOARDING", true).apply();

        assertEquals(Collections.singletonList("OnBoardingActivity"), launch());
        // The first launch leaves settings that let the second go straight to the watch.
        assertEquals(Collections.singletonList("WatchActivity"), launch());
    }

    @Test
    public void aSavedScreenReopensWithTheScreensThatLedToIt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("s", 0).edit()
                .putInt("APP_VERSION_KEY", 332).putBoolean("ONBOARDING", true).apply();
        TimingRecord timer = new TimingRecord();
        timer.setDiagnosisValue(1);
        // The session names QuestionsConfirmationActivity as the screen to return to, with a
        // record whose diagnosis is 1.
        new RealmStopwatchRepository(Realm.getDefaultInstance())
                .saveSession(new TimerRecord("QuestionsConfirmationActivity", timer)).blockingAwait();

        // The saved screen is opened on top of every screen that leads to it.
        assertEquals(Arrays.asList("WatchActivity", "WatchResumeActivity", "DoorTimeActivity",
                "QuestionsActivity", "QuestionsConfirmationActivity"), launch());
        Intent confirmation = started.get(4);
        // CONFIRMATION_TYPE 1 and the record's diagnosis both reach the reopened confirmation
        // screen.
        assertEquals(1, confirmation.getIntExtra("CONFIRMATION_TYPE", -1));
        assertEquals(1, ((TimingRecord) confirmation.getParcelableExtra(TimingRecord.EXTRA_RECORD)).getDiagnosisValue());
    }

    @Test
    public void closingTheLaunchScreenBeforeItRoutesStartsNothing() {
        TestScheduler io = new TestScheduler();
        // Replaces the trampoline so the splash screen's io work waits until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // The work runs only after the screen is destroyed, and by then no screen may be started.
        io.triggerActions();
        shadowOf(getMainLooper()).idle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
