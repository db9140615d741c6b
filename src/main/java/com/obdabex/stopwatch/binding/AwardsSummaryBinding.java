/*
 * Binds an awards layout with the same sixteen slots, the same id-to-slot table and the same
 * action bar include as the overview binding. The two differ only in that both static tables are
 * created inside the static block. The private constructor spreads the slots over the base fields.
 * Dirty bits record full invalidation and action bar changes, and a rebind clears them and runs
 * the action bar's bindings.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdabex.stopwatch.R;

public class AwardsSummaryBinding extends AwardsBaseBinding {

    /**
     * Both tables are declared without an initialiser and filled by the static block below. That
     * block runs before any constructor can use them.
     */
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The action bar include directly under the root, slot 0, becomes its own binding in slot
        // 1.
        sIncludes.setIncludes(0, new String[] {"view_action_bar"}, new int[] {1},
          new int[] { R.layout.view_action_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.awards_overview_gold, 2);
        sViewsWithIds.put(R.id.awards_overview_gold_text, 3);
        sViewsWithIds.put(R.id.awards_overview_platinum, 4);
        sViewsWithIds.put(R.id.awards_overview_platinum_text, 5);
        sViewsWithIds.put(R.id.awards_overview_diamond, 6);
        sViewsWithIds.put(R.id.awards_overview_diamond_text, 7);
        sViewsWithIds.put(R.id.awards_overview_level_summary, 8);
        sViewsWithIds.put(R.id.procedure_detail_badge_divider, 9);
        sViewsWithIds.put(R.id.awards_overview_badge_first_time, 10);
        sViewsWithIds.put(R.id.awards_overview_badge_first_time_text, 11);
        sViewsWithIds.put(R.id.awards_overview_badge_first_time_subtext, 12);
        sViewsWithIds.put(R.id.awards_overview_badge_best, 13);
        sViewsWithIds.put(R.id.awards_overview_badge_best_text, 14);
        sViewsWithIds.put(R.id.awards_overview_badge_best_subtext, 15);
    }
    /**
     * Bit 0x1 marks an action bar change and bit 0x2 a full invalidation. The initial -1 holds
     * only until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public AwardsSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 16 covers the root, the include and the fourteen views mapped by id.
        this(bindingComponent, root,
          mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AwardsSummaryBinding(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        // The 1 is the number of observed local fields, with id 0 being the action bar. The
        // remaining casts follow the base constructor's parameter order, so slot numbers jump
        // around. Example: bindings[13] is the best badge image and bindings[15] its subtext.
        super(bindingComponent, root, 1
                , (ActionBarBaseBinding) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[9]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views are refreshed along with this binding.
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
        // The child is consulted only when this binding's own flags are zero.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any local field id other than 0 is ignored and returns false, so no rebind is
                // scheduled.
                return onActionBarChanged((com.obdabex.stopwatch.binding.ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onActionBarChanged(com.obdabex.stopwatch.binding.ActionBarBaseBinding Actionbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Property id 0 of the action bar sets bit 0x1. Returning true makes
                        // ViewDataBinding request a rebind.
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
            // Copying and zeroing under the lock keeps bits that are set during the pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Executes the action bar's pending bindings inside this pass.
        executeBindingsOn(this.actionBar);
    }
}
