/*
 * Binds a list screen: a root linear layout holding an included header row layout and a
 * RecyclerView found by id. No data is set on the header; executeBindings only runs the header's
 * own pending bindings. invalidateAll and hasPendingBindings also pass through to the header, so
 * the two rebind and report as a unit.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obdabex.stopwatch.R;

public class ProceduresListBinding extends RecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // The header row fills slot 1 and the RecyclerView slot 2, with the root in slot 0.
        includes.setIncludes(0, new String[]{"row_header"}, new int[]{1}, new int[]{R.layout.row_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.procedures_list, 2);
    }
    // views
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;
    public ProceduresListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ProceduresListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed slot, which onFieldChange treats as the
        // header row.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (ProcedureRowBinding) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and 0x1 a header change; executeBindings tests neither bit,
            // so each pass runs the header whatever was set.
            dirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRowHeaderChanged((ProcedureRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onRowHeaderChanged(ProcedureRowBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Returning true for header field id 0 lets this binding be rebound; any other
                    // field id returns false and sets no bit.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
}
