/*
 * Binds a ConstraintLayout with five guidelines, two texts and a MyButton to the
 * ControlsBaseBinding fields, and leaves buttonOk, guidelineBottom and image null. The tree is
 * mapped into nine slots, which are cast by position into the base constructor. The constructor
 * then calls invalidateAll, and the pass it schedules only clears the dirty flag.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.views.MyButton;

public class MyButtonLayoutBinding extends ControlsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids take slots 1 to 8 after the root, so mapBindings is given 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical, 1);
        sViewsWithIds.put(R.id.guideline_vertical_right, 2);
        sViewsWithIds.put(R.id.guideline_horizontal, 3);
        sViewsWithIds.put(R.id.guideline_horizontal_top, 4);
        sViewsWithIds.put(R.id.guideline_horizontal_bottom, 5);
        sViewsWithIds.put(R.id.text_one, 6);
        sViewsWithIds.put(R.id.text_two, 7);
        sViewsWithIds.put(R.id.my_button, 8);
    }
    /**
     * -1 sets every bit, so the binding reports pending work until its first pass, after
     * invalidateAll has set 0x1.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootView;

    public MyButtonLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private MyButtonLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments bind by position, not by name. guideline_horizontal (slot 3) fills
        // guidelineTop, guideline_horizontal_bottom (5) fills guidelineLeft and
        // guideline_horizontal_top (4) fills guidelineMiddle. guideline_vertical (1) fills
        // guidelineRight and guideline_vertical_right (2) fills guidelineEnd. Slot 8 becomes
        // myButton, and slots 6 and 7 become the texts.
        super(bindingComponent, view, 0
                , null
                , (Guideline) bindings[3]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
                , (Guideline) bindings[1]
                , null
                , (Guideline) bindings[2]
                , null
                , (MyButton) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then records this binding on the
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
        // The observed-field count is 0, so there is no field whose change could request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock makes the flag read and reset atomic with respect to invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
