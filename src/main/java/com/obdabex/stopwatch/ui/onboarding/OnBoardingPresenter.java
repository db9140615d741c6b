/*
 * Saves through the settings store that onboarding was shown, working on the io scheduler, and
 * then tells the attached view to navigate on the main scheduler. The subscription's Disposable is
 * registered with addDisposable from the base presenter.
 */
package com.obdabex.stopwatch.ui.onboarding;

import com.obdabex.stopwatch.repository.SharedPrefsStopwatchStore;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

class OnBoardingPresenter extends BasePresenter<OnBoardingContract.OnBoardingView> implements OnBoardingContract.Presenter {


    private final SharedPrefsStopwatchStore settings;

    public OnBoardingPresenter(Scheduler ioScheduler, Scheduler mainScheduler, SharedPrefsStopwatchStore settings) {
        super(ioScheduler, mainScheduler);
        this.settings = settings;
    }

    public void completeOnboarding() {

        settings.setOnboardingShown(true).
                subscribeOn(ioScheduler).
                observeOn(mainScheduler).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(final Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

                // Completion navigates to the watch screen.
                view.navigateToWatch();
            }

            @Override
            public void onError(final Throwable e) {

                // Errors navigate too, so a failed save never keeps the user on the onboarding
                // screen.
                view.navigateToWatch();
            }
        });

    }
}
