/*
 * Graph binding that holds only the action bar and list includes. mapBindings fills three slots
 * (the root, the action bar and the list), and null is passed for the graph view and the summary
 * content. setGraph only stores the value and executeBindings does not read it. A rebind therefore
 * clears the flags and runs the pending bindings of the two includes.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingStatistics;

public class GraphSummaryBinding extends GraphBaseBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit directly under the root, slot 0, and become their own bindings in
        // slots 1 and 2.
        sIncludes.setIncludes(0, new String[] {"view_action_bar", "view_graph_list"}, new int[] {1, 2},
          new int[] { R.layout.view_action_bar, R.layout.view_graph_list });
        // No view is mapped by id; all three slots come from the root and the two includes.
        sViewsWithIds = null;
    }
    /**
     * The bit layout is 0x1 for the list, 0x2 for the action bar, 0x4 for the summary content and
     * 0x10 for a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public GraphSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
          mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GraphSummaryBinding(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        super(bindingComponent, root, 3
                , (ActionBarBaseBinding) bindings[1]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , null
                , (RecyclerBinding) bindings[2]
                , null
        );
        // rootLayout is a base-class field, filled from slot 0 by the super call above.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x10L;
        }
        // Only the two includes held here are invalidated; graphContent is null in this class.
        this.actionBar.invalidateAll();
        this.graphList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        if (this.graphList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setGraph(TimingStatistics graph) {
        // The value is written to the base field only; no dirty bit is set and no rebind is
        // requested.
        this.graph = graph;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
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
                        this.mDirtyFlags |= 0x1L;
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
                        this.mDirtyFlags |= 0x2L;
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
                        this.mDirtyFlags |= 0x4L;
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The action bar runs its pending bindings first, then the list, both inside this pass.
        executeBindingsOn(this.actionBar);
        executeBindingsOn(this.graphList);
    }
}
