/*
 * Builds the narrow login screen binding from an eight-slot array and keeps its two includes, the
 * action bar and the login form, up to date; it binds no model of its own. Include changes
 * reported through onFieldChange(int, Object, int) each set one bit in dirtyFlags. invalidateAll()
 * resets the bits and both includes. executeBindings() clears the bits and runs both includes'
 * pending bindings on every pass.
 */
package com.obdabex.stopwatch.binding;

import android.view.View;

import com.obdabex.stopwatch.R;

/**
 * Narrow login layout with only two guidelines, so the base-class left and right vertical
 * guidelines stay null. Bits: 0x1 login form, 0x2 action bar, 0x4 set by invalidateAll().
 */
public class GuidedLayoutBindingImpl extends GuidedLayoutBinding  {

    /**
     * Eight slots. The root at slot 0 holds both includes, the action bar at slot 1 and the login
     * form at slot 2.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
    private static final android.util.SparseIntArray viewIds;
    static {
        includes.setIncludes(0,
                new String[] {"view_action_bar", "view_login_resq"},
                new int[] {1, 2},
                new int[] {R.layout.view_action_bar,R.layout.view_login_resq});
    }
    static {
        // Plain views take slots 3 to 7, and each slot's cast in the constructor must match its
        // view.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.guideline_horizontal, 3);
        viewIds.put(R.id.guideline_vertical, 4);
        viewIds.put(R.id.wings, 5);
        viewIds.put(R.id.text_one, 6);
        viewIds.put(R.id.text_two, 7);
    }

    /**
     * Every bit is set until the constructor's invalidateAll() replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public GuidedLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 must equal the IncludedLayouts size and cover the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private GuidedLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                          View root, Object[] bindings) {
        // 2 matches the two localFieldId cases in onFieldChange(int, Object, int). Views go in base-class
        // order, not slot order: the icon is slot 5 but the last argument.
        super(bindingComponent, root, 2
                , (com.obdabex.stopwatch.binding.ActionBarBaseBinding) bindings[1]
                , (android.support.constraint.Guideline) bindings[3]
                , (android.support.constraint.Guideline) bindings[4]
                , null
                , null
                , (com.obdabex.stopwatch.binding.LoginFormBinding) bindings[2]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[5]
        );
        // Only the root's tag is cleared; the other views are found by id or as includes.
        rootLayout.setTag(null);
        setRootTag(root);
        // Last, because invalidateAll() calls into both include fields.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, so any pending include bits are dropped in favour of 0x4.
            dirtyFlags = 0x4L;
        }
        actionBar.invalidateAll();
        loginForm.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (loginForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the login form and 1 the action bar, the reverse of their include order in slot
        // 0; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onLoginFormChanged((com.obdabex.stopwatch.binding.LoginFormBinding) object, fieldId);
            case 1 :
                return onActionBarChanged((com.obdabex.stopwatch.binding.ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoginFormChanged(com.obdabex.stopwatch.binding.LoginFormBinding LoginForm, int fieldId) {
        // Only fieldId 0 sets a bit and returns true.
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onActionBarChanged(com.obdabex.stopwatch.binding.ActionBarBaseBinding ActionBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bit picks a view to write, so each pass does the same thing. Example: 0x1 from a
        // login-form change and 0x4 from invalidateAll() both lead to the same two include calls.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
        executeBindingsOn(loginForm);
    }
}
