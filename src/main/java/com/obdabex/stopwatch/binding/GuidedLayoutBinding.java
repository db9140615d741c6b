/*
 * Declares the view fields used by both the narrow and the wide login bindings, each filled once
 * by a subclass constructor. The action bar and login form includes are registered as child
 * bindings. No model is declared, so subclasses only rebind the two includes.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shared fields for both login layouts. guidelineVerticalLeft and guidelineVerticalRight are null
 * when built by GuidedLayoutBindingImpl, which passes null for them.
 */
public abstract class GuidedLayoutBinding extends ViewDataBinding {
    public final ActionBarBaseBinding actionBar;
    public final Guideline guidelineHorizontal;
    public final Guideline guidelineVertical;
    public final Guideline guidelineVerticalLeft;
    public final Guideline guidelineVerticalRight;
    public final LoginFormBinding loginForm;
    /**
     * The root layout; both subclasses clear its tag after construction.
     */
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * The last constructor parameter, although both subclasses read it from a slot ahead of the
     * two text views.
     */
    public final ImageView iconView;
    protected GuidedLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ActionBarBaseBinding ActionBar, Guideline guidelineHorizontal, Guideline guidelineVertical, Guideline guidelineVerticalLeft, Guideline guidelineVerticalRight, LoginFormBinding LoginForm, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = ActionBar;
        setContainedBinding(this.actionBar);
        this.guidelineHorizontal = guidelineHorizontal;
        this.guidelineVertical = guidelineVertical;
        this.guidelineVerticalLeft = guidelineVerticalLeft;
        this.guidelineVerticalRight = guidelineVerticalRight;
        this.loginForm = LoginForm;
        // Like the action bar, registered immediately after its field is assigned.
        setContainedBinding(this.loginForm);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }
}
