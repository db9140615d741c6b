/*
 * Holds the views of a procedure form screen as public final fields assigned once in the
 * constructor, together with the TimingRecord that a concrete binding receives through
 * setProcedure. The included action bar binding is registered as contained, which ties it to this
 * binding.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.views.MyButton;

public abstract class ProcedureFormBaseBinding extends ViewDataBinding {

    public final ActionBarBaseBinding actionBar;
    public final RelativeLayout buttonMinus;
    public final RelativeLayout buttonPlus;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView minusIcon;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView statusText;
    public final MyButton actionButton;
    public final TextView footerText;
    public final PercentRelativeLayout percentLayout;

    /**
     * Holds the record that a concrete binding reads its values from; it stays null until
     * setProcedure assigns it.
     */
    protected TimingRecord procedure;

    protected ProcedureFormBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ActionBarBaseBinding actionBar
            , RelativeLayout buttonMinus, RelativeLayout buttonPlus
            , TextView titleText, TextView subtitleText
            , ImageView minusIcon
            , TextView valueText, TextView labelText, TextView statusText
            , MyButton actionButton, TextView footerText
            , PercentRelativeLayout percentLayout
    ) {
        super(bindingComponent, root, localFieldCount);

        this.actionBar = actionBar;
        // Registers the included action bar as a child binding of this one; without this call, the
        // action bar would not be linked to this binding.
        setContainedBinding(this.actionBar);

        this.buttonMinus = buttonMinus;

        this.buttonPlus = buttonPlus;

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.minusIcon = minusIcon;

        this.valueText = valueText;

        this.labelText = labelText;

        this.statusText = statusText;

        this.actionButton = actionButton;

        this.footerText = footerText;

        this.percentLayout = percentLayout;
    }

    /**
     * Implemented by the concrete binding, which receives here the record to display.
     */
    public abstract void setProcedure(TimingRecord item);
}
