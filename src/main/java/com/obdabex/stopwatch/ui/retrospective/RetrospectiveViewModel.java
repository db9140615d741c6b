/*
 * Bindable wrapper over a timing record. Getters format stored millisecond times as HH:mm text or
 * map the diagnosis index to a label. Setters write to the record and then notify the matching
 * bound property id so the layout refreshes. Clearing a stage resets it on the record and notifies
 * the same id that setting it would.
 */
package com.obdabex.stopwatch.ui.retrospective;

import android.databinding.BaseObservable;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RetrospectiveViewModel extends BaseObservable {
    //initialized at start
    private TimingRecord record;
    private String[] labels;
    /**
     * Twenty-four-hour hours and minutes, for example 14:05.
     */
    private DateTimeFormatter formatter;

    RetrospectiveViewModel(TimingRecord record, String[] labels) {
        formatter = DateTimeFormat.forPattern("HH:mm");
        this.record = record;
        this.labels = labels;
    }

    public String getStartTime() {
        return formatTime(record.getStartTime());
    }

    public String getCtScan() {
        return formatTime(record.getEndTime());
    }

    public String getBloodResult() {
        return formatTime(record.getCtScanTime());
    }

    public String getNeedle() {
        return formatTime(record.getBloodResultTime());
    }

    public String getGroin() {
        return formatTime(record.getNeedleTime());
    }

    public String getRecanalization() {
        return formatTime(record.getGroinTime());
    }

    public String getDiagnosis() {
        return formatTime(record.getRecanalisationTime());
    }

    public String getEndTime() {
        return labelFor(record.getDiagnosisValue());
    }

    private String labelFor(int label) {
        // Index 3 yields an empty label; any other index reads the labels array passed to the
        // constructor, so it must be in range.
        if (label == 3)
            return "";
        return labels[label];
    }

    public void setStrokeTime(final TimelineEvent action, long time) {
        record.recordStage(action, time);
        refreshField(action);
    }

    public void setStartTime(long time) {
        record.setStartTime(time);
        // This is the same id refreshField uses for START_TIME.
        notifyPropertyChanged(11);
    }

    public void setEndTime(long time) {
        record.setEndTime(time);
        notifyPropertyChanged(5);
    }

    public void setDiagnosis(int label) {
        record.setDiagnosisValue(label);
        notifyPropertyChanged(4);
    }

    private String formatTime(long time) {
        // Zero means the stage is unset, so it shows as empty text instead of a formatted epoch
        // time.
        return time == 0 ? "" : formatter.print(time);
    }

    public void clearStroke(final TimelineEvent action) {
        record.resetStage(action);
        refreshField(action);
    }

    /**
     * Maps each event to the bound property id its field listens on; both setStrokeTime and
     * clearStroke go through here.
     */
    private void refreshField(TimelineEvent action) {
        switch (action) {
            case START_TIME:
                notifyPropertyChanged(11);
                break;
            case CT_SCAN:
                notifyPropertyChanged(3);
                break;
            case BLOOD_RESULT:
                notifyPropertyChanged(2);
                break;
            case NEDDLE:
                notifyPropertyChanged(8);
                break;
            case GROIN:
                notifyPropertyChanged(7);
                break;
            case RECANALIZATION:
                notifyPropertyChanged(10);
                break;
            case DIAGNOSIS:
                notifyPropertyChanged(4);
                break;
            case END_TIME:
                notifyPropertyChanged(5);
                break;
        }
    }
}
