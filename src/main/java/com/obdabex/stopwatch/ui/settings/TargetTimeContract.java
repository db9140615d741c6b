/*
 * Declares the target-time view and presenter: the view shows a duration in minutes and is told
 * when a new target has been saved.
 */
package com.obdabex.stopwatch.ui.settings;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface TargetTimeContract extends MvpContract {

    interface View extends MvpContract.View {
        void onTargetSaved(int targetMinutes);

        void showTargetTime(int minutes);
    }

    interface Presenter extends MvpContract.Presenter<View> {

    }
}
