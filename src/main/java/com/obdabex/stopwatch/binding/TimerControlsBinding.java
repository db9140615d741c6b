/*
 * Declares the views of the timer control layout for subclasses that locate them in their own
 * layout variant. These are an included action bar, the play and discard buttons, a counter text,
 * an end-timer button and an icon.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.ui.views.MyButton;

public abstract class TimerControlsBinding extends ViewDataBinding {
    public final ActionBarBaseBinding actionBar;
    public final RelativeLayout discardButton;
    public final RelativeLayout playButton;
    public final ImageView playIcon;
    /**
     * Both subclasses fill this from the slot mapped to R.id.buttons_wrapper, typed only as View.
     */
    public final View buttonsDivider;
    public final TextView counterView;
    public final MyButton endTimerButton;
    public final ImageView wingsIcon;
    protected TimerControlsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        ActionBarBaseBinding actionBar, RelativeLayout discardButton, RelativeLayout playButton,
        ImageView playIcon, View buttonsDivider, TextView counterView, MyButton endTimerButton,
        ImageView wingsIcon) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        // Makes this binding the container of the included action-bar binding, so that child
        // rebinds go through this parent.
        setContainedBinding(this.actionBar);
        this.discardButton = discardButton;
        this.playButton = playButton;
        this.playIcon = playIcon;
        this.buttonsDivider = buttonsDivider;
        this.counterView = counterView;
        this.endTimerButton = endTimerButton;
        this.wingsIcon = wingsIcon;
    }
}
