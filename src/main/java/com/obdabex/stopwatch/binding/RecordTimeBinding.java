/*
 * Binds a record-time form layout to one TimingRecord. This form's root is a RelativeLayout with
 * an included action bar and no percent-based wrapper. mapBindings fills a twelve-slot array, and
 * the private constructor passes it to ProcedureFormBaseBinding in that class's parameter order.
 * setProcedure and action bar changes set bits in mDirtyFlags; executeBindings clears them, fills
 * three text views from the procedure, then runs the action bar binding.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.views.MyButton;

public class RecordTimeBinding extends ProcedureFormBaseBinding {

    /**
     * Twelve slots: 0 is the root, 1 to 3 are tagged text views, 4 is the included action bar and
     * 5 to 11 are views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks an action bar change, 0x2 a new procedure and 0x4 a full invalidation; the
     * constructor's invalidateAll overwrites the -1 start value with 0x4.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootView;

    static {
        // included layouts and view ids mapped to their binding indexes
        sIncludes.setIncludes(0, new String[] {"view_action_bar"}, new int[] {4}, new int[] {com.obdabex.stopwatch.R.layout.view_action_bar});
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.description, 5);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.button_minus, 6);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.minus_icon, 7);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.button_plus, 8);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.text_one, 9);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.new_recorded_time_title, 10);
        sViewsWithIds.put(com.obdabex.stopwatch.R.id.submit_time, 11);
    }

    public RecordTimeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecordTimeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the action bar; slots 1, 3 and 2 fill the fifth, seventh and ninth
        // parameters, and the last argument is null because this layout has no top wrapper.
        super(bindingComponent, root, 1
                , (ActionBarBaseBinding) bindings[4]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (MyButton) bindings[11]
                , (TextView) bindings[9]
                , null
                );
        this.subtitleText.setTag(null);
        // The root RelativeLayout is held only here; its tag and those of the three text views are
        // cleared after mapping.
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
            // A plain assignment, since 0x4 on its own makes executeBindings rewrite every text
            // view.
            mDirtyFlags = 0x4L;
        }
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then the included action bar.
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
            // ORed so a pending action bar bit is not dropped.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers with property id 9 before requesting the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the action bar, is known; other ids return false.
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
            // Snapshot and reset happen together under the lock, so changes made during binding
            // wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String procedureTargetMinutesDupCatString = null;
        java.lang.String procedureFormattedDuration2 = null;
        com.obdabex.stopwatch.model.TimingRecord procedure = this.procedure;
        int procedureTargetMinutes = 0;
        java.lang.String procedureFormattedTotalElapsed = null;

        // 0x6 is a new procedure or a full invalidation; flags of only 0x1 leave the text views as
        // they are.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null procedure leaves both strings null and the minutes at 0, so the subtitle
                // reads "0".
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
        // For example a procedure with 30 target minutes puts "30" in the subtitle and its two
        // formatted strings in the value and status views.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, procedureTargetMinutesDupCatString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, procedureFormattedDuration2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, procedureFormattedTotalElapsed);
        }
        executeBindingsOn(actionBar);
    }
}
