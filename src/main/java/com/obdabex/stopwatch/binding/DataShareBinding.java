/*
 * Binds a layout holding an included action bar, four constraint guidelines, two images, a text
 * and a switch. It maps ten slots and passes them to its superclass constructor. The superclass
 * argument with no matching slot receives null. No data value is bound, so invalidation and
 * rebinding only track dirty bits and forward work to the action bar.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.obdabex.stopwatch.R;

public class DataShareBinding extends ContentSettingsBinding {
    /**
     * Assigned in the static block near the end of the class. Static initialisers run in source
     * order when the class loads, so it is set before any instance is built.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    public DataShareBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, the action bar include and the eight views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DataShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All ten slots 0 to 9 appear among the casts, so the one parameter without a view gets
        // null.
        super(bindingComponent, root, 1
                , (com.obdabex.stopwatch.binding.ActionBarBaseBinding) bindings[1]
                , (android.support.v7.widget.SwitchCompat) bindings[9]
                , (android.support.constraint.Guideline) bindings[2]
                , (android.support.constraint.Guideline) bindings[5]
                , (android.support.constraint.Guideline) bindings[3]
                , (android.support.constraint.Guideline) bindings[4]
                , null
                , (android.widget.ImageView) bindings[8]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[6]
        );
        // The rootLayout field here comes from the superclass; its layout tag is cleared before
        // setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The action bar include under the root, slot 0, is stored in slot 1 as its own binding.
        sIncludes.setIncludes(0, new String[] {"view_action_bar"}, new int[] {1}, new int[] {R.layout.view_action_bar});
        sViewsWithIds.put(R.id.guideline_horizontal, 2);
        sViewsWithIds.put(R.id.guideline_vertical_image_left, 3);
        sViewsWithIds.put(R.id.guideline_vertical_image_right, 4);
        sViewsWithIds.put(R.id.guideline_vertical, 5);
        sViewsWithIds.put(R.id.wings, 6);
        sViewsWithIds.put(R.id.text_one, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.data_share_switch, 9);
    };

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and bit 0x1 an action bar change.
                mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The action bar is checked only after this binding's own flags are found clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((com.obdabex.stopwatch.binding.ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(com.obdabex.stopwatch.binding.ActionBarBaseBinding Actionbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only property id 0 from local field 0 marks this binding dirty and asks
                        // for a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the action bar's pending bindings as part of this pass.
        executeBindingsOn(this.actionBar);
    }
}
