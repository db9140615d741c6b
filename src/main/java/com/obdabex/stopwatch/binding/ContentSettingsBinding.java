/*
 * Declares the views of a settings layout: a switch, an icon, a title, a close icon, five
 * constraint guidelines and an included action bar. No bindable variable is declared. A subclass
 * therefore only locates these views and hands them to the constructor, together with its count of
 * observed local fields.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ContentSettingsBinding extends ViewDataBinding {
    public final ActionBarBaseBinding actionBar;
    public final SwitchCompat switchView;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineCenter;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final ImageView closeIcon;
    /**
     * Every view arrives already cast by the subclass; nothing is looked up here.
     */
    protected ContentSettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        ActionBarBaseBinding actionBar, SwitchCompat switchView, Guideline guidelineTop,
        Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd,
        Guideline guidelineCenter, ImageView iconView, ConstraintLayout rootLayout,
        TextView titleView, ImageView closeIcon) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        // Makes this binding the container of the included action-bar binding, so that rebinds of
        // the child run through this parent.
        setContainedBinding(this.actionBar);
        this.switchView = switchView;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineCenter = guidelineCenter;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.closeIcon = closeIcon;
    }
}
