/*
 * Builds the wide login screen binding from a ten-slot array, filling all four guidelines of the
 * shared base class, and binds no model of its own. Changes in the two includes mark one
 * dirtyFlags bit each through onFieldChange(int, Object, int). invalidateAll() replaces the bits
 * and resets both includes. executeBindings() clears the bits and hands control to the action bar,
 * then the login form.
 */
package com.obdabex.stopwatch.binding;

import android.view.View;

import com.obdabex.stopwatch.R;

/**
 * Wide login layout with the same includes and flag bits as GuidedLayoutBindingImpl (0x1 login form, 0x2
 * action bar, 0x4 from invalidateAll()), but with all four guidelines present.
 */
public class LoginWideBinding extends GuidedLayoutBinding  {

    /**
     * Ten slots. The root at slot 0 holds the action bar include at slot 1 and the login form at
     * slot 2.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
    private static final android.util.SparseIntArray viewIds;
    static {
        includes.setIncludes(0,
                new String[] {"view_action_bar", "view_login_resq"},
                new int[] {1, 2},
                new int[] {R.layout.view_action_bar,R.layout.view_login_resq});
    }
    static {
        // Slots 3 to 6 are the four guidelines and slots 7 to 9 the icon and two texts; the
        // constructor casts each slot by this order.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.guideline_horizontal, 3);
        viewIds.put(R.id.guideline_vertical, 4);
        viewIds.put(R.id.guideline_vertical_left, 5);
        viewIds.put(R.id.guideline_vertical_right, 6);
        viewIds.put(R.id.wings, 7);
        viewIds.put(R.id.text_one, 8);
        viewIds.put(R.id.text_two, 9);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll() sets 0x4.
     */
    private long dirtyFlags = -1L;

    public LoginWideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 must equal the IncludedLayouts size and cover the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private LoginWideBinding(android.databinding.DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        // 2 matches the two localFieldId cases below. Arguments follow base-class order, so the
        // icon from slot 7 goes last, after the texts from slots 8 and 9.
        super(bindingComponent, root, 2
                , (com.obdabex.stopwatch.binding.ActionBarBaseBinding) bindings[1]
                , (android.support.constraint.Guideline) bindings[3]
                , (android.support.constraint.Guideline) bindings[4]
                , (android.support.constraint.Guideline) bindings[5]
                , (android.support.constraint.Guideline) bindings[6]
                , (com.obdabex.stopwatch.binding.LoginFormBinding) bindings[2]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[7]
        );
        // Only the root carried a tag that needs clearing; the others are found by id or include.
        rootLayout.setTag(null);
        setRootTag(root);
        // Last, since invalidateAll() uses both include fields.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits; the next executeBindings() clears them all the same.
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
        // Id 0 is the login form and 1 the action bar; any other id returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onLoginFormChanged((com.obdabex.stopwatch.binding.LoginFormBinding) object, fieldId);
            case 1 :
                return onActionBarChanged((com.obdabex.stopwatch.binding.ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoginFormChanged(com.obdabex.stopwatch.binding.LoginFormBinding LoginForm, int fieldId) {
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
        // Only fieldId 0 of the action bar sets 0x2.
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
        // The snapshot is never tested: every pass binds both includes, whichever of 0x1, 0x2 and
        // 0x4 were set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
        executeBindingsOn(loginForm);
    }
}
