/*
 * Ties the base presenter contract to the questions screen's view type, adding nothing.
 */
package com.obdabex.stopwatch.ui.questions;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface QuestionsPresenterContract extends MvpContract.Presenter<QuestionsViewContract> {

}
