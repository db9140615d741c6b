package com.obdabex.stopwatch.ui.base;

public interface MvpContract {

    /**
     * Marker type that every screen view implements. It declares no methods.
     */
    interface View2 {
    }

    interface Presenter<V extends View2> {
        void attachView(V view);

        void detachView();
    }
}
