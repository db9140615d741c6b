/*
 * Exposes a RecyclerView and an included header row binding. The header is registered as a binding
 * contained in this one, so subclasses can drive the header's pass from their own.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ProcedureRowBinding header;
    protected RecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, ProcedureRowBinding header) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.header = header;
        this.setContainedBinding(this.header);
    }
}
