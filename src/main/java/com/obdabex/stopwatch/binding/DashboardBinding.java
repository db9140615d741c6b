/*
 * Binds the dashboard screen to a TimingStatistics model, which it hands to two of its included
 * bindings, and drives the rebinding of all seven includes. Each include is registered as an
 * observed field and reports changes through onFieldChange(int, Object, int). That method maps the
 * include's localFieldId to a handler that ORs one bit into dirtyFlags under the lock. setModel
 * and invalidateAll() set their bits the same way and request a rebind. executeBindings() takes
 * and clears the bits, pushes the model only when the model or full-rebind bit is set, and then
 * runs every include's pending bindings in a fixed order.
 */
package com.obdabex.stopwatch.binding;

import android.view.View;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingStatistics;

/**
 * Binds the dashboard layout: seven included sub-bindings plus the model. Each include owns one
 * dirtyFlags bit from 0x1 to 0x40. The model owns 0x80 and invalidateAll() owns 0x100.
 */
public class DashboardBinding extends MainScreenBinding  {

    /**
     * Ten slots. The root at slot 0 holds six includes at slots 2, 3, 4, 6, 7 and 8, and the
     * scroll view at slot 1 holds the seventh include at slot 5.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
    private static final android.util.SparseIntArray viewIds;
    static {
        includes.setIncludes(0,
                new String[] {"view_action_bar", "view_history_empty_message", "view_graph_content", "view_all_timer_entries", "view_procedure_detail", "view_awards_overview"},
                new int[] {2, 3, 4, 6, 7, 8},
                new int[] {R.layout.view_action_bar,R.layout.view_history_empty_message, R.layout.view_graph_content, R.layout.view_all_timer_entries, R.layout.view_procedure_detail, R.layout.view_awards_overview});
        includes.setIncludes(1,
                new String[] {"view_summary_events"},
                new int[] {5},
                new int[] {R.layout.view_summary_events});
    }
    static {
        // Only the guideline is found by id, at slot 9; every other slot comes from a tag or an
        // include.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.guideline, 9);
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces it with 0x100.
     */
    private long dirtyFlags = -1L;

