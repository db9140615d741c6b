/*
 * Binds a ConstraintLayout holding two texts, an image, three guidelines and a MyButton to the
 * matching ControlsBaseBinding fields, and passes null for the fields this layout lacks. The
 * public constructor maps the inflated tree into an array. The private constructor casts those
 * array slots into fields and then calls invalidateAll. The pass that invalidateAll schedules only
 * clears the dirty flag.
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

public class ButtonOkLayoutBinding extends ControlsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id is given a slot in the bindings array. Slot 0 is the root, so the ids fill slots 1
     * to 7 and mapBindings is asked for 8 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_one, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.guideline_horizontal, 3);
        sViewsWithIds.put(R.id.guideline_vertical_left, 4);
        sViewsWithIds.put(R.id.guideline_vertical_right, 5);
        sViewsWithIds.put(R.id.text_two, 6);
        sViewsWithIds.put(R.id.button_ok, 7);
    }
    /**
     * Every bit is set at first, so hasPendingBindings reports true until a pass has run. The
     * constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootView;

    public ButtonOkLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ButtonOkLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are matched by position, not by name. The view with id guideline_vertical_left
        // lands in guidelineBottom and guideline_vertical_right lands in guidelineEnd.
        // guidelineLeft, guidelineMiddle, guidelineRight and myButton stay null.
        super(bindingComponent, view, 0
                , (MyButton) bindings[7]
                , (Guideline) bindings[3]
                , null
                , null
                , null
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (ImageView) bindings[2]
                , null
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );
        mRootView = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view.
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
        // The observed-field count passed up is 0, so no registered field exists and no change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes the read and the reset one step, so an invalidateAll on another thread is
        // either taken into this pass or left set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
