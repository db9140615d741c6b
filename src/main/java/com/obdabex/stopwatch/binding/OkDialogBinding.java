/*
 * Binds a ConstraintLayout holding two texts, an image, one guideline and an ok MyButton to
 * ControlsBaseBinding. Six of the eleven fields are null here. The private constructor casts the
 * mapped slots into fields and calls invalidateAll. The pass that follows only resets the dirty
 * flag.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.views.MyButton;

public class OkDialogBinding extends ControlsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids take slots 1 to 5 after the root, so mapBindings is asked for 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_one, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.guideline_horizontal, 3);
        sViewsWithIds.put(R.id.text_two, 4);
        sViewsWithIds.put(R.id.button_ok, 5);
    }

    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll sets 0x1 and
     * a pass clears it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootView;

    public OkDialogBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private OkDialogBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 becomes buttonOk, slot 3 guidelineTop, slot 2 image, slot 1 textOne and slot 4
        // textTwo. Every other guideline and myButton is passed as null.
        super(bindingComponent, view, 0
                , (MyButton) bindings[5]
                , (Guideline) bindings[3]
                , null
                , null
                , null
                , null
                , null
                , (ImageView) bindings[2]
                , null
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        mRootView = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // it.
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
        // No fields are observed (count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flag under one lock keeps a concurrent invalidateAll from being
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
