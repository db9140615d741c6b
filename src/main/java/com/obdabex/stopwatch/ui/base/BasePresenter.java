/*
 * Base presenter that holds the view between attachView and detachView, the schedulers subclasses
 * use for work and for results, and a CompositeDisposable that collects their subscriptions so
 * detachView can cancel them all.
 */
package com.obdabex.stopwatch.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Scheduler;

public class BasePresenter<V extends MvpContract.View> implements MvpContract.Presenter<V> {

    protected final Scheduler ioScheduler;
    protected final Scheduler mainScheduler;

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected V view;

    protected BasePresenter(Scheduler ioScheduler, Scheduler mainScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Clearing disposes pending work but keeps the container usable, so the presenter can be
        // attached again.
        disposables.clear();
        // After this the view is null, so subclass callbacks must not assume a view.
        this.view = null;
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

}
