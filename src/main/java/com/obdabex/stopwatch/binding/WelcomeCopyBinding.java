/*
 * Binds a RelativeLayout whose only mapped view, text_welcome, fills the text field of
 * TextBaseBinding, exactly as WelcomeBinding does. It maps two slots, attaches itself to the root
 * and calls invalidateAll. The scheduled pass only resets the dirty flag.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class WelcomeCopyBinding extends TextBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The root takes slot 0 and text_welcome takes slot 1, which is why mapBindings gets a count
     * of 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_welcome, 1);
    }
    /**
     * Every bit is set until the constructor's invalidateAll writes 0x1, and executeBindings later
     * sets the value to 0.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootView;

    public WelcomeCopyBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private WelcomeCopyBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes text, and it is null when the layout lacks text_welcome.
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
        );
        mRootView = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping so that setRootTag can tie this binding to the root.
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
        // The count of observed fields is 0, so this can never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Holding the lock across the read and the reset keeps a concurrent invalidateAll from
            // falling between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
