/*
 * Marker view type for the questions screen; it declares no methods of its own.
 */
package com.obdabex.stopwatch.ui.questions;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface QuestionsViewContract extends MvpContract.View {

}
