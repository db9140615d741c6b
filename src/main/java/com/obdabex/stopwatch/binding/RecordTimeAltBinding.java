/*
 * Binds a record-time form layout to one TimingRecord. The form's root is a RelativeLayout holding
 * an included action bar and a percent-based top wrapper. mapBindings fills a thirteen-slot array
 * that the private constructor hands to ProcedureFormBaseBinding in its parameter order.
 * setProcedure and the action-bar handler set bits in mDirtyFlags. executeBindings clears those
 * bits, writes the target minutes, formatted duration and formatted total elapsed time into three
 * text views, then runs the action bar binding.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.views.MyButton;

public class RecordTimeAltBinding extends ProcedureFormBaseBinding {

    /**
     * Thirteen slots: 0 is the root, 1 to 3 are tagged text views, 4 is the included action bar
     * and 5 to 12 are views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks an action bar change, 0x2 a new procedure and 0x4 a full invalidation;
     * invalidateAll in the constructor replaces the -1 start value with 0x4.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootView;

    static {
        // included layouts and view ids mapped to their binding indexes
        sIncludes.setIncludes(0, new String[] {"view_action_bar"}, new int[] {4}, new int[] {com.obdabex.stopwatch.R.layout.view_action_bar});
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.top_content_wrapper, 5);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.text_one, 6);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.description, 7);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.button_minus, 8);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.minus_icon, 9);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.button_plus, 10);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.new_recorded_time_title, 11);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.submit_time, 12);
    }

    public RecordTimeAltBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RecordTimeAltBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the action bar; the top_content_wrapper in slot 5 is the last argument,
        // and slots 2, 3 and 1 fill the fifth, seventh and ninth parameters.
        super(bindingComponent, root, 1
                , (ActionBarBaseBinding) bindings[4]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (ImageView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[1]
                , (MyButton) bindings[12]
                , (TextView) bindings[6]
                , (PercentRelativeLayout) bindings[5]
                );
        this.subtitleText.setTag(null);
        // The root RelativeLayout is kept only in this class; like the three text views its tag is
        // cleared once mapping is done.
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 rather than ORing, since a full invalidation rewrites all the procedure
            // text anyway.
            mDirtyFlags = 0x4L;
        }
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or the included action bar still has changes to apply.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setProcedure(TimingRecord procedure) {
        this.procedure = procedure;
        synchronized(this) {
            // ORed so an action bar bit that is already set is kept.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers with property id 9 before requesting the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the action bar; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(ActionBarBaseBinding ActionBar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and asks for a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Copying and zeroing under the lock means a change made while binding sets a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String procedureTargetMinutesDupCatString = null;
        java.lang.String procedureFormattedDuration2 = null;
        com.obdabex.stopwatch.model.TimingRecord procedure = this.procedure;
        int procedureTargetMinutes = 0;
        java.lang.String procedureFormattedTotalElapsed = null;

        // 0x6 covers a new procedure or a full invalidation; an action-bar-only change (0x1) skips
        // the text views and only re-runs the action bar binding.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null procedure both strings stay null and the minutes stay 0, so the
                // subtitle shows "0".
                if (procedure != null) {
                    // read procedure.formattedTotalElapsed
                    procedureFormattedTotalElapsed = procedure.getFormattedTotalElapsed();
                    // read procedure.formattedDuration
                    procedureFormattedDuration2 = procedure.getFormattedDuration();
                    // read procedure.targetMinutes
                    procedureTargetMinutes = procedure.getTargetMinutes();
                }


                // read String.valueOf(procedure.targetMinutes)
                procedureTargetMinutesDupCatString = java.lang.String.valueOf(procedureTargetMinutes);
        }
        // For example a target of 25 minutes is written as the text "25" next to the two formatted
        // strings.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, procedureTargetMinutesDupCatString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, procedureFormattedDuration2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, procedureFormattedTotalElapsed);
        }
        executeBindingsOn(actionBar);
    }
}
