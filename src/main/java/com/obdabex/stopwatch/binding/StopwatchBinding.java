/*
 * Binds a ConstraintLayout that includes view_action_bar and holds guidelines, two images, a text
 * and a SwitchCompat, handing them to ContentSettingsBinding. It observes the included action bar
 * binding as local field 0. A change there sets flag 0x1, and invalidation sets 0x2 and cascades
 * into the action bar. Pending checks look at both this binding and the action bar. Each pass runs
 * the action bar's own pending bindings, and the root is reached through the inherited rootLayout
 * field.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class StopwatchBinding extends ContentSettingsBinding  {

    /**
     * Sized for 11 binding slots. The static block records that the root (slot 0) includes
     * view_action_bar, whose binding goes to slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;
    // 0x1: the included action bar changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[] {"view_action_bar"}, new int[] {1}, new int[] {R.layout.view_action_bar});
        // The ids fill slots 2 to 10, after the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_horizontal, 2);
        sViewsWithIds.put(R.id.guideline_vertical, 3);
        sViewsWithIds.put(R.id.guideline_vertical_image_left, 4);
        sViewsWithIds.put(R.id.guideline_vertical_image_right, 5);
        sViewsWithIds.put(R.id.wings, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.text_one, 8);
        sViewsWithIds.put(R.id.data_share_switch, 9);
        sViewsWithIds.put(R.id.guideline_vertical_right, 10);
    }

    public StopwatchBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private StopwatchBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the observed-field count, because the included action bar binding is tracked as
        // local field 0, which onFieldChange matches. Slot 1 holds that binding, slot 9 the
        // SwitchCompat and slot 0 the root as a ConstraintLayout.
        super(bindingComponent, view, 1
                , (ActionBarBaseBinding) bindings[1]
                , (SwitchCompat) bindings[9]
                , (Guideline) bindings[2]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (Guideline) bindings[10]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[8]
                , (ImageView) bindings[6]
        );
        // rootLayout is the inherited field set during the super call, so this line has to come
        // after it.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // invalidateAll dereferences actionBar, so the layout must contain the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Marks the included binding dirty as well, so both refresh in the same pass.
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
        // Pending work in the include counts as pending here even when this binding's own flags
        // are clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included action bar. Any other id falls through to false.
                return onActionBarChanged((ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onActionBarChanged(ActionBarBaseBinding ActionBar, int fieldId) {
        // Only fieldId 0 sets 0x1 and reports a change. Any other id returns false and does not
        // trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // Runs the included binding's pending work inside this pass, after this binding's flags
        // have been cleared.
        executeBindingsOn(actionBar);
        // batch finished
    }
}
