/*
 * Declares the views of a confirmation dialog layout, including an included action bar, for a
 * subclass that locates them and passes them to the constructor.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.ui.views.MyButton;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
    public final ActionBarBaseBinding actionBar;
    public final TextView cancelButton;
    public final MyButton okButton;
    public final TextView messageView;
    protected ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        ActionBarBaseBinding actionBar, TextView cancelButton, MyButton okButton,
        TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        // Attaches the included action-bar binding to this binding as its container, so the
        // child's rebinds are driven through this parent.
        setContainedBinding(this.actionBar);
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.messageView = messageView;
    }
}
