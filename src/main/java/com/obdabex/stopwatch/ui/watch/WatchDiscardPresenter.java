/*
 * Performs the discard screen's repository writes on the io scheduler and delivers their results
 * on the main scheduler, registering each subscription through addDisposable. saveProcedure ends
 * the flow by calling the view's onDiscardComplete. saveLastSession only logs its outcome.
 */
package com.obdabex.stopwatch.ui.watch;

import android.util.Log;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

class WatchDiscardPresenter
        extends BasePresenter<WatchDiscardContract.WatchDiscardViewContract>
        implements WatchDiscardContract.WatchDiscardPresenterContract {

    private static final String TAG = "n";
    private final StopwatchRepository sessionRepository;

    protected WatchDiscardPresenter(Scheduler ioScheduler,
                                    Scheduler mainScheduler,
                                    StopwatchRepository sessionRepository) {
        super(ioScheduler, mainScheduler);
        this.sessionRepository = sessionRepository;
    }

    public void saveProcedure(TimingRecord session) {

        // Emitted items are ignored. Only a terminal event matters, and both error and completion
        // move the view on.
        sessionRepository.saveProcedure(session)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object t) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save is handled like a successful one, so the screen never
                        // stays open waiting on the write.
                        view.onDiscardComplete();
                    }

                    @Override
                    public void onComplete() {
                        view.onDiscardComplete();
                    }
                });
    }

    public void saveLastSession(TimingRecord session) {
        // The record is tagged with this screen's class name, so it marks the confirmation screen
        // as the last one shown.
        TimerRecord timerRecord = new TimerRecord(WatchDiscardConfirmationActivity.class.getSimpleName(), session);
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
}
