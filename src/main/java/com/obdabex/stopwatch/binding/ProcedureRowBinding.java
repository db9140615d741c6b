package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Base for the header row above the procedure list. label is the header text.
 */
public abstract class ProcedureRowBinding extends ViewDataBinding {
    public final TextView label;

    protected ProcedureRowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
