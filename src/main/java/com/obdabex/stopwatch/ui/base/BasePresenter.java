package com.obdabex.stopwatch.ui.base;

import io.b.b.a_2;
import io.b.b.b;
import io.b.t;

/**
 * Holds the view between attachView and detachView, plus the subscriptions registered through
 * addDisposable.
 */
public class BasePresenter<V extends MvpContract.View2> implements MvpContract.Presenter<V> {

    protected final t ioScheduler;
    protected final t mainScheduler;

    private final a_2 disposables = new a_2();

    protected V view;

    protected BasePresenter(t ioScheduler, t mainScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // The tracked subscriptions are handled before the view is cleared. After this call view
        // is null, so late callbacks must check it.
        disposables.a();
        this.view = null;
    }

    protected void addDisposable(b disposable) {
        disposables.a(disposable);
    }

}
