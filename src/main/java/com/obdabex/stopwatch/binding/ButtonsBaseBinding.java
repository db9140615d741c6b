/*
 * Holds the views of a three-button screen as public final fields, set once by a subclass
 * constructor, along with the TimingRecord that subclasses bind into them. The included action bar
 * is registered as a child binding as soon as its field is assigned.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.views.MyButton;

public abstract class ButtonsBaseBinding extends ViewDataBinding {
    public final ActionBarBaseBinding actionBar;
    public final MyButton buttonOne;
    public final MyButton buttonThree;
    public final MyButton buttonTwo;
    public final TextView durationText;
    public final TextView messageText;
    public final TextView titleText;
    protected TimingRecord viewModel;
    protected ButtonsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ActionBarBaseBinding ActionBar, MyButton buttonOne, MyButton buttonThree, MyButton buttonTwo, TextView durationText, TextView messageText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = ActionBar;
        // Must follow the assignment, since it registers whatever the field now holds.
        setContainedBinding(this.actionBar);
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
        this.durationText = durationText;
        this.messageText = messageText;
        this.titleText = titleText;
    }
    /**
     * Subclasses store the model in viewModel and schedule a rebind; the base class declares only
     * the field.
     */
    public abstract void setViewModel(TimingRecord viewModel);
}
