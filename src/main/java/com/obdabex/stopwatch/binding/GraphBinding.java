/*
 * Concrete graph binding. A rebind hands the TimingStatistics value to the included summary
 * content binding, then runs the pending bindings of the action bar, the summary content and the
 * list, in that order. Six slots are mapped: the root, an inner content layout holding the summary
 * and list includes, the action bar include and the graph view. A change reported by any of the
 * three includes, a new graph and a full invalidation each set their own dirty bit.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obdabex.stopwatch.R;

public class GraphBinding extends GraphBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();


  static {
    // Includes under slot 1, the inner content layout, fill slots 3 and 4. The action bar include
    // under slot 0, the root, fills slot 2.
    sIncludes.setIncludes(1, new String[]{"view_graph_content", "view_graph_list"}, new int[]{3, 4}, new int[]{R.layout.view_graph_content, R.layout.view_graph_list});
    sIncludes.setIncludes(0, new String[]{"view_action_bar"}, new int[]{2}, new int[]{R.layout.view_action_bar});
    sViewsWithIds.put(R.id.graph, 5);
  }


  private final ConstraintLayout contentLayout;

  /**
   * Bit 0x1 means the list changed, 0x2 the action bar, 0x4 the summary content, 0x8 a new graph,
   * and 0x10 a full invalidation.
   */
  private long mDirtyFlags = -1;

  public GraphBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private GraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed local fields, whose ids 0 to 2 are dispatched in onFieldChange.
    super(bindingComponent, root, 3
        , (com.obdabex.stopwatch.binding.ActionBarBaseBinding) bindings[2]
        , (android.support.constraint.ConstraintLayout) bindings[0]
        , (com.obdabex.stopwatch.ui.views.GraphView) bindings[5]
        , (com.obdabex.stopwatch.binding.RecyclerBinding) bindings[4]
        , (com.obdabex.stopwatch.binding.SummaryBinding) bindings[3]
    );
    this.rootLayout.setTag(null);
    this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    actionBar.invalidateAll();
    // Every included binding is invalidated too, so a full refresh reaches all of their views.
    graphContent.invalidateAll();
    graphList.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (actionBar.hasPendingBindings()) {
      return true;
    }
    if (graphContent.hasPendingBindings()) {
      return true;
    }
    if (graphList.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setGraph(com.obdabex.stopwatch.model.TimingStatistics graph) {
    this.graph = graph;
    synchronized(this) {
        // Only bit 0x8 is added, so the graph is pushed to the summary on the next pass without
        // touching the other bits.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Ids are fixed: 0 is the list, 1 the action bar and 2 the summary content. Each cast
            // must match the binding observed under that id.
            return onGraphListChanged((com.obdabex.stopwatch.binding.RecyclerBinding) object, fieldId);
        case 1 :
            return onActionBarChanged((com.obdabex.stopwatch.binding.ActionBarBaseBinding) object, fieldId);
        case 2 :
            return onGraphContentChanged((com.obdabex.stopwatch.binding.SummaryBinding) object, fieldId);
    }
    return false;
  }
  private boolean onGraphListChanged(com.obdabex.stopwatch.binding.RecyclerBinding GraphList, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onActionBarChanged(com.obdabex.stopwatch.binding.ActionBarBaseBinding Actionbar, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onGraphContentChanged(com.obdabex.stopwatch.binding.SummaryBinding GraphContent, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obdabex.stopwatch.model.TimingStatistics graph = this.graph;
    // The mask 0x18 is the graph bit plus the full-invalidation bit. Example: after setGraph the
    // flags hold 0x8, and 0x8 & 0x18 is nonzero, so the summary receives the value. A change
    // reported by the list alone (0x1) skips this call.
    if ((dirtyFlags & 0x18L) != 0) {
      this.graphContent.setSummary(graph);
    }
    // This runs after setSummary, so anything that call leaves pending in the summary content
    // executes in this same pass.
    executeBindingsOn(this.actionBar);
    executeBindingsOn(this.graphContent);
    executeBindingsOn(this.graphList);
  }
}
