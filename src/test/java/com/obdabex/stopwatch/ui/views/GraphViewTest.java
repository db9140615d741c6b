/*
 * Draws GraphView's inner views onto a bitmap canvas in Robolectric's legacy graphics mode and
 * reads back the circles and texts the canvas recorded. Expected coordinates are rebuilt from the
 * same dimension resources the view uses, so they follow changes to those values. One test checks
 * bar heights against the longest total and where a stage marker appears. The other checks the
 * time labels on the background.
 */
package com.obdabex.stopwatch.ui.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.model2.Measurement;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class GraphViewTest {
    /**
     * Milliseconds in a minute; procedure totals and stage offsets below are given in minutes.
     */
    private static final long MINUTE = 60_000;

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();
    private final int yDistance = res.getDimensionPixelOffset(R.dimen.graph_y_distance);
    private final int numberHeight = res.getDimensionPixelOffset(R.dimen.graph_number_x_height);

    @Test
    public void barsRiseToTheTopLineAtTheLongestTotalAndAStageIsMarkedOnlyWhereReached() {
        GraphView graph = new GraphView(context);
        graph.setProcedures(Arrays.asList(procedure(100, 25), procedure(50, 0)));
        // CT_SCAN is passed as the stage whose recorded time is marked on the bars.
        graph.setData(new Measurement(100 * MINUTE, 40 * MINUTE), TimelineEvent.CT_SCAN);
        graph.setTargetTime(45);

        ShadowLegacyCanvas canvas = draw(graph.findViewById(R.id.graph_lines));

        // The two numberHeight terms cancel, leaving 4·yDistance − yDistance/2 with integer
        // division; for example, with yDistance 100 the bottom is 350 and the span up to the top
        // line is 300.
        float bottom = yDistance * 4 + numberHeight - yDistance / 2 - numberHeight;
        float span = bottom - yDistance / 2;
        // Expected centres sit half of the dot-radius resource above the point they mark, so that
        // half is subtracted from the bar's y.
        int dot = res.getDimensionPixelSize(R.dimen.graph_dot_radius) / 2;
        int marker = res.getDimensionPixelSize(R.dimen.graph_event_dot_radius) / 2;
        int column = res.getDimensionPixelOffset(R.dimen.graph_x_distance);
        // The longest bar's dot, its CT marker (ring and fill) a quarter up, then the half-length
        // bar's dot with no marker.
        assertEquals(4, canvas.getCirclePaintHistoryCount());
        // The 100-minute bar is the longest, so its top is the full span above the bottom; the
        // first bar is drawn in column 2 and the next in column 3.
        assertCircle(canvas.getDrawnCircle(0), 2 * column, bottom - span - dot);
        // The CT stage came 25 of 100 minutes in, a quarter of the span; with a span of 300 that
        // is 75 above the bottom. The ring and the fill share that centre.
        assertCircle(canvas.getDrawnCircle(1), 2 * column, bottom - span / 4 - marker);
        assertCircle(canvas.getDrawnCircle(2), 2 * column, bottom - span / 4 - marker);
        // The 50-minute bar reaches half the span and gets no marker, because its procedure never
        // recorded a CT time.
        assertCircle(canvas.getDrawnCircle(3), 3 * column, bottom - span / 2 - dot);
        // Bars are numbered down to 1, the oldest.
        assertEquals(Arrays.asList("2", "1"), texts(canvas));
    }

    @Test
    public void timeLabelsSplitTheLongestTotalInThirds() {
        GraphView graph = new GraphView(context);
        graph.setData(new Measurement(100 * MINUTE, 40 * MINUTE), null);

        ShadowLegacyCanvas canvas = draw(graph.findViewById(R.id.graph_background));

        // The 100-minute total is split into thirds: 33 min 20 s, 66 min 40 s and 100 min, each
        // written as h:mm:ss.
        assertEquals(Arrays.asList("0:00:00", "0:33:20", "1:06:40", "1:40:00"), texts(canvas));
    }

    /**
     * Builds a record starting at 1_000_000 ms. The CT stage is recorded only for a positive
     * offset, so passing 0 leaves the stage unreached.
     */
    private static TimingRecord procedure(long totalMinutes, long ctMinutes) {
        TimingRecord record = new TimingRecord();
        record.setStartTime(1_000_000);
        if (ctMinutes > 0) {
            record.recordStage(TimelineEvent.CT_SCAN, 1_000_000 + ctMinutes * MINUTE);
        }
        record.setTotalElapsed(totalMinutes * MINUTE);
        return record;
    }

    private static ShadowLegacyCanvas draw(View view) {
        // The width is fixed at 720 and the height left unspecified, so the view chooses its own
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The cast holds because the class runs in LEGACY graphics mode, where canvas shadows
        // record their draw calls.
        return (ShadowLegacyCanvas) shadowOf(canvas);
    }

    private static void assertCircle(ShadowCanvas.CirclePaintHistoryEvent circle, float x, float y) {
        // The 0.01-pixel tolerance absorbs rounding in the float arithmetic.
        assertEquals(x, circle.centerX, 0.01);
        assertEquals(y, circle.centerY, 0.01);
    }

    private static List<String> texts(ShadowLegacyCanvas canvas) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
