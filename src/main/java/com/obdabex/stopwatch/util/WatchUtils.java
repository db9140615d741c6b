/*
 * Static helpers for the stopwatch screens. They cover device checks read from resources and
 * configuration, conversion between milliseconds and h:mm:ss text, a progress colour picked from a
 * ten-step ramp, keyboard hiding and a hexadecimal minute code. The methods share no state and can
 * be called in any order.
 */
package com.obdabex.stopwatch.util;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obdabex.stopwatch.R;

import java.util.concurrent.TimeUnit;

public class WatchUtils {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet(Context context) {
        // The answer comes from a boolean resource, so it follows whichever resource qualifiers
        // apply.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Minutes and seconds are the remainders after whole hours and minutes, and hours are not
     * wrapped: 3723000 ms gives "1:02:03" and 90000000 ms gives "25:00:00".
     */
    public static String formatDuration(long timeMillis) {
        return String.format("%d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(timeMillis),
            TimeUnit.MILLISECONDS.toMinutes(timeMillis) -
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeMillis)),
            TimeUnit.MILLISECONDS.toSeconds(timeMillis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeMillis))
        );
    }

    public static long roundToSecond(long millis) {
        // Rounds half up to the nearest second: 1499 gives 1000 and 1500 gives 2000.
        return Math.round(millis / 1_000.0) * 1_000;
    }

    public static long parseDuration(String input) {
        Long[] values = {0L, 0L, 0L};

        // Null or empty input leaves all three values at zero and returns 0.
        if (input != null && !input.isEmpty()) {
            // Fields fill from the left as hours, minutes and seconds, so "1:02:03" gives 3723000
            // while a lone "5" is read as five hours.
            String[] startArray = input.split(":");
            for (int i = 0; i < startArray.length; i++) {
                values[i] = Long.parseLong(startArray[i]);
            }
        }

        return (values[0] * 3600 + values[1] * 60 + values[2]) * 1_000;
    }

    public static void hideKeyboard(Context context, View currentFocus) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // currentFocus must be non-null, since its window token is read directly.
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    // Ten shades from green over yellow to red, picked by the elapsed tenth of the goal time.
    public static int colorForProgress(long elapsed, int goalMinutes) {
        final int colorGoood  = 0x79b846;
        final int colorWarn   = 0xfdc901;
        final int colorBad    = 0xe32729;

        int midColor = 9;
        // Tenths of the goal elapsed choose the index: with a 10-minute goal, 150000 ms gives
        // 1500000 / 600000 = 2, and at or past the goal the last entry is used.
        if (elapsed < TimeUnit.MINUTES.toMillis(goalMinutes))
            midColor = (int) (elapsed * 10 / TimeUnit.MINUTES.toMillis(goalMinutes));

        final ArgbEvaluator evaluator = new ArgbEvaluator();

        final int[] segments = new int[10];

        // Taken end to end, the ten fractions are evenly spaced in steps of 2/9 across both
        // gradients, so no stop repeats at the shared middle colour.
        segments[0] = (int) evaluator.evaluate(0.0f, colorGoood, colorWarn);
        segments[1] = (int) evaluator.evaluate(0.22222222f, colorGoood, colorWarn);
        segments[2] = (int) evaluator.evaluate(0.44444445f, colorGoood, colorWarn);
        segments[3] = (int) evaluator.evaluate(0.6666667f, colorGoood, colorWarn);
        segments[4] = (int) evaluator.evaluate(0.8888889f, colorGoood, colorWarn);

        segments[5] = (int) evaluator.evaluate(0.11111111f, colorWarn, colorBad);
        segments[6] = (int) evaluator.evaluate(0.33333334f, colorWarn, colorBad);
        segments[7] = (int) evaluator.evaluate(0.5555556f, colorWarn, colorBad);
        segments[8] = (int) evaluator.evaluate(0.7777778f, colorWarn, colorBad);
        segments[9] = (int) evaluator.evaluate(1.0f, colorWarn, colorBad);

        return segments[midColor];
    }

    // Minutes since a fixed reference second, as upper-case hex padded to at least five digits.
    public static String toPaddedHex(long durationMs) {
        final int hash = (int) (durationMs / 1000);
        // Seconds are cut to int, shifted by the reference and divided by 60; a value 600 seconds
        // past the reference gives 10, padded to "0000A".
        String hex = Integer.toHexString((int) (hash - 1534558038L) / 60);

        while (hex.length() < 5) {
            hex = "0" + hex;
        }

        return hex.toUpperCase();
    }
}
