/*
 * Maps the award popup's LinearLayout root and its five views into a six-slot array and hands them
 * to AwardBinding. Nothing in the layout is bound, so the class only keeps a dirty flag that
 * records whether a pass is pending. The public constructor calls mapBindings, and the private
 * constructor then casts the slots, retags the root and marks the binding dirty. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * true only between those two calls.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.views.MyButton;

/**
 * Binds dialog_award_earned_popup from layout: a LinearLayout root holding the award views. It
 * has no variables.
 */
public class AwardDoneBinding extends AwardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0, so mapBindings needs 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.award_image, 1);
        sViewsWithIds.put(R.id.award_headline, 2);
        sViewsWithIds.put(R.id.award_subtext, 3);
        sViewsWithIds.put(R.id.award_description, 4);
        sViewsWithIds.put(R.id.award_done_button, 5);
    }
    /**
     * Every bit is set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flag to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootView;

    public AwardDoneBinding(DataBindingComponent bindingComponent, View root) {
        // The array must exist before any field is assigned, so the public constructor builds it
        // and passes it on through this().
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AwardDoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow AwardBinding's parameter order rather than slot order. Description
        // is slot 4 but comes first, and the image is slot 1 but comes fourth. A slot number
        // changed in the static block needs the same change here.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (MyButton) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        // Tags the root view with this binding once the mapping tag on it is cleared.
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
        // No variable or observable field exists, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to write, so clearing the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
