/*
 * Checks WatchView's counter and running state through start, pause and reset. It also draws
 * ProgressBarView for real and samples two pixels to check that its colour runs from green to red
 * along the sweep.
 */
package com.obdabex.stopwatch.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WatchViewTest {

    @Test
    public void showsElapsedTimeSinceStartUntilReset() {
        WatchView watch = new WatchView(RuntimeEnvironment.getApplication());
        TextView counter = watch.findViewById(R.id.counter);

        // A start 3_723_000 ms ago is 1 h 2 min 3 s; the counter shows it right after start,
        // before the looper runs.
        watch.start(System.currentTimeMillis() - 3_723_000L);
        assertTrue(watch.isRunning());
        assertEquals("1:02:03", counter.getText().toString());

        watch.pause();
        assertFalse(watch.isRunning());
        // Reset after pause brings the counter back to zero.
        watch.reset();
        assertEquals("0:00:00", counter.getText().toString());

        // Reset straight from running stops the ticking too.
        watch.start(System.currentTimeMillis() - 60_000L);
        watch.reset();
        // Three seconds of main-looper time would run any pending tick, so the counter staying at
        // zero shows that reset also stopped the ticking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0:00:00", counter.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRingTurnsFromGreenAtItsStartToRedAtItsEnd() {
        ProgressBarView ring = new ProgressBarView(RuntimeEnvironment.getApplication());
        ring.setMax(100);
        ring.setProgress(99.5f); // the whole sweep
        int size = 400;
        ring.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));

        // The stroke is centred on this radius, halfway through the ring's thickness inside the
        // 400-pixel square.
        float radius = (size - ring.getResources().getDimensionPixelOffset(R.dimen.circle_progress_thick)) / 2f;
        // Angles grow downward on screen, so 130° and 50° lie below the centre, on either side of
        // six o'clock.
        int start = pixelAt(bitmap, radius, 130);
        int end = pixelAt(bitmap, radius, 50);
        assertTrue(Color.green(start) > Color.red(start));
        // At the end of the sweep, red must be more than twice the green.
        assertTrue(Color.red(end) > 2 * Color.green(end));
    }

    /** The pixel on the ring at the given angle, clockwise from three o'clock. */
    private static int pixelAt(Bitmap bitmap, float radius, double degrees) {
        double angle = Math.toRadians(degrees);
        return bitmap.getPixel((int) (bitmap.getWidth() / 2 + radius * Math.cos(angle)),
                (int) (bitmap.getHeight() / 2 + radius * Math.sin(angle)));
    }
}
