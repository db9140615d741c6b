/*
 * Binds a placeholder layout consisting only of a root linear layout. It reuses the image-and-text
 * base type but passes null for both views, so imageView and textView are null on this binding.
 * With no ids to look up and no data, its dirty bit only tracks whether a pass is pending.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class PlaceholderBinding extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;
    public PlaceholderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot, the root at index 0; with includes and viewsWithIds both null, nothing else is
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private PlaceholderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , null
                , null
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit keeps hasPendingBindings true until executeBindings clears it.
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
