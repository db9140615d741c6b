/*
 * Binds a ConstraintLayout with three guidelines and one text view to ControlsBaseBinding, and
 * passes null for the button, image, first text and the other guidelines. The tree is mapped into
 * five slots that are cast by position. The constructor then calls invalidateAll, whose pass only
 * clears the dirty flag.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class TextTwoBinding extends ControlsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids take slots 1 to 4 after the root, so mapBindings gets 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical, 1);
        sViewsWithIds.put(R.id.guideline_vertical_right, 2);
        sViewsWithIds.put(R.id.guideline_horizontal, 3);
        sViewsWithIds.put(R.id.text_two, 4);
    }
    /**
     * All bits start set, so hasPendingBindings is true until the first pass runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootView;

    public TextTwoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private TextTwoBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 (guideline_horizontal) becomes guidelineTop, slot 1 (guideline_vertical)
        // guidelineRight and slot 2 (guideline_vertical_right) guidelineEnd. Slot 4 becomes
        // textTwo, and textOne stays null even though the base class declares it.
        super(bindingComponent, view, 0
                , null
                , (Guideline) bindings[3]
                , null
                , null
                , (Guideline) bindings[1]
                , null
                , (Guideline) bindings[2]
                , null
                , null
                , null
                , (TextView) bindings[4]
        );
        mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then links this binding to the root
        // view.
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
        // The observed-field count is 0, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock makes the read-and-reset atomic against invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
