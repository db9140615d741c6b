/*
 * Declares the onboarding MVP pair: the presenter adds no methods, and the view exposes only
 * navigateToWatch, its single exit once onboarding is done.
 */
package com.obdabex.stopwatch.ui.onboarding;

import com.obdabex.stopwatch.ui.base.MvpContract;

public interface OnBoardingContract extends MvpContract {

    interface Presenter extends MvpContract.Presenter<OnBoardingView> {

    }

    interface OnBoardingView extends MvpContract.View {


        void navigateToWatch();
    }

}
