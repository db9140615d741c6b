package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds row_header from layout-sw600dp-land. Its views, ids and slots are those of the default folder's
 * layout, so it binds them as ProcedureHeaderBinding does.
 */
public class ProcedureHeaderCopyBinding extends ProcedureHeaderBinding {

    public ProcedureHeaderCopyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
