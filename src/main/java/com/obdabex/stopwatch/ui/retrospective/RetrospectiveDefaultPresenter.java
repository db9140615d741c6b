/*
 * Turns picker changes into record updates on the view model, converting colon-separated picker
 * text into today's date at that hour and minute. It keeps the last start-time text for presetting
 * pickers. It also keeps a target time that starts at 60 and is replaced by each value the stored
 * settings emit, observed from construction onward. It stamps records with the stored ResQ item's
 * name as their hospital code.
 */
package com.obdabex.stopwatch.ui.retrospective;

import com.obdabex.stopwatch.repository.SharedPrefsStopwatchStore;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.BasePresenter;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;

public class RetrospectiveDefaultPresenter extends BasePresenter<RetrospectiveContract.View> implements RetrospectiveContract.Presenter {
    private final SharedPrefsStopwatchStore preferences;
    private final RetrospectiveViewModel viewModel;
    private String startTime;
    /**
     * This default is used until the preferences observable delivers its first value.
     */
    private int targetTime = 60;

    protected RetrospectiveDefaultPresenter(Scheduler ioScheduler, Scheduler mainScheduler,
                                            SharedPrefsStopwatchStore preferences, RetrospectiveViewModel viewModel) {
        super(ioScheduler, mainScheduler);
        this.preferences = preferences;
        this.viewModel = viewModel;
        // Because the subscription starts in the constructor, the target time may still be the
        // default when getTargetTime is first read.
        subscribeTargetTime();
    }

    @Override
    public void attachView(RetrospectiveContract.View view) {
        this.view = view;
    }

    @Override
    public void onPickerChanged(PickerField picker) {
        TimelineEvent action = picker.getStroke();
        // The event decides the write: start time also keeps its raw text, the five intermediate
        // stages share setStrokeTime, diagnosis takes the picker position rather than text, and
        // end time has its own setter.
        switch (action) {
            case START_TIME:
                startTime = picker.getPicker().getValue();
                viewModel.setStartTime(parseTime(startTime));
                break;
            case CT_SCAN:
            case BLOOD_RESULT:
            case NEDDLE:
            case GROIN:
            case RECANALIZATION:
                viewModel.setStrokeTime(action, parseTime(picker.getPicker().getValue()));
                break;
            case DIAGNOSIS:
                viewModel.setDiagnosis(picker.getPicker().getPosition());
                break;
            case END_TIME:
                viewModel.setEndTime(parseTime(picker.getPicker().getValue()));
                break;
        }
    }

    @Override
    public void clearStroke(TimelineEvent action) {
        viewModel.clearStroke(action);
    }

    @Override
    public String getStartTimeText() {
        // Never null, so callers can simply test isEmpty.
        return startTime != null ? startTime : "";
    }

    /**
     * Applies the hour and minute from the text to the current date-time in the default zone, with
     * seconds and millis zeroed. For example, "09:30" gives today at 09:30:00.000, and a time
     * later than now still lands on today.
     */
    private long parseTime(String value) {
        String[] time = value.split(":");
        return new DateTime()
                .withHourOfDay(Integer.parseInt(time[0]))
                .withMinuteOfHour(Integer.parseInt(time[1]))
                .withSecondOfMinute(0)
                .withMillisOfSecond(0).getMillis();
    }

    @Override
    public void applyResqLabel(TimingRecord record) {
        // The hospital code comes from the name of the stored ResQ lookup item.
        record.setHospitalCode(preferences.getResq().getName());
    }

    public void subscribeTargetTime() {
        // Reading runs on the io scheduler, values arrive on the main scheduler, and the
        // disposable is handed to addDisposable.
        preferences.getTargetTime()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(new io.reactivex.Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer value) {
                        setTargetTime(value);
                    }

                    public void setTargetTime(Integer target) {
                        targetTime = target;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public int getTargetTime() {
        return targetTime;
    }
}
