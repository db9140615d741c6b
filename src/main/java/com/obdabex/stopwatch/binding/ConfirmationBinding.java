/*
 * Binds the confirmation layout to a TimingRecord. The model is handed to the included
 * confirmationOne binding, and its unique id is formatted into messageText through a string
 * resource. Setters and include callbacks only set dirtyFlags bits under the lock and request a
 * rebind, and executeBindings() consumes those bits. Each pass then runs the pending bindings of
 * both includes, action bar first.
 */
package com.obdabex.stopwatch.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;

/**
 * Bits: 0x1 action bar, 0x2 confirmationOne, 0x4 view model, 0x8 set by invalidateAll().
 */
public class ConfirmationBinding extends ConfirmationBaseBinding  {

    /**
     * Nine slots. Slot 1, the inner layout, holds both includes: the action bar at slot 3 and the
     * confirmation view at slot 4.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
    private static final android.util.SparseIntArray viewIds;
    static {
        includes.setIncludes(1,
                new String[] {"view_action_bar", "view_confirmation_one"},
                new int[] {3, 4},
                new int[] {R.layout.view_action_bar,R.layout.view_confirmation_one});
    }
    static {
        // Plain views go to slots 5 to 8, and each slot's cast in the constructor must match its
        // view.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.background, 5);
        viewIds.put(R.id.confirmation_not_stroke_wrapper, 6);
        viewIds.put(R.id.confirmation_not_stroke_text_one, 7);
        viewIds.put(R.id.ok_button, 8);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final RelativeLayout innerLayout;

    public ConfirmationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 must equal the IncludedLayouts size and cover the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private ConfirmationBinding(android.databinding.DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // 2 matches the two localFieldId cases in onFieldChange(int, Object, int). messageText
        // comes from slot 2, found by tag rather than through either map.
        super(bindingComponent, root, 2
                , (com.obdabex.stopwatch.binding.ActionBarBaseBinding) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.support.percent.PercentRelativeLayout) bindings[6]
                , (com.obdabex.stopwatch.binding.ProcedureDetailBaseBinding) bindings[4]
                , (com.obdabex.stopwatch.ui.views.MyButton) bindings[8]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Held only so its tag can be cleared here.
        this.innerLayout = (android.widget.RelativeLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Last, because invalidateAll() calls into both include fields.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits. 0x8 alone makes executeBindings() rewrite messageText and
            // pass the model to confirmationOne.
            dirtyFlags = 0x8L;
        }
        actionBar.invalidateAll();
        confirmationOne.invalidateAll();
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
        if (confirmationOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TimingRecord ViewModel) {
        // The field is written before the bit is set under the lock, so a executeBindings() that sees 0x4 reads
        // the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the action bar and 1 is confirmationOne; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((com.obdabex.stopwatch.binding.ActionBarBaseBinding) object, fieldId);
            case 1 :
                return onConfirmationOneChanged((com.obdabex.stopwatch.binding.ProcedureDetailBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(com.obdabex.stopwatch.binding.ActionBarBaseBinding ActionBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onConfirmationOneChanged(com.obdabex.stopwatch.binding.ProcedureDetailBaseBinding ConfirmationOne, int fieldId) {
        // Only fieldId 0 sets 0x2. Like 0x1, it is not tested in executeBindings() and only keeps
        // hasPendingBindings() true until the next pass.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x2L;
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
        java.lang.String androidStringConfirmationNotStrokeMessageViewUniqueId = null;
        TimingRecord viewModel = this.viewModel;
        java.lang.String viewModelUniqueId = null;

        // 0xc is 0x4 (setViewModel) | 0x8 (invalidateAll()). With a null model the unique id stays null and is
        // still handed to getString as the format argument.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // Example: after setViewModel(m) the bits are 0x4. Then 0x4 & 0xc = 0x4, so
                    // m.getUniqueId() is read and used as the format argument.
                    viewModelUniqueId = viewModel.getUniqueId();
                }

            // The resources come from messageText, so the string is formatted in that view's
            // context.
            androidStringConfirmationNotStrokeMessageViewUniqueId = this.messageText.getResources().getString(R.string.res_q, viewModelUniqueId);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // confirmationOne gets the same model, null included, before messageText is written.
            confirmationOne.setProcedure(viewModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, androidStringConfirmationNotStrokeMessageViewUniqueId);
        }
        // Both includes run their pending bindings on every pass, action bar first, after this
        // binding's own writes.
        executeBindingsOn(actionBar);
        executeBindingsOn(confirmationOne);
    }
}
