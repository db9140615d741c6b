/*
 * Binds a screen layout to one TimingStatistics model. The layout's root ConstraintLayout holds a
 * guideline, a NestedScrollView and seven included sub-layouts. The public constructor has
 * mapBindings walk the inflated view tree into a ten-slot array, and the private constructor casts
 * those slots into the fields of MainScreenBinding. One long, mDirtyFlags, records what changed:
 * setModel, invalidateAll and the per-child handlers each set their own bit under a lock.
 * executeBindings takes and clears all the bits in one step, passes the model to two included
 * bindings, then runs every included binding.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

import com.obdabex.stopwatch.model.TimingStatistics;

public class GuidelineScreenBinding extends MainScreenBinding {

    /**
     * Sized for the ten slots that mapBindings fills; slot 0 lists the layouts included directly
     * in the root, slot 1 the one included inside the scroll view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits 0x1 to 0x40 mark the seven included bindings (local fields 0 to 6), 0x80 a new model
     * and 0x100 a full invalidation; the -1 start value is replaced by invalidateAll at the end of
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // included layouts and view ids mapped to their binding indexes
        sIncludes.setIncludes(0,
                new String[]{"view_action_bar", "view_history_empty_message", "view_graph_content", "view_all_timer_entries", "view_procedure_detail", "view_awards_overview"},
                new int[]{2, 3, 4, 6, 7, 8},
                new int[]{com.obdabex.stopwatch.R.layout.view_action_bar, com.obdabex.stopwatch.R.layout.view_history_empty_message,
                        com.obdabex.stopwatch.R.layout.view_graph_content, com.obdabex.stopwatch.R.layout.view_all_timer_entries,
                        com.obdabex.stopwatch.R.layout.view_procedure_detail, com.obdabex.stopwatch.R.layout.view_awards_overview});
        // Slot 1 is the NestedScrollView, so view_summary_events is inflated inside it and lands
        // in slot 5.
        sIncludes.setIncludes(1, new String[]{"view_summary_events"}, new int[]{5}, new int[]{com.obdabex.stopwatch.R.layout.view_summary_events});
        // The guideline is found by id rather than by tag and takes slot 9, the last of the ten.
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.guideline, 9);
    }

    public GuidelineScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GuidelineScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local fields onFieldChange tells apart; the graph view argument
        // is null because this layout has none, and the arguments follow the MainScreenBinding
        // parameter order, so slot 6 becomes emptyHistory, slot 3 graphContent, slot 5
        // summaryEvents and slot 4 procedureDetail.
        super(bindingComponent, root, 7
                , (ActionBarBaseBinding) bindings[2]
                , (GraphBaseBinding) bindings[6]
                , (AwardsBaseBinding) bindings[8]
                , (ButtonBinding) bindings[3]
                , null
                , (ProcedureListBaseBinding) bindings[5]
                , (SummaryBinding) bindings[4]
                , (Guideline) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (ViewProcedureDetailBinding) bindings[7]
                , (NestedScrollView) bindings[1]
                );
        // Once mapping is done the tags on the root layout and scroll view are cleared, and
        // setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x100 and marks every included binding dirty, so the first
        // executeBindings pushes the model, still null at that point, to the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x100 alone makes executeBindings reapply the model
            // and run every child.
            mDirtyFlags = 0x100L;
        }
        this.actionBar.invalidateAll();
        this.graphContent.invalidateAll();
        this.procedureDetail.invalidateAll();
        this.summaryEvents.invalidateAll();
        this.emptyHistory.invalidateAll();
        this.awardsOverview.invalidateAll();
        this.allTimerEntries.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        if (this.graphContent.hasPendingBindings()) {
            return true;
        }
        if (this.procedureDetail.hasPendingBindings()) {
            return true;
        }
        if (this.summaryEvents.hasPendingBindings()) {
            return true;
        }
        if (this.emptyHistory.hasPendingBindings()) {
            return true;
        }
        if (this.awardsOverview.hasPendingBindings()) {
            return true;
        }
        if (this.allTimerEntries.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(TimingStatistics model) {
        this.model = model;
        synchronized(this) {
            // ORed so bits set by other changes survive until the next executeBindings.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers with property id 12 before asking for the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is routed to its own handler; ids outside 0 to 6 return false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onSummaryEventsChanged((ProcedureListBaseBinding) object, fieldId);
            case 1 :
                return onActionBarChanged((ActionBarBaseBinding) object, fieldId);
            case 2 :
                return onEmptyHistoryChanged((GraphBaseBinding) object, fieldId);
            case 3 :
                return onAllTimerEntriesChanged((AwardsBaseBinding) object, fieldId);
            case 4 :
                return onProcedureDetailChanged((SummaryBinding) object, fieldId);
            case 5 :
                return onGraphContentChanged((ButtonBinding) object, fieldId);
            case 6 :
                return onAwardsOverviewChanged((ViewProcedureDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onSummaryEventsChanged(ProcedureListBaseBinding SummaryEvents, int fieldId) {
        // Only fieldId 0 sets a bit (here 0x1) and returns true; other field ids of the child are
        // ignored, and the six handlers below follow the same rule with bits 0x2 to 0x40.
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
    private boolean onActionBarChanged(ActionBarBaseBinding ActionBar, int fieldId) {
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
    private boolean onEmptyHistoryChanged(GraphBaseBinding EmptyHistory, int fieldId) {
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
    private boolean onAllTimerEntriesChanged(AwardsBaseBinding AllTimerEntries, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProcedureDetailChanged(SummaryBinding ProcedureDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGraphContentChanged(ButtonBinding GraphContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAwardsOverviewChanged(ViewProcedureDetailBinding AwardsOverview, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing in one locked step means a change arriving during binding sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both children receive the same object even if setModel runs meanwhile.
        com.obdabex.stopwatch.model.TimingStatistics model = this.model;

        // 0x180 covers a new model or a full invalidation; flags of 0x1 from a child change give
        // 0x1 & 0x180 = 0, so the children keep their model and are only re-executed below.
        if ((dirtyFlags & 0x180L) != 0) {
            this.summaryEvents.setSummary(model);
            this.procedureDetail.setSummary(model);
        }
        // Every included binding is executed on each pass, whether or not its own bit was set.
        executeBindingsOn(actionBar);
        executeBindingsOn(graphContent);
        executeBindingsOn(procedureDetail);
        executeBindingsOn(summaryEvents);
        executeBindingsOn(emptyHistory);
        executeBindingsOn(awardsOverview);
        executeBindingsOn(allTimerEntries);
    }
}
