/*
 * Reads and writes the target duration, in minutes, through a StopwatchStore and keeps session
 * data in a StopwatchRepository. Each method subscribes on the io scheduler, observes on the main
 * one and hands its Disposable to the base presenter. saveTargetTime turns hours and minutes into
 * one total and stores it. It resets badges once that store completes, then reports back through
 * onTargetSaved on completion or on error. loadTargetTime feeds showTargetTime, and
 * recordLastActivity stores a record that names the target time screen.
 */
package com.obdabex.stopwatch.ui.settings;

import android.util.Log;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.repository.StopwatchStore;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TargetTimePresenter extends BasePresenter<TargetTimeContract.View> implements
        TargetTimeContract
        .Presenter {

    private static final String TAG = "s";

    private final StopwatchStore targetRepository;
    private final StopwatchRepository storage;

    protected TargetTimePresenter(Scheduler
            scheduler, Scheduler observeScheduler, StopwatchStore targetRepository,
            StopwatchRepository
                                          storage) {
        super(scheduler, observeScheduler);
        this.targetRepository = targetRepository;
        this.storage = storage;
    }

    public void saveTargetTime(int targetHr, int targetMin) {
        // Two hours and 15 minutes give 120 + 15 = 135.
        final int minutes = (int) (TimeUnit.HOURS.toMinutes(targetHr) + targetMin);
        // resetBadges starts from doOnComplete, so it runs only after setTargetTime completes; it
        // is subscribed with no observer, so its outcome never reaches the view.
        targetRepository.setTargetTime(minutes).subscribeOn(ioScheduler).observeOn(mainScheduler).doOnComplete(() -> storage.resetBadges().subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                onSaveResult(aBoolean);
            }

            private void onSaveResult(Boolean result) {
            }

            @Override
            public void onError(Throwable e) {
                // An error is handled like success: the view still receives the requested minutes
                // and closes.
                view.onTargetSaved(minutes);
            }

            @Override
            public void onComplete() {
                view.onTargetSaved(minutes);
            }
        });
    }

    public void loadTargetTime() {
        // Falls back to 60 minutes when the stored target time can't be read
        targetRepository.getTargetTime().subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new Observer<Integer>() {

            // Keeps the last emitted value; if the source completes without emitting, onComplete
            // shows the int default of 0.
            int minutes;

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Integer integer) {
                storeMinutes(integer);

            }

            private void storeMinutes(Integer minutes) {
                this.minutes = minutes;
            }

            @Override
            public void onError(Throwable e) {
                view.showTargetTime(60);
            }

            @Override
            public void onComplete() {
                view.showTargetTime(minutes);
            }
        });
    }

    public void recordLastActivity() {
        // The record carries this screen's simple class name, with null as its second argument.
        TimerRecord activity = new TimerRecord(TargetTimeActivity.class.getSimpleName(), null);
        storage.saveSession(activity).subscribeOn(ioScheduler).observeOn(mainScheduler).subscribe(new CompletableObserver() {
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
