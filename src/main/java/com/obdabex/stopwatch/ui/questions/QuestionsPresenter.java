/*
 * Presenter for the questions screen whose only job is to store the screen and its record as the
 * last session entry, run on the io scheduler with results observed on the main scheduler.
 */
package com.obdabex.stopwatch.ui.questions;

import android.util.Log;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

class QuestionsPresenter extends BasePresenter<QuestionsViewContract> implements QuestionsPresenterContract {

    private static final String TAG = "r";
    private final StopwatchRepository repository;

    /**
     * Schedulers are injected, so the activity passes the io scheduler and the main-thread
     * scheduler.
     */
    protected QuestionsPresenter(Scheduler ioScheduler, Scheduler mainScheduler, StopwatchRepository repository) {
        super(ioScheduler, mainScheduler);
        this.repository = repository;
    }

    /**
     * The screen name comes from the caller, so the activity supplies its own simple name. Nothing
     * is reported to the view, and a failed save only logs an error.
     */
    public void saveLastActivity(String origin, TimingRecord procedure) {
        TimerRecord lastActivity = new TimerRecord(origin, procedure);
        repository.saveSession(lastActivity)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Last activity saved");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Last activity saved: " + e.getMessage());
                    }
                });
    }

}
