/*
 * Binds an empty-state layout holding a message text and a button, mapping views by id into a
 * three-slot array and keeping one dirty bit. No data values are bound: executeBindings only reads
 * and clears the flags, so a pass leaves the views as inflated.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.views.MyButton;

public class EmptyMessageBinding extends ButtonBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 0 is the root layout; slots 1 and 2 are the message text and the button, found by
        // these ids.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.empty_message, 1);
        viewsWithIds.put(R.id.ok_button, 2);
    }
    // views
    private final RelativeLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;
    public EmptyMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private EmptyMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (MyButton) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then ties root to this binding
        // before the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit; it keeps hasPendingBindings true until the next
            // executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0), so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
