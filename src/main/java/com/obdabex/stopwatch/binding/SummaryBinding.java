package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.views.GraphView;

/**
 * Base type for layouts that show timing statistics. It holds the included average-time binding,
 * two graph views and a title, plus the summary that subclasses store in setSummary and read
 * during their bindings pass. The average binding is registered as contained; the graph and title
 * fields may be null where a layout lacks them.
 */
public abstract class SummaryBinding extends ViewDataBinding {

    public final AverageBinding averageTimeWrapper;
    public final GraphView firstGraph;
    public final GraphView secondGraph;
    public final TextView lastSessionsTitle;

    protected TimingStatistics summary;
    protected SummaryBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, AverageBinding averageTimeWrapperView, GraphView firstGraphView, GraphView secondGraphView, TextView lastSessionsTitleView) {
        super(bindingComponent, root, localFieldCount);
        this.averageTimeWrapper = averageTimeWrapperView;
        this.setContainedBinding(this.averageTimeWrapper);
        this.firstGraph = firstGraphView;
        this.secondGraph = secondGraphView;
        this.lastSessionsTitle = lastSessionsTitleView;
    }
    public abstract void setSummary(TimingStatistics summary);

}
