/*
 * Drives the watch screen from stored state. It reads the start time, running flag and target
 * minutes from the StopwatchStore and reports each to the view on the main scheduler, and it
 * writes the last-session record through the StopwatchRepository. restoreRunningState chains into
 * loadStartTime when the stored flag is true. loadStartTime ends in view.showStartTime, which
 * calls back into applyStoredTarget. Each observer keeps the last emitted value in a field and
 * acts only in onComplete, so a source must complete before the view is updated.
 */
package com.obdabex.stopwatch.ui.watch;

import android.util.Log;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.repository.StopwatchStore;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;

public class WatchPresenter
        extends BasePresenter<WatchContract.WatchViewContract>
        implements WatchContract.WatchPresenterContract {

    private static final String TAG = "p";
    private final StopwatchStore stopwatchRepository;
    private final StopwatchRepository sessionRepository;

    protected WatchPresenter(Scheduler ioScheduler,
                             Scheduler mainScheduler,
                             StopwatchStore stopwatchRepository,
                             StopwatchRepository sessionRepository) {
        super(ioScheduler, mainScheduler);
        this.stopwatchRepository = stopwatchRepository;
        this.sessionRepository = sessionRepository;
    }

    public void loadStartTime() {
        // If several values are emitted, the last one is used. A read error starts the watch from
        // the current time instead.
        stopwatchRepository.getWatchStartDate()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new Observer<Long>() {
                    Long startTime;

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long o) {
                        setStartTime(o);
                    }

                    @Override
                    public void onComplete() {
                        view.showStartTime(startTime);
                    }

                    public void setStartTime(Long startTime) {
                        this.startTime = startTime;
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showStartTime(new DateTime().getMillis());
                    }
                });
    }

    public void clearSession() {
        // The view goes idle on both completion and error, so the screen resets even if the stored
        // start could not be cleared.
        stopwatchRepository.clearWatchStartDate()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        view.showIdleState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showIdleState();
                    }
                });
    }

    public void restoreRunningState() {
        // A true flag loads the start time and so leads to showStartTime. A false flag or an error
        // shows the idle state.
        stopwatchRepository.isWatchStarted()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new Observer<Boolean>() {
                    Boolean running;

                    public void setRunning(Boolean running) {
                        this.running = running;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean o) {
                        setRunning(o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showIdleState();
                    }

                    @Override
                    public void onComplete() {
                        if (running) loadStartTime();
                        else view.showIdleState();
                    }
                });
    }

    public void loadTargetMinutes() {
        // The target field is an int starting at 0. An error shows the idle state instead of a
        // target, so showTargetMinutes is not called.
        stopwatchRepository.getTargetTime()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new Observer<Integer>() {
                    int target;

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer t) {
                        setTarget(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showIdleState();
                    }

                    @Override
                    public void onComplete() {
                        view.showTargetMinutes(target);
                    }

                    public void setTarget(Integer target) {
                        this.target = target;
                    }
                });
    }

    public void saveLastSession(TimingRecord session) {
        // The record is tagged with WatchActivity's simple name, marking the watch screen as the
        // last one shown.
        TimerRecord timerRecord = new TimerRecord(WatchActivity.class.getSimpleName(), session);
        sessionRepository.saveSession(timerRecord)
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

    public void applyStoredTarget(TimingRecord session) {
        // Unlike the other methods, this waits on the calling thread for the first target value,
        // with no scheduler switch, and writes it into the session's progress stage.
        session.setProgressStage(stopwatchRepository.getTargetTime().blockingFirst());
    }
}
