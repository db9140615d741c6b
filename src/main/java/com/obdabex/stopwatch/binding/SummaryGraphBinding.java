/*
 * Binds a graph summary layout to TimingStatistics by mapping the root, an included average-time
 * layout, two graph views and a title into five slots. setSummary stores the summary and sets a
 * dirty bit. executeBindings hands the summary to the included binding through setDeviation and
 * then runs that binding's pass; the graphs and title get no bound values. invalidateAll and
 * hasPendingBindings include the inner binding, and every flag access is synchronized on this.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.views.GraphView;

public class SummaryGraphBinding extends SummaryBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1 is the included layout; these ids fill slots 2 to 4 with the two graphs and the
        // title.
        includes.setIncludes(0, new String[]{"average_time_wrapper_view"}, new int[]{1}, new int[]{R.layout.average_time_wrapper_view});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.graph, 2);
        viewsWithIds.put(R.id.graph_event, 3);
        viewsWithIds.put(R.id.title_last_sessions, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;
    public SummaryGraphBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private SummaryGraphBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AverageBinding) bindings[1]
                , (GraphView) bindings[2]
                , (GraphView) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 for an inner change, 0x2 for a new summary, 0x4 for a full rebind; only
            // 0x2 and 0x4 fall in the 0x6 mask used by executeBindings.
            dirtyFlags = 0x4L;
        }
        // The inner binding is invalidated too, so its pending state is set along with this one.
        averageTimeWrapper.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (averageTimeWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is treated as the included average binding; only its field id 0 sets a
                // bit, and other ids return false.
                return onAverageTimeWrapperChanged((AverageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onAverageTimeWrapperChanged(AverageBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSummary(TimingStatistics summary) {

        this.summary = summary;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 12 listeners are told before the rebind is requested.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.obdabex.stopwatch.model.TimingStatistics summary = this.summary;

        // Example: flags of 0x1 alone, from an inner change, give 0x1 & 0x6 = 0, so setDeviation
        // is skipped while executeBindingsOn still runs the inner pass; after setSummary, 0x2 &
        // 0x6 = 2 passes the summary, possibly null.
        if ((dirtyFlags & 0x6L) != 0) {
            averageTimeWrapper.setDeviation(summary);
        }
        executeBindingsOn(averageTimeWrapper);
    }
}
