/*
 * Binds the three-button layout to a TimingRecord by writing the model's formatted duration into
 * durationText, and keeps the included action bar bound alongside it. Setters and include
 * callbacks only set bits in dirtyFlags under the object lock and request a rebind.
 * executeBindings() later takes and clears those bits and decides what to write. The constructor
 * ends with invalidateAll(), so the first pass writes durationText and resets the include.
 */
package com.obdabex.stopwatch.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;

/**
 * Bits: 0x1 action bar, 0x2 view model, 0x4 set by invalidateAll(). Only durationText is filled from the
 * model.
 */
public class ButtonsBinding extends ButtonsBaseBinding  {

    /**
     * Eight slots. The root at slot 0 holds one include, the action bar, whose binding lands in
     * slot 2.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    private static final android.util.SparseIntArray viewIds;
    static {
        includes.setIncludes(0,
                new String[] {"view_action_bar"},
                new int[] {2},
                new int[] {R.layout.view_action_bar});
    }
    static {
        // Each id maps to a fixed slot, and the constructor casts that slot to a view type, so ids
        // and casts must change together.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.text_one, 3);
        viewIds.put(R.id.title, 4);
        viewIds.put(R.id.button_one, 5);
        viewIds.put(R.id.button_two, 6);
        viewIds.put(R.id.button_three, 7);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ButtonsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 must equal the IncludedLayouts size and cover the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private ButtonsBinding(android.databinding.DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        // 1 matches the single localFieldId case in onFieldChange(int, Object, int). durationText is slot 1,
        // which appears in neither map.
        super(bindingComponent, root, 1
                , (com.obdabex.stopwatch.binding.ActionBarBaseBinding) bindings[2]
                , (com.obdabex.stopwatch.ui.views.MyButton) bindings[5]
                , (com.obdabex.stopwatch.ui.views.MyButton) bindings[7]
                , (com.obdabex.stopwatch.ui.views.MyButton) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The tags were only needed to find these views while building the bindings array.
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // Runs last, because invalidateAll() dereferences actionBar.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: 0x4 alone is enough for executeBindings() to rewrite
            // durationText.
            dirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TimingRecord ViewModel) {
        // The field is written before the bit is set under the lock, so a executeBindings() that sees 0x2 reads
        // the new value.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies this binding's observers with property id 9 before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the action bar, the only observed field; any other id returns false and sets no
        // bit.
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((com.obdabex.stopwatch.binding.ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(com.obdabex.stopwatch.binding.ActionBarBaseBinding ActionBar, int fieldId) {
        // 0x1 is not tested in executeBindings(). It only keeps hasPendingBindings() true until
        // the next pass clears it.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelFormattedDuration = null;
        TimingRecord viewModel = this.viewModel;

        // 0x6 is 0x2 (setViewModel) | 0x4 (invalidateAll()). A null model still triggers the write with a null
        // text, so the old duration is replaced.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // Example: setViewModel(record) on a clean binding leaves 0x2. Then 0x2 & 0x6
                    // = 0x2, so record.getFormattedDuration() becomes the text.
                    viewModelFormattedDuration = viewModel.getFormattedDuration();
                }


            if ((dirtyFlags & 0x6L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelFormattedDuration);
            }
        }

        // The include is bound after this binding's own view on every pass, whatever bits were
        // set.
        executeBindingsOn(actionBar);
    }
}
