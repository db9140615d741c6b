/*
 * Holds the views of a confirmation screen as public final fields, set once by a subclass
 * constructor. Its two includes, an action bar and a procedure detail view, are registered as
 * child bindings. Subclasses bind a TimingRecord through setViewModel(TimingRecord).
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.views.MyButton;

public abstract class ConfirmationBaseBinding extends ViewDataBinding {
    public final ActionBarBaseBinding actionBar;
    public final ImageView backgroundImage;
    public final TextView notStrokeTextOne;
    public final PercentRelativeLayout notStrokeWrapper;
    public final ProcedureDetailBaseBinding confirmationOne;
    public final MyButton okButton;
    public final TextView messageText;
    protected TimingRecord viewModel;
    protected ConfirmationBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ActionBarBaseBinding ActionBar, ImageView backgroundImage, TextView notStrokeTextOne, PercentRelativeLayout notStrokeWrapper, ProcedureDetailBaseBinding confirmationOne, MyButton okButton, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = ActionBar;
        setContainedBinding(this.actionBar);
        this.backgroundImage = backgroundImage;
        this.notStrokeTextOne = notStrokeTextOne;
        this.notStrokeWrapper = notStrokeWrapper;
        this.confirmationOne = confirmationOne;
        // Each include is registered right after its own field is assigned, since the call takes
        // the field's current value.
        setContainedBinding(this.confirmationOne);
        this.okButton = okButton;
        this.messageText = messageText;
    }
    /**
     * Subclasses store the model and mark it dirty; the base class declares only the field.
     */
    public abstract void setViewModel(TimingRecord viewModel);
}
