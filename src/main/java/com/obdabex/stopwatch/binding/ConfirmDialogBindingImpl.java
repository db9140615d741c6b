/*
 * Binds the confirmation dialog layout, which has no variables of its own and only forwards work
 * to the included action bar. The constructor maps the view tree into six slots, clears the
 * binding tags and invalidates both itself and the child. After that, each invalidate, each
 * pending-binding check and each binding pass is passed on to the action-bar binding.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.views.MyButton;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view_action_bar layout included inside the view at slot 1 is bound into slot 2, and
        // slots 3 to 5 are found by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"view_action_bar"},
                        new int[] {2},
                        new int[] {R.layout.view_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_message, 3);
        sViewsWithIds.put(R.id.ok_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout headerLayout;

    private final RelativeLayout footerLayout;

    public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, stands for the included action bar, which is why
        // onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (ActionBarBaseBinding) bindings[2]
            , (TextView) bindings[5]
            , (MyButton) bindings[4]
            , (TextView) bindings[3]
            );
        // Slots 0 and 1 were found by tag; their mapping tags are cleared right after the views
        // are kept.
        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[1];
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // Invalidating the child too makes a full refresh reach the action bar and not only this
        // binding.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the dialog is not reported as
        // settled while the action bar still has to rebind.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onActionBarChange((ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onActionBarChange(ActionBarBaseBinding ActionBar, int fieldId) {
        // Field id 0 from the child sets bit 0x1 and reports the change as handled; any other id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        executeBindingsOn(actionBar);
    }
}
