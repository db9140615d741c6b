/*
 * Builds the onboarding screen binding by finding its three views by id and passing them to the
 * base class; it binds no data. invalidateAll() sets the one pending bit and requests a rebind,
 * and executeBindings() clears it.
 */
package com.obdabex.stopwatch.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.obdabex.stopwatch.R;

/**
 * No includes and no observed fields: localFieldCount is 0 and onFieldChange(int, Object, int) always returns
 * false. Only bit 0x1, set by invalidateAll(), is ever used.
 */
public class OnboardingBinding extends OnboardingBaseBinding  {

    /**
     * Null because the layout has no includes, so only viewIds and tags locate views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds;
    static {
        // Slots 1 to 3. The constructor passes them in base-class order, so the tab layout at slot
        // 3 goes before the view pager at slot 2.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.onboarding_step_one_bg, 1);
        viewIds.put(R.id.view_pager, 2);
        viewIds.put(R.id.tab_layout, 3);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public OnboardingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 covers the root at slot 0 plus the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private OnboardingBinding(android.databinding.DataBindingComponent bindingComponent,
                              View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.support.design.widget.TabLayout) bindings[3]
                , (android.support.v4.view.ViewPager) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other views are found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last, so the pending bit is set once the fields are ready.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bit without writing any view, so hasPendingBindings() turns false after one pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
