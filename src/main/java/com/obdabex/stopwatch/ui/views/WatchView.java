/*
 * Runs a stopwatch from a wall-clock start time and shows it on a text counter and on the progress
 * ring. start draws the elapsed time at once and posts ticker. ticker then recomputes the time,
 * redraws and reposts itself every second until pause or reset removes it. The ring's max is the
 * target in seconds, so the ring fills at the target; from the target on, it is set full.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.util.WatchUtils;
import com.hanks.htextview.HTextView;

import java.util.concurrent.TimeUnit;

/**
 * Component with a Stopwatch and a progress bar ring.
 */
public class WatchView extends FrameLayout {

    private static final String TAG = "WatchView";

    private WatchState state;

    /**
     * Created with no Looper argument, so it uses the looper of the thread that builds the view,
     * and ticks run on that thread.
     */
    private Handler handler = new Handler();
    private boolean targetReached;

    private long startTime;
    private long pauseTime;
    /**
     * Target in minutes; the default 60 gives the ring a max of 3600 seconds.
     */
    private int target = 60;
    private long elapsedTime;

    // Views
    private HTextView counterView;
    private ProgressBarView progressBar;

    private Runnable ticker = new Runnable() {
        public void run() {

            // Uses wall-clock time, matching the epoch-millis startTime given to start.
            elapsedTime = System.currentTimeMillis() - startTime;

            updateDisplay(elapsedTime);

            // start and reset remove pending callbacks first, so only one chain of ticks runs.
            handler.postDelayed(this, 1000);
        }
    };


    public WatchView(Context context) {
        super(context);
        initViews();
    }

    public WatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void updateDisplay(long elapsedTime) {
        String duration = WatchUtils.formatDuration(elapsedTime);

        counterView.animateText(duration);

        // Example: target 60 is 3,600,000 ms. At 90,000 ms the ring gets 90 seconds, about 7.39
        // degrees.
        if (elapsedTime < TimeUnit.MINUTES.toMillis(target)) {
            progressBar.setProgress((int) TimeUnit.MILLISECONDS.toSeconds(elapsedTime));
        } else {
            // The isFull check avoids setting full and redrawing on every later tick.
            if (!progressBar.isFull()) progressBar.setFull();
        }
    }

    private void initViews() {
        View mainView = inflate(getContext(), R.layout.view_watch, null);
        addView(mainView);

        counterView = findViewById(R.id.counter);
        progressBar = findViewById(R.id.progressBar);

        // Sends max to the ring before any progress is set, since setProgress divides by it.
        setTarget(target);
    }

    public void pause() {
        if (isRunning()) {
            handler.removeCallbacks(ticker);
            pauseTime = SystemClock.elapsedRealtime();
            state = WatchState.PAUSED;
        }
    }

    public void reset() {
        handler.removeCallbacks(ticker);
        state = WatchState.PAUSED;
        startTime = 0;
        pauseTime = 0;
        elapsedTime = 0;
        progressBar.reset();
        // Gives a sweep of 0.5 * 294 / max, about 0.04 degrees when max is 3600.
        progressBar.setProgress(0.0f);
        targetReached = false;
        counterView.animateText(getContext().getString(R.string.counter_init));
    }

    public boolean isRunning() {
        return state == WatchState.RUNNING;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int minutes) {
        target = minutes;
        progressBar.setMax(TimeUnit.MINUTES.toSeconds(minutes));
    }

    public long getTime() {
        return elapsedTime;
    }

    public void start(long startWatchTime) {
        // A start time of zero or below is treated as reset.
        if (startWatchTime > 0) {
            handler.removeCallbacks(ticker);
            state = WatchState.RUNNING;
            startTime = startWatchTime;
            elapsedTime = System.currentTimeMillis() - startTime;
            pauseTime = 0;
            counterView.animateText(WatchUtils.formatDuration(elapsedTime));
            if (elapsedTime > TimeUnit.MINUTES.toMillis(target)) {
                progressBar.setFull();
            } else {
                progressBar.setProgress((int)TimeUnit.MILLISECONDS.toSeconds(elapsedTime));
            }
            // A zero delay runs the first tick on the next pass of the message loop; after that
            // ticks come every second.
            handler.postDelayed(ticker, 0L);
        } else {
            reset();
        }
    }

    private enum WatchState {PAUSED, RUNNING}
}