    /**
     * Public entry point: builds the slot array, then hands it to the private constructor.
     */
    public DashboardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 must equal the IncludedLayouts size and cover the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private DashboardBinding(android.databinding.DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        // 7 equals the number of localFieldId cases handled in onFieldChange(int, Object, int), 0 to 6. The
        // fifth argument has no view in this layout and gets null.
        super(bindingComponent, root, 7
                , (com.obdabex.stopwatch.binding.ActionBarBaseBinding) bindings[2]
                , (com.obdabex.stopwatch.binding.GraphBaseBinding) bindings[6]
                , (com.obdabex.stopwatch.binding.AwardsBaseBinding) bindings[8]
                , (com.obdabex.stopwatch.binding.ButtonBinding) bindings[3]
                , null
                , (com.obdabex.stopwatch.binding.ProcedureListBaseBinding) bindings[5]
                , (com.obdabex.stopwatch.binding.SummaryBinding) bindings[4]
                , (android.support.constraint.Guideline) bindings[9]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (com.obdabex.stopwatch.binding.ViewProcedureDetailBinding) bindings[7]
                , (android.support.v4.widget.NestedScrollView) bindings[1]
        );
        // Both tags were only needed to locate these views while building the bindings array.
        rootLayout.setTag(null);
        scrollView.setTag(null);
        setRootTag(root);
        // Last, because invalidateAll() dereferences all seven include fields.
        invalidateAll();
    }
    /**
     * Sets the full-rebind bit under the lock before touching the includes, so hasPendingBindings() already reports
     * pending work while they are reset.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L;
        }
        // The includes are reset in the same order that hasPendingBindings() checks them and
        // executeBindings() runs them.
        actionBar.invalidateAll();
        graphContent.invalidateAll();
        procedureDetail.invalidateAll();
        summaryEvents.invalidateAll();
        emptyHistory.invalidateAll();
        awardsOverview.invalidateAll();
        allTimerEntries.invalidateAll();
        // Requested after every include is reset, so the scheduled pass sees them all invalidated.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Short-circuits on the first dirty source, and the includes are only asked outside
            // the lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (graphContent.hasPendingBindings()) {
            return true;
        }
        if (procedureDetail.hasPendingBindings()) {
            return true;
        }
        if (summaryEvents.hasPendingBindings()) {
            return true;
        }
        if (emptyHistory.hasPendingBindings()) {
            return true;
        }
        if (awardsOverview.hasPendingBindings()) {
            return true;
        }
        if (allTimerEntries.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 6 each route to one handler, and id n sets bit 1 << n. Example: localFieldId 3
        // with fieldId 0 sets 0x8 and returns true. An id of 7 or more returns false and sets
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onSummaryEventsChanged((com.obdabex.stopwatch.binding.ProcedureListBaseBinding) object, fieldId);
            case 1 :
                return onActionBarChanged((com.obdabex.stopwatch.binding.ActionBarBaseBinding) object, fieldId);
            case 2 :
                return onEmptyHistoryChanged((com.obdabex.stopwatch.binding.GraphBaseBinding) object, fieldId);
            case 3 :
                return onAllTimerEntriesChanged((com.obdabex.stopwatch.binding.AwardsBaseBinding) object, fieldId);
            case 4 :
                return onProcedureDetailChanged((com.obdabex.stopwatch.binding.SummaryBinding) object, fieldId);
            case 5 :
                return onGraphContentChanged((com.obdabex.stopwatch.binding.ButtonBinding) object, fieldId);
            case 6 :
                return onAwardsOverviewChanged((com.obdabex.stopwatch.binding.ViewProcedureDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSummaryEventsChanged(com.obdabex.stopwatch.binding.ProcedureListBaseBinding SummaryEvents, int fieldId) {
        // Only fieldId 0 counts as a change; any other fieldId returns false and leaves dirtyFlags
        // alone. The six handlers below have the same shape. No include bit is tested in
        // executeBindings(); each only makes hasPendingBindings() true until the next pass clears
        // it.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onActionBarChanged(com.obdabex.stopwatch.binding.ActionBarBaseBinding ActionBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onEmptyHistoryChanged(com.obdabex.stopwatch.binding.GraphBaseBinding EmptyHistory, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onAllTimerEntriesChanged(com.obdabex.stopwatch.binding.AwardsBaseBinding AllTimerEntries, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onProcedureDetailChanged(com.obdabex.stopwatch.binding.SummaryBinding ProcedureDetail, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    private boolean onGraphContentChanged(com.obdabex.stopwatch.binding.ButtonBinding GraphContent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets 0x40, the highest include bit, just below the model bit 0x80.
     */
    private boolean onAwardsOverviewChanged(com.obdabex.stopwatch.binding.ViewProcedureDetailBinding AwardsOverview, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setModel(TimingStatistics Model) {
        // The field is written before the bit is set under the lock, so a executeBindings() that sees 0x80 also
        // reads the new model.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        // Observers of this binding are notified with property id 12 before the rebind is
        // scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot-and-clear under the lock: bits set while executeBindings() runs survive for the next pass
        // instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so both includes below receive the same model even if setModel runs during
        // the pass.
        TimingStatistics model = this.model;

        // 0x180 is 0x80 (setModel) | 0x100 (invalidateAll()). The model is pushed on a new model or a full
        // rebind, while include-only changes skip it. A null model is passed on as is.
        if ((dirtyFlags & 0x180L) != 0) {

            // Example: with only 0x20 pending, 0x20 & 0x180 = 0, so neither setSummary call runs.
            // After setModel, 0x80 & 0x180 = 0x80 and both do.
            summaryEvents.setSummary(model);

            procedureDetail.setSummary(model);
        }

        // Runs on every pass whatever bits were set, in the same include order as invalidateAll().
        executeBindingsOn(actionBar);
        executeBindingsOn(graphContent);
        executeBindingsOn(procedureDetail);
        executeBindingsOn(summaryEvents);
        executeBindingsOn(emptyHistory);
        executeBindingsOn(awardsOverview);
        executeBindingsOn(allTimerEntries);
    }
}
