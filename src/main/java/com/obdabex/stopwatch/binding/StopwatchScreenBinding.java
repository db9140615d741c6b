/*
 * Declares the stopwatch screen views shared by the portrait and landscape bindings: the watch
 * view and its wrapper, the play, graph, form and settings controls, the target time text, an
 * included bottom sheet and the layout guidelines. Each subclass locates the views for its own
 * layout and passes them in. The fields are therefore filled once in the constructor and never
 * reassigned.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.ui.views.IconButton;
import com.obdabex.stopwatch.ui.views.WatchView;

public abstract class StopwatchScreenBinding extends ViewDataBinding {
    public final RelativeLayout topBar;
    public final BottomSheetBinding bottomSheet;
    public final IconButton formButton;
    public final IconButton graphButton;
    public final RelativeLayout playButton;
    public final ImageView playIcon;
    /**
     * Null in the portrait binding, which has no center guideline.
     */
    public final Guideline centerGuideline;
    /**
     * Null in the landscape binding, which has no horizontal guideline.
     */
    public final Guideline horizontalGuideline;
    public final Guideline verticalGuideline;
    public final ConstraintLayout rootLayout;
    public final ImageView settingsButtonIcon;
    public final TextView targetTimeText;
    public final WatchView watchView;
    public final ConstraintLayout watchWrapper;
    public final ImageView wingsIcon;
    /**
     * Guideline arguments may be null; every other view comes from the subclass already cast.
     */
    protected StopwatchScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        RelativeLayout topBar, BottomSheetBinding bottomSheet, IconButton formButton,
        IconButton graphButton, RelativeLayout playButton, ImageView playIcon,
        Guideline centerGuideline, Guideline horizontalGuideline, Guideline verticalGuideline,
        ConstraintLayout rootLayout, ImageView settingsButtonIcon, TextView targetTimeText,
        WatchView watchView, ConstraintLayout watchWrapper, ImageView wingsIcon) {
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.bottomSheet = bottomSheet;
        // Registers this binding as container of the bottom-sheet binding, so the child's rebinds
        // are driven through this parent.
        setContainedBinding(this.bottomSheet);
        this.formButton = formButton;
        this.graphButton = graphButton;
        this.playButton = playButton;
        this.playIcon = playIcon;
        this.centerGuideline = centerGuideline;
        this.horizontalGuideline = horizontalGuideline;
        this.verticalGuideline = verticalGuideline;
        this.rootLayout = rootLayout;
        this.settingsButtonIcon = settingsButtonIcon;
        this.targetTimeText = targetTimeText;
        this.watchView = watchView;
        this.watchWrapper = watchWrapper;
        this.wingsIcon = wingsIcon;
    }
}
