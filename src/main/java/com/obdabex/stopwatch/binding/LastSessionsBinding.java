/*
 * Binds a recent-sessions layout, made of an included average-time layout and a title text, to a
 * TimingStatistics summary. setSummary stores the summary and sets a dirty bit. executeBindings
 * then forwards the summary to the included binding through setDeviation and runs that binding's
 * own pass straight away. invalidateAll and hasPendingBindings reach into the included binding as
 * well, so the outer and inner views rebind and report pending work together.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingStatistics;

public class LastSessionsBinding extends SummaryBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The included layout fills slot 1 beneath the root at slot 0; slot 2 is the title text
        // found by id.
        includes.setIncludes(0, new String[]{"average_time_wrapper_view"}, new int[]{1}, new int[]{R.layout.average_time_wrapper_view});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title_last_sessions, 2);
    }
    // views
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;
    public LastSessionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private LastSessionsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both graph views are passed as null because this layout has none, so firstGraph and
        // secondGraph are null on this binding.
        super(bindingComponent, root, 1
                , (AverageBinding) bindings[1]
                , null
                , null
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind; it lies inside the 0x6 mask, so the next pass pushes the
            // summary again.
            dirtyFlags = 0x4L;
        }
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
                // Slot 0 is treated as the included average binding; other slot numbers return
                // false.
                return onAverageTimeWrapperChanged((AverageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onAverageTimeWrapperChanged(AverageBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A change of field id 0 in the included binding sets 0x1 and returns true, so
                    // this binding gets rebound.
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

        // Example: after setSummary the flags hold 0x2, and 0x2 & 0x6 = 2, so the summary, which
        // may be null, goes to setDeviation. With only 0x1 set, 0x1 & 0x6 = 0, so setDeviation is
        // skipped but the inner pass below still runs.
        if ((dirtyFlags & 0x6L) != 0) {
            averageTimeWrapper.setDeviation(summary);
        }
        executeBindingsOn(averageTimeWrapper);
    }
}
