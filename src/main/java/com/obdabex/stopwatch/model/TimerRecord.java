/*
 * Holds a TimingRecord together with a label, stored by Realm under the primary key version and
 * passed between components as a Parcelable. The parcel carries only timer and label, written and
 * read in the same order, so version is left at 0 after unparceling.
 */
package com.obdabex.stopwatch.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TimerRecord extends RealmObject implements Parcelable {

    public static final String typeKey = "a";
    public static final Creator<TimerRecord> CREATOR = new Creator<TimerRecord>() {
        @Override
        public TimerRecord createFromParcel(Parcel in) {
            return new TimerRecord(in);
        }

        @Override
        public TimerRecord[] newArray(int size) {
            return new TimerRecord[size];
        }
    };
    /**
     * The label constructor always sets this key to 1, so every record built that way shares key
     * 1.
     */
    @PrimaryKey
    private int version;
    private TimingRecord timer;
    private String label;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public TimerRecord() {
    }

    public TimerRecord(String label, TimingRecord record) {
        this.version = 1;
        this.timer = record;
        this.label = label;
    }

    /**
     * Reads timer then label, matching writeToParcel; version is not in the parcel and stays 0.
     */
    protected TimerRecord(Parcel in) {
        this.timer = in.readParcelable(TimingRecord.class.getClassLoader());
        this.label = in.readString();
    }

    public TimingRecord getTimer() {
        return timer;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.timer, flags);
        dest.writeString(this.label);
    }
}
