/*
 * Saves the door-time screen's record as the last session. Each call wraps the record in a
 * TimerRecord named after DoorTimeActivity and calls repository.saveSession on the io scheduler,
 * with results observed on the main scheduler. The subscription is registered with the base
 * presenter, so detachView cancels it.
 */
package com.obdabex.stopwatch.ui.doortime;

import android.util.Log;

import com.obdabex.stopwatch.model.TimerRecord;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.repository.StopwatchRepository;
import com.obdabex.stopwatch.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;

public class DoorTimePresenterImpl extends BasePresenter<DoorTimeView> implements DoorTimePresenter {

    private static final String TAG = "g";
    private final StopwatchRepository repository;

    protected DoorTimePresenterImpl(Scheduler ioScheduler, Scheduler mainScheduler, StopwatchRepository repository) {
        super(ioScheduler, mainScheduler);
        this.repository = repository;
    }


    public void saveLastActivity(TimingRecord timingRecord) {
        // The activity's simple name tags the session, so it shows which screen the record belongs
        // to.
        TimerRecord timerRecord = new TimerRecord(DoorTimeActivity.class.getSimpleName(), timingRecord);
        repository.saveSession(timerRecord)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the disposable lets detachView cancel a save still in
                        // flight.
                        DoorTimePresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "Last activity saved");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only logged; the screen is not told about them.
                        Log.e(TAG, "Last activity saved: " + throwable.getMessage());
                    }
                });
    }
}
