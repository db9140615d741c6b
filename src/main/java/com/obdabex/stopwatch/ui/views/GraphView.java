/*
 * Stacks a MyBackgroundGraphView grid under a GraphLinesView bar layer, both from view_graph, and
 * gives them the same geometry from dimension resources so the bars line up with the grid. setData
 * passes the Measurement to the grid and its timestamp to the bars as the full-scale time. refresh
 * redraws both layers, because most setters do not invalidate.
 */
package com.obdabex.stopwatch.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model2.Measurement;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

import java.util.List;

public class GraphView extends FrameLayout {

    private GraphLinesView linesView;
    private float maxHeight;
    private MyBackgroundGraphView backgroundView;
    private int yDistance;
    private int numberHeight;
    private int targetTime;

    public GraphView(Context context) {
        super(context);
        initViews();
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setProcedures(List<TimingRecord> procedures) {
        linesView.setProcedures(procedures);
    }

    /**
     * measurement must be non-null, because its timestamp is read at once. A null event makes the
     * bars use progress colours and draw no stage markers.
     */
    public void setData(Measurement measurement, TimelineEvent event) {
        backgroundView.setGraphData(measurement);
        linesView.setMaxTime(measurement.getTimestamp());
        linesView.setEvent(event);
    }

    private void initViews() {
        addView(inflate(getContext(), R.layout.view_graph, null));
        yDistance = getContext().getResources().getDimensionPixelOffset(R.dimen.graph_y_distance);
        numberHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.graph_number_x_height);
        maxHeight = yDistance * 4 + numberHeight - yDistance / 2;

        backgroundView = findViewById(R.id.graph_background);
        backgroundView.setMaxHeight(maxHeight);
        backgroundView.setYDistance(yDistance);
        backgroundView.setNumberHeight(numberHeight);

        linesView = findViewById(R.id.graph_lines);
        // targetTime is still 0 during construction; setTargetTime later passes the real value
        // through.
        linesView.setTargetTime(targetTime);
        linesView.setMaxHeight(maxHeight);
        linesView.setPosYStart(maxHeight - numberHeight);
        linesView.setTopLinePos(yDistance / 2);
        linesView.setNumberHeight(numberHeight);

    }

    public void refresh() {
        backgroundView.invalidate();
        linesView.invalidate();
    }

    public int getTargetTime() {
        return targetTime;
    }

    public void setTargetTime(int targetTime) {
        this.targetTime = targetTime;
        linesView.setTargetTime(targetTime);
    }
}
