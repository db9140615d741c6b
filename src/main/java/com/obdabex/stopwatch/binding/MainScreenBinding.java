/*
 * Holds the views and included bindings shared by the main-screen layouts, plus the
 * TimingStatistics model that subclasses bind into them. Subclasses pass their mapped views to the
 * protected constructor, which stores them and registers each included binding as contained in
 * this one. The graph and guideline fields may be null when a layout lacks those views.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.views.GraphView;

abstract public class MainScreenBinding extends ViewDataBinding {

    public final ActionBarBaseBinding actionBar;
    public final AwardsBaseBinding allTimerEntries;

    public final GraphBaseBinding emptyHistory;

    public final ButtonBinding graphContent;

    /**
     * Null in layouts that have no graph view.
     */
    public final GraphView graph;


    /**
     * Null in layouts that have no guideline.
     */
    public final Guideline guideline;

    public final ViewProcedureDetailBinding awardsOverview;

    public final ConstraintLayout rootLayout;


    public final SummaryBinding procedureDetail;

    public final NestedScrollView scrollView;


    public final ProcedureListBaseBinding summaryEvents;

    /**
     * localFieldCount goes straight to ViewDataBinding; the seven included bindings are passed to
     * setContainedBinding, while graph, guideline, rootLayout and scrollView are only stored.
     */
    protected MainScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , ActionBarBaseBinding actionBar
            , GraphBaseBinding emptyHistory
            , AwardsBaseBinding allTimerEntries
            , ButtonBinding graphContent
            , GraphView graph
            , ProcedureListBaseBinding summaryEvents
            , SummaryBinding procedureDetail
            , Guideline guideline
            , ConstraintLayout rootLayout
            , ViewProcedureDetailBinding awardsOverview
            , NestedScrollView scrollView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        setContainedBinding(this.actionBar);
        this.emptyHistory = emptyHistory;
        setContainedBinding(this.emptyHistory);
        this.allTimerEntries = allTimerEntries;
        setContainedBinding(this.allTimerEntries);
        this.graphContent = graphContent;
        setContainedBinding(this.graphContent);
        this.graph = graph;

        this.summaryEvents = summaryEvents;
        setContainedBinding(this.summaryEvents);
        this.procedureDetail = procedureDetail;
        setContainedBinding(this.procedureDetail);

        this.guideline = guideline;

        this.rootLayout = rootLayout;

        this.awardsOverview = awardsOverview;
        setContainedBinding(this.awardsOverview);
        this.scrollView = scrollView;

    }

    /**
     * Written by each subclass's setModel; getModel returns it as stored, so it is null until
     * setModel is called.
     */
    protected TimingStatistics model;

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setModel(TimingStatistics model);

    public TimingStatistics getModel() {
        return model;
    }

}
