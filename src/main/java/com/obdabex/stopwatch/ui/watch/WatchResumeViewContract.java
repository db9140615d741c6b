/*
 * Empty view contract implemented by the resume screen; it adds no methods.
 */
package com.obdabex.stopwatch.ui.watch;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface WatchResumeViewContract extends MvpContract.View {
}
