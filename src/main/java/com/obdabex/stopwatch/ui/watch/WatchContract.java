/*
 * Declares the watch screen's view contract, whose three methods the presenter calls, and an empty
 * presenter contract typed to that view.
 */
package com.obdabex.stopwatch.ui.watch;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface WatchContract extends MvpContract {

    interface WatchViewContract extends MvpContract.View {

        void showStartTime(long startMillis);

        void showIdleState();

        void showTargetMinutes(int minutes);
    }

    interface WatchPresenterContract extends MvpContract.Presenter<WatchViewContract> {

    }

}
