/*
 * Minimal contract pairing a view marker with a presenter that attaches and detaches it.
 */
package com.obdabex.stopwatch.ui.base;

public interface MvpContract {

    interface View {
    }

    interface Presenter<V extends View> {
        void attachView(V view);

        void detachView();
    }
}
