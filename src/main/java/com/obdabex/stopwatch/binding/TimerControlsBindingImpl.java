/*
 * Binds the phone layout of the timer controls, which binds no data itself and only drives the
 * included action bar. The constructor maps nine slots and passes them to TimerControlsBinding. It
 * also keeps the root container privately, clears its tag, and invalidates both itself and the
 * action bar. Later invalidation, pending checks, child change notices and each binding pass are
 * forwarded to that child.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.views.MyButton;

public class TimerControlsBindingImpl extends TimerControlsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Here the view_action_bar include sits directly inside slot 0 and is bound into slot 1,
        // while slots 2 to 8 are found by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"view_action_bar"},
                        new int[] {1},
                        new int[] {R.layout.view_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wings, 2);
        sViewsWithIds.put(R.id.counter, 3);
        sViewsWithIds.put(R.id.buttons_wrapper, 4);
        sViewsWithIds.put(R.id.button_play, 5);
        sViewsWithIds.put(R.id.button_play_icon, 6);
        sViewsWithIds.put(R.id.button_discard, 7);
        sViewsWithIds.put(R.id.end_timer_button, 8);
    }

    /**
     * Bit 0x1 marks a change reported by the action bar and bit 0x2 a full invalidate; -1 sets all
     * bits until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public TimerControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TimerControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, stands for the action-bar binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ActionBarBaseBinding) bindings[1]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (MyButton) bindings[8]
            , (ImageView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // The child is invalidated too, so a full refresh reaches the action bar.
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
        // Pending work in the action bar keeps this binding reported as pending.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onActionBarChange((ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onActionBarChange(ActionBarBaseBinding ActionBar, int fieldId) {
        // Only field id 0 from the child sets bit 0x1 and counts as handled.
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
        executeBindingsOn(actionBar);
    }
}
