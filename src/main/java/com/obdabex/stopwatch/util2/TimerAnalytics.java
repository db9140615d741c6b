package com.obdabex.stopwatch.util2;

import com.obdabex.stopwatch.MyApplication;
import com.google.android.gms.analytics.e;

import java.util.concurrent.TimeUnit;

/**
 * Every event shares the first string "Timer"; only the second string and the optional number
 * differ between methods.
 */
public class TimerAnalytics {

    public static void trackEvent(String message) {
        MyApplication.getInstance().getTracker().a(message);
        MyApplication.getInstance().getTracker().a(new e.d().a());
    }

    public static void trackTargetChange(int target) {
        MyApplication.getInstance().getTracker()
                .a(new e.a()
                        .a("Timer")
                        .b("Change target time")
                        .a(target)
                        .a());
    }

    public static void trackTimerAction(String label) {
        MyApplication.getInstance().getTracker()
                .a(new e.a()
                        .a("Timer")
                        .b(label)
                        .a());
    }

    /**
     * value is taken as milliseconds and sent as whole minutes, rounded down: 150000 ms is sent as
     * 2.
     */
    public static void trackCtScan(long value) {
        MyApplication.getInstance().getTracker()
                .a(new e.a()
                        .a("Timer")
                        .b("CT Scan")
                        .a(TimeUnit.MILLISECONDS.toMinutes(value))
                        .a());
    }

    public static void trackTimerStart() {
        MyApplication.getInstance().getTracker()
                .a(new e.a()
                        .a("Timer")
                        .b("Start timer")
                        .a());
    }

    /**
     * Unlike trackCtScan, value is sent as given, with no unit conversion.
     */
    public static void trackMinutesAdded(long value) {
        MyApplication.getInstance().getTracker()
                .a(new e.a()
                        .a("Timer")
                        .b("Added minutes")
                        .a(value)
                        .a());
    }
}
