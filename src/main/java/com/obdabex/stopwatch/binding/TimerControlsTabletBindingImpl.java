/*
 * Binds the tablet layout of the timer controls. Compared with the phone binding, it maps ten
 * slots, because the action bar is included one level down inside a tagged container at slot 1.
 * That container is kept privately along with the root. Apart from this, it binds no data and
 * forwards invalidation, pending checks, change notices and binding passes to the action-bar
 * binding.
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

public class TimerControlsTabletBindingImpl extends TimerControlsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view_action_bar include inside slot 1 is bound into slot 2, and slots 3 to 9 come
        // from view ids in an order that differs from the phone layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"view_action_bar"},
                        new int[] {2},
                        new int[] {R.layout.view_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wings, 3);
        sViewsWithIds.put(R.id.buttons_wrapper, 4);
        sViewsWithIds.put(R.id.button_play, 5);
        sViewsWithIds.put(R.id.button_play_icon, 6);
        sViewsWithIds.put(R.id.counter, 7);
        sViewsWithIds.put(R.id.button_discard, 8);
        sViewsWithIds.put(R.id.end_timer_button, 9);
    }

    /**
     * Bit 0x2 stands for a full invalidate and bit 0x1 for an action-bar change; -1 sets all bits
     * until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    private final RelativeLayout buttonsWrapper;

    public TimerControlsTabletBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TimerControlsTabletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ActionBarBaseBinding) bindings[2]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[7]
            , (MyButton) bindings[9]
            , (ImageView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Both containers were found by tag, so the tags mapBindings relied on are cleared.
        this.rootLayout.setTag(null);
        this.buttonsWrapper = (RelativeLayout) bindings[1];
        this.buttonsWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // Invalidating the action bar as well lets a full refresh reach its bindings.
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
        // Pending rebinds in the child make this binding report pending too.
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
        // A notice with field id 0 sets bit 0x1 and returns true; other ids are ignored.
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
        // Flags are read and cleared in one locked step, so a change arriving during the pass sets
        // a new bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }
}
