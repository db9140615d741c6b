/*
 * Binds the portrait layout of the stopwatch screen; apart from the included bottom sheet, it
 * binds no data. Views are mapped into fourteen slots once and handed to StopwatchScreenBinding.
 * The two tagged containers then lose their binding tags, and the binding invalidates itself and
 * the sheet. Later invalidation, pending checks, sheet change notices and binding passes are
 * forwarded to that sheet.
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

public class StopwatchPortraitBindingImpl extends StopwatchScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bottom sheet included in the view at slot 1 goes into slot 2, and slots 3 to 13 come
        // from view ids, starting with both guidelines.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"bottom_sheet"},
                        new int[] {2},
                        new int[] {R.layout.bottom_sheet});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_horizontal, 3);
        sViewsWithIds.put(R.id.guideline_vertical, 4);
        sViewsWithIds.put(R.id.wings, 5);
        sViewsWithIds.put(R.id.settings_button, 6);
        sViewsWithIds.put(R.id.target_time_text, 7);
        sViewsWithIds.put(R.id.watch_wrapper, 8);
        sViewsWithIds.put(R.id.watch, 9);
        sViewsWithIds.put(R.id.button_play, 10);
        sViewsWithIds.put(R.id.button_play_icon, 11);
        sViewsWithIds.put(R.id.button_graph, 12);
        sViewsWithIds.put(R.id.button_form, 13);
    }

    /**
     * invalidateAll sets bit 0x2 and a sheet change sets bit 0x1; the initial -1 keeps every bit
     * set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public StopwatchPortraitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private StopwatchPortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Portrait passes null for the center guideline and fills the horizontal and vertical
        // guidelines from slots 3 and 4.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (BottomSheetBinding) bindings[2]
            , (IconButton) bindings[13]
            , (IconButton) bindings[12]
            , (RelativeLayout) bindings[10]
            , (ImageView) bindings[11]
            , null
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (WatchView) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[5]
            );
        // These two containers were found by tag, not by id, so their mapping tags are removed.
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
        // The sheet is invalidated along with this binding, so a full refresh also rebinds it.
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
        // This binding counts as pending while the sheet still has a rebind queued.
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
        // Field id 0 from the sheet sets bit 0x1 and is reported as handled; other ids change
        // nothing.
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
        // A change arriving after the locked clear sets a new bit, so it triggers a later pass
        // rather than being dropped.
        executeBindingsOn(bottomSheet);
    }
}
