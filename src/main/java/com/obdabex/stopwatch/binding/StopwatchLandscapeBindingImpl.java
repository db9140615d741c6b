/*
 * Binds the landscape layout of the stopwatch screen, whose only bound content is the included
 * bottom sheet. The constructor maps fourteen slots and hands the views to StopwatchScreenBinding.
 * It then clears the binding tags on the two tagged containers and invalidates both itself and the
 * sheet. After that, invalidation, pending-binding checks, change notices from the sheet and each
 * binding pass are all passed on to that child binding.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.views.IconButton;
import com.obdabex.stopwatch.ui.views.WatchView;

public class StopwatchLandscapeBindingImpl extends StopwatchScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bottom_sheet layout included within the view at slot 1 is bound into slot 2, and
        // slots 3 to 13 are found by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"bottom_sheet"},
                        new int[] {2},
                        new int[] {R.layout.bottom_sheet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_vertical, 3);
        sViewsWithIds.put(R.id.wings, 4);
        sViewsWithIds.put(R.id.settings_button, 5);
        sViewsWithIds.put(R.id.target_time_text, 6);
        sViewsWithIds.put(R.id.watch_wrapper, 7);
        sViewsWithIds.put(R.id.watch, 8);
        sViewsWithIds.put(R.id.button_play, 9);
        sViewsWithIds.put(R.id.button_play_icon, 10);
        sViewsWithIds.put(R.id.button_graph, 11);
        sViewsWithIds.put(R.id.center_vertical, 12);
        sViewsWithIds.put(R.id.button_form, 13);
    }

    /**
     * Bit 0x1 records a change reported by the bottom sheet and bit 0x2 a full invalidate; the
     * initial -1 keeps every bit set before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public StopwatchLandscapeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private StopwatchLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Landscape has a center guideline at slot 12 but no horizontal one, so null fills that
        // parameter.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (BottomSheetBinding) bindings[2]
            , (IconButton) bindings[13]
            , (IconButton) bindings[11]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[10]
            , (Guideline) bindings[12]
            , null
            , (Guideline) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (WatchView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these two views, which are located by tag
        // rather than by id.
        this.topBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        // Cascading the invalidate makes a full refresh reach the sheet's own bindings as well.
        bottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind still queued in the sheet keeps this binding reported as pending too.
        if (bottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onBottomSheetChange((BottomSheetBinding) object, fieldId);
        }
        return false;
    }

    private boolean onBottomSheetChange(BottomSheetBinding BottomSheet, int fieldId) {
        // A notice with field id 0 from the sheet sets bit 0x1 and returns true; other ids return
        // false without marking anything.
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
        // Flags are snapshotted and cleared under the lock, then the sheet's pending bindings are
        // executed.
        executeBindingsOn(bottomSheet);
    }
}
