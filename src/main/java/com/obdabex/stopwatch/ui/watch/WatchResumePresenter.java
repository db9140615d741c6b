/*
 * Saves the timing record being resumed as the current session record. saveLastSession wraps the
 * record in a TimerRecord labelled with the resume screen's class name and passes it to the
 * repository's saveSession. The write runs on the I/O scheduler and its result is observed on the
 * main scheduler. Completion and failure are only logged, so callers get nothing back.
 */
package com.obdabex.stopwatch.ui.watch;

import android.util.Log;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Stores the resume screen as the last one visited.
 */
class WatchResumePresenter
        extends BasePresenter<WatchResumeViewContract>
        implements WatchResumePresenterContract {

    private static final String TAG = "WatchResumePresenter";
    private final StopwatchRepository sessionRepository;

    WatchResumePresenter(Scheduler ioScheduler,
                         Scheduler mainScheduler,
                         StopwatchRepository sessionRepository) {
        // BasePresenter keeps these as the ioScheduler and mainScheduler fields that
        // saveLastSession uses.
        super(ioScheduler, mainScheduler);
        this.sessionRepository = sessionRepository;
    }

    public void saveLastSession(TimingRecord session) {
        // Keyed by the resume screen's simple class name, which ActivityNavigator matches.
        TimerRecord timerRecord = new TimerRecord(WatchResumeActivity.class.getSimpleName(), session);
        sessionRepository.saveSession(timerRecord)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes to BasePresenter's addDisposable as soon as the
                        // save starts.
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
