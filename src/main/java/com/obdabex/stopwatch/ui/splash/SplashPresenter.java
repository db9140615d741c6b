/*
 * Picks the screen that follows the splash. decideNextScreen checks whether the stored app version
 * needs upgrading, saves the new version if so, and then decides whether onboarding is needed. If
 * it is not, loadLastActivity reads the current session and either reopens it or falls back to the
 * watch screen. Each observer here hands its subscription to the base presenter through
 * addDisposable.
 */
package com.obdabex.stopwatch.ui.splash;

import android.util.Log;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.repository.SharedPrefsStopwatchStore;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract
        .Presenter {
    private static final String TAG = "b";
    private final SharedPrefsStopwatchStore repository;
    private final StopwatchRepository activityStore;

    SplashPresenter(Scheduler ioScheduler, Scheduler
            mainScheduler, SharedPrefsStopwatchStore repository,
            StopwatchRepository database) {
        super(ioScheduler, mainScheduler);
        this.repository = repository;
        this.activityStore = database;
    }

    public void loadLastActivity() {
        activityStore.getCurrentSession().subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Observer<TimerRecord>() {
            // Holds the last emitted record; it stays null when the source completes without one,
            // and that leads to the watch screen.
            TimerRecord lastActivity;

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(TimerRecord activity) {
                setLastActivity(activity);
            }

            private void setLastActivity(TimerRecord activity) {
                lastActivity = activity;
            }

            // A failed read is logged and treated the same as having no session.
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Load last activity: " + e.getMessage());
                view.navigateToWatch();
            }

            @Override
            public void onComplete() {
                if (lastActivity != null) {
                    view.openLastActivity(lastActivity);
                } else {
                    view.navigateToWatch();
                }
            }
        });
    }

    public void decideNextScreen(int appVersion) {
        // observeOn comes before both flatMaps, so their lambdas, and the subscription to the
        // observables they return, run on the main scheduler.
        repository.isUpgradeNeeded(appVersion).subscribeOn(ioScheduler).observeOn(mainScheduler).flatMap(upgradeNeeded -> {
            // When an upgrade is needed, the result of saving the version decides the next step:
            // true forces onboarding below.
            if (upgradeNeeded) {
                return repository.saveAppVersion(appVersion);
            }
            return Observable.just(false);
        }).flatMap(d -> {
            if (d) {
                return Observable.just(true);
            }
            // Reached when no upgrade was needed or when the version save emitted false.
            return repository.isOnboardingRequired();

        }).subscribe(new Observer<Boolean>() {
            Boolean onboardingRequired;

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean isOnboardingRequired) {
                setOnboardingRequired(isOnboardingRequired);

            }

            private void setOnboardingRequired(Boolean isOnboardingRequired) {
                onboardingRequired = isOnboardingRequired;
            }

            @Override
            public void onError(Throwable e) {
                // Any failure in the chain sends the user to onboarding.
                view.navigateToOnboarding();
            }

            @Override
            public void onComplete() {
                if (onboardingRequired) {
                    view.navigateToOnboarding();
                } else {
                    loadLastActivity();
                }
            }
        });
    }

}
