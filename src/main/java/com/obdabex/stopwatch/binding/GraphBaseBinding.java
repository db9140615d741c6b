/*
 * Abstract holder for a graph layout with three included bindings (action bar, list and summary
 * content), the graph view, the root layout, and a TimingStatistics value set through the abstract
 * setGraph.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.views.GraphView;

public abstract class GraphBaseBinding extends ViewDataBinding {
  public final ActionBarBaseBinding actionBar;
  public final ConstraintLayout rootLayout;
  public final GraphView graphView;
  public final RecyclerBinding graphList;
  protected TimingStatistics graph;
  public final SummaryBinding graphContent;

  protected GraphBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ActionBarBaseBinding actionBar, ConstraintLayout rootLayout, GraphView graphView,
      RecyclerBinding graphList, SummaryBinding graphContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Each included binding is registered as contained, so its pending bindings run inside this
    // binding's pass.
    setContainedBinding(this.actionBar);
    this.rootLayout = rootLayout;
    this.graphView = graphView;
    this.graphList = graphList;
    setContainedBinding(this.graphList);
    this.graphContent = graphContent;
    setContainedBinding(this.graphContent);
  }
  public abstract void setGraph(TimingStatistics graph);

}
