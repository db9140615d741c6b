/*
 * Sends analytics hits through the application-wide tracker returned by
 * MyApplication.getInstance(). There is one screen-view hit and several events in the "Timer"
 * category, where the action names what happened and an optional value carries a number. Each
 * static method sends exactly one hit per call.
 */
package com.obdabex.stopwatch.util2;

import com.obdabex.stopwatch.MyApplication;
import com.google.android.gms.analytics.HitBuilders;

import java.util.concurrent.TimeUnit;

public class TimerAnalytics {

    /**
     * The screen name is set on the shared tracker before sending, so this hit and later hits from
     * the same tracker carry it.
     */
    public static void trackScreenView(String screenName) {
        MyApplication.getInstance().getTracker().setScreenName(screenName);
        MyApplication.getInstance().getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void trackTargetChange(int target) {
        MyApplication.getInstance().getTracker()
                .send(new HitBuilders.EventBuilder()
                        .setCategory("Timer")
                        .setAction("Change target time")
                        .setValue(target)
                        .build());
    }

    /**
     * The caller's label becomes the event action, not the event label.
     */
    public static void trackTimerAction(String label) {
        MyApplication.getInstance().getTracker()
                .send(new HitBuilders.EventBuilder()
                        .setCategory("Timer")
                        .setAction(label)
                        .build());
    }

    /**
     * Takes milliseconds and sends whole minutes, truncated: 150000 ms is 2.5 minutes and is sent
     * as 2.
     */
    public static void trackCtScan(long value) {
        MyApplication.getInstance().getTracker()
                .send(new HitBuilders.EventBuilder()
                        .setCategory("Timer")
                        .setAction("CT Scan")
                        .setValue(TimeUnit.MILLISECONDS.toMinutes(value))
                        .build());
    }

    public static void trackTimerStart() {
        MyApplication.getInstance().getTracker()
                .send(new HitBuilders.EventBuilder()
                        .setCategory("Timer")
                        .setAction("Start timer")
                        .build());
    }

    /**
     * Sent as given, with no unit conversion, unlike trackCtScan.
     */
    public static void trackMinutesAdded(long value) {
        MyApplication.getInstance().getTracker()
                .send(new HitBuilders.EventBuilder()
                        .setCategory("Timer")
                        .setAction("Added minutes")
                        .setValue(value)
                        .build());
    }
}
