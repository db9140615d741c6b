package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdabex.stopwatch.R;

/**
 * Binds bottom_sheet from layout-sw600dp: a CoordinatorLayout root holding the sheet. It has no
 * variables.
 */
public class BottomSheetLeftRightBinding extends BottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0, so mapBindings needs 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sheet, 1);
        sViewsWithIds.put(R.id.toggle_icon, 2);
        sViewsWithIds.put(R.id.ct_scan_button, 3);
        sViewsWithIds.put(R.id.blood_result_button, 4);
        sViewsWithIds.put(R.id.needle_button, 5);
        sViewsWithIds.put(R.id.groin_button, 6);
        sViewsWithIds.put(R.id.recanalization_button, 7);
    }
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout mRootView;

    public BottomSheetLeftRightBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BottomSheetLeftRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            );
        mRootView = (CoordinatorLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
