/*
 * Declares the discard screen's view contract, with one completion callback, and an empty
 * presenter contract.
 */
package com.obdabex.stopwatch.ui.watch;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface WatchDiscardContract extends MvpContract {

    interface WatchDiscardViewContract extends MvpContract.View {

        void onDiscardComplete();
    }

    interface WatchDiscardPresenterContract extends MvpContract.Presenter<WatchDiscardViewContract> {

    }

}
