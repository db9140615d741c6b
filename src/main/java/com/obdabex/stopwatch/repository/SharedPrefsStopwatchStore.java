/*
 * Keeps the stopwatch app's settings and session state in one SharedPreferences file: the
 * onboarding flag, the last seen app version, the watch start time, the target time and one
 * LookupItem stored as Gson JSON. Most reads and writes are wrapped in RxJava sources so callers
 * can choose their threads, but getWatchStartDate and isWatchStarted read at call time, and
 * saveResq, getResq and hasSavedResq run at once. The watch start time drives three methods:
 * getWatchStartDate creates it, isWatchStarted tests it and clearWatchStartDate removes it.
 */
package com.obdabex.stopwatch.repository;

import android.content.SharedPreferences;

import com.obdabex.stopwatch.model.api.LookupItem;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Observable;

import org.joda.time.DateTime;

public class SharedPrefsStopwatchStore implements StopwatchStore {

    public static final String PREFS_NAME = "s";

    private final SharedPreferences prefs;

    public SharedPrefsStopwatchStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public Completable setOnboardingShown(boolean shown) {
        return Completable.fromAction(() -> {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("ONBOARDING", shown);
            edit.apply();
        });
    }

    public Observable<Boolean> isOnboardingRequired() {
        // A missing key reads as false, so onboarding stays required until
        // setOnboardingShown(true) has run.
        return Observable.just(!prefs.getBoolean("ONBOARDING", false));
    }

    public Observable<Boolean> saveAppVersion(int version) {
        return Observable.fromCallable(() -> {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("APP_VERSION_KEY", version);
            edit.apply();
            return true;
        });
    }

    /**
     * Returns true when the stored app version is older than the given one,
     * and stores the given version in that case.
     */
    public Observable<Boolean> isUpgradeNeeded(int versionCode) {
        return Observable.fromCallable(() -> {
            // With no stored version the -1 default is below any non-negative version code, so the
            // first call after install also reports an upgrade.
            int currentVersion = prefs.getInt("APP_VERSION_KEY", -1);
            boolean isUpgrade = currentVersion < versionCode;
            if (isUpgrade) {
                prefs.edit().putInt("APP_VERSION_KEY", versionCode).apply();
            }
            return isUpgrade;
        });
    }

    @Override
    public Observable<Long> getWatchStartDate() {
        // The preference is read when the method is called, not when the result is subscribed. A
        // stored value of 0 or less counts as no start time.
        long startDate = prefs.getLong("WATCH_START_DATE", 0);
        if (startDate > 0) {
            return Observable.just(startDate);
        } else {
            // The current time is stored on subscription, so each subscription to this deferred
            // source writes a fresh start time.
            return Observable.fromCallable(() -> {
                DateTime dateTime = new DateTime();
                long millis = dateTime.getMillis();
                SharedPreferences.Editor edit = prefs.edit();
                edit.putLong("WATCH_START_DATE", millis);
                edit.apply();
                return millis;
            });
        }
    }

    @Override
    public Completable clearWatchStartDate() {
        return Completable.fromAction(() -> {
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove("WATCH_START_DATE");
            edit.apply();
        });
    }

    @Override
    public Observable<Boolean> isWatchStarted() {
        // Reads true only after getWatchStartDate has stored a time, and false again once
        // clearWatchStartDate has removed the key.
        return Observable.just(prefs.getLong("WATCH_START_DATE", 0) > 0);
    }

    @Override
    public Observable<Integer> getTargetTime() {
        // An unset target reads as 60.
        return Observable.fromCallable(() -> prefs.getInt("TARGET_TIME", 60));
    }

    @Override
    public Observable<Boolean> setTargetTime(int time) {
        return Observable.fromCallable(() -> {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("TARGET_TIME", time);
            edit.apply();
            return true;
        });
    }

    @Override
    public void saveResq(LookupItem resq) {
        Gson gson = new Gson();
        SharedPreferences.Editor edit = prefs.edit();
        // An empty code removes the stored item instead of saving it, so hasSavedResq then returns
        // false.
        if (resq.getCode().isEmpty()) {
            edit.remove("RESQ");
        } else {
            edit.putString("RESQ", gson.toJson(resq));
        }
        edit.apply();
    }

    @Override
    public LookupItem getResq() {
        Gson gson = new Gson();
        String value = prefs.getString("RESQ", "");
        // An empty string means nothing is stored; the caller gets a new LookupItem instead of
        // null.
        if (!value.isEmpty()) {
            return gson.fromJson(value, LookupItem.class);
        }
        return new LookupItem();
    }

    public boolean hasSavedResq() {
        String value = prefs.getString("RESQ", "");
        return !value.isEmpty();
    }
}
