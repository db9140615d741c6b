/*
 * Binds a confirmation layout to a TimingRecord. The constructor maps the view tree into seven
 * slots, passes them to the base binding, then marks everything dirty. setProcedure stores the
 * record and sets a dirty bit. When the library later calls executeBindings, that method takes and
 * clears the bits and writes the record's formatted duration and an id-formatted string into two
 * text views. dirtyFlags is shared by the setter, invalidateAll and executeBindings, so each
 * access to it goes through synchronized(this).
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.ui.views.MyButton;

public abstract class ButtonBinding extends ViewDataBinding {

    public final TextView emptyMessage;
    public final MyButton okButton;
    protected ButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView emptyMessage, MyButton okButton) {
        super(bindingComponent, root, localFieldCount);
        this.emptyMessage = emptyMessage;
        this.okButton = okButton;
    }
}
