/*
 * Empty presenter contract for the resume screen, typed to its view contract.
 */
package com.obdabex.stopwatch.ui.watch;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface WatchResumePresenterContract extends MvpContract.Presenter<WatchResumeViewContract> {
}
