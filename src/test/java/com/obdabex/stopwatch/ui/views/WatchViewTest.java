package com.obdabex.stopwatch.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obdabex.stopwatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WatchViewTest {

    @Test
    public void showsElapsedTimeSinceStartUntilReset() {
        WatchView watch = new WatchView(RuntimeEnvironment.getApplication());
        TextView counter = watch.findViewById(R.id.counter);

        watch.start(System.currentTimeMillis() - 3_723_000L);
        assertTrue(watch.isRunning());
        assertEquals("1:02:03", counter.getText().toString());

        watch.pause();
        assertFalse(watch.isRunning());
        watch.reset();
        assertEquals("0:00:00", counter.getText().toString());
    }
}
