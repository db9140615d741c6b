/*
 * Binds a ConstraintLayout holding a text view and an image to the image and text fields of
 * ImageTextBaseBinding. The inflated tree is mapped into an array and two slots are cast into
 * fields. One pass is then scheduled, and its only effect is to reset the dirty flag, because
 * executeBindings writes to no view.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class ImageTextBaseBindingImpl extends ImageTextBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * text_one goes to slot 1 and image to slot 2. With the root in slot 0, that makes 3 slots,
     * which is the count given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_one, 1);
        sViewsWithIds.put(R.id.image, 2);
    }
    /**
     * All 64 bits are set at construction, which keeps hasPendingBindings true until invalidateAll
     * narrows the value to 0x1 and a pass clears it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootView;

    public ImageTextBaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes image and slot 1 becomes text. If the layout lacks either id, mapBindings
        // leaves that slot null and the field stays null.
        super(bindingComponent, view, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        mRootView = (ConstraintLayout) bindings[0];
        // The root's tag is dropped after mapping, and setRootTag then links this binding to the
        // root view.
        mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a rebind, so executeBindings runs later instead of inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the count given to the superclass is 0, so this always
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset share the lock used by invalidateAll, so a 0x1 written
        // concurrently is either handled here or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
