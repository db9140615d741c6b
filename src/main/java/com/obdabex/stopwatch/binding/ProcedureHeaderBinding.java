/*
 * Maps a LinearLayout root and its label view into a two-slot array and gives the label to
 * ProcedureRowBinding. No variables are bound, so the dirty flag only tracks whether a pass is
 * pending. invalidateAll sets the flag and executeBindings clears it.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

/**
 * Header row with a label and no bound variables.
 */
public class ProcedureHeaderBinding extends ProcedureRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The map is created in its declaration, which runs before the static block below because Java
     * runs static initializers in text order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label, 1);
    }
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ProcedureHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: the root in slot 0 and the label in slot 1. A new view with an id
        // needs its own slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProcedureHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers the whole layout, so hasPendingBindings stays true until the
            // next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expression is bound, so resetting the flag completes the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
