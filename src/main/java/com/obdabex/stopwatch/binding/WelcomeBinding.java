/*
 * Binds a RelativeLayout whose one mapped view, text_welcome, becomes the text field of
 * TextBaseBinding. Construction maps two slots, attaches the binding to the root and calls
 * invalidateAll. The pass that follows only clears the dirty flag.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class WelcomeBinding extends TextBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * text_welcome takes slot 1 after the root in slot 0, so mapBindings is asked for 2 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_welcome, 1);
    }
    /**
     * -1 keeps the binding pending until invalidateAll sets 0x1 and a pass zeroes the flag.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootView;

    public WelcomeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private WelcomeBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is cast to TextView. It is null if the layout has no text_welcome.
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
        );
        mRootView = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root.
        mRootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
        // No field is observed, since the count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flag under one lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
