/*
 * Declares the splash view and presenter: the view offers three destinations, which are
 * onboarding, the watch screen or a previously recorded activity.
 */
package com.obdabex.stopwatch.ui.splash;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.ui.base.MvpContract;

public interface SplashContract extends MvpContract {

    interface View extends MvpContract.View {

        void navigateToWatch();

        void openLastActivity(TimerRecord activity);

        void navigateToOnboarding();
    }

    interface Presenter extends MvpContract.Presenter<View> {

    }
}
