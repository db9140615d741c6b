/*
 * Holds the view fields shared by ButtonOkLayoutBinding, MyButtonLayoutBinding, OkDialogBinding
 * and TextTwoBinding. Each of those passes the views its layout has and null for the others. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding and
 * stores the eleven views in final fields.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.ui.views.MyButton;

public abstract class ControlsBaseBinding extends ViewDataBinding {

    /**
     * Every field except guidelineTop and textTwo is null in at least one subclass.
     * OkDialogBinding, for example, fills only buttonOk, guidelineTop, image, textOne and textTwo,
     * so callers must check for null before use.
     */
    public final MyButton buttonOk;
    public final Guideline guidelineTop;
    public final Guideline guidelineLeft;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineRight;
    public final Guideline guidelineBottom;
    public final Guideline guidelineEnd;
    public final ImageView image;
    public final MyButton myButton;
    public final TextView textOne;
    public final TextView textTwo;


    protected ControlsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , MyButton buttonOk
        , Guideline guidelineTop
        , Guideline guidelineLeft
        , Guideline guidelineMiddle
        , Guideline guidelineRight
        , Guideline guidelineBottom
        , Guideline guidelineEnd
        , ImageView image
        , MyButton myButton
        , TextView textOne
        , TextView textTwo
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.buttonOk = buttonOk;
        this.guidelineTop = guidelineTop;
        this.guidelineLeft = guidelineLeft;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineRight = guidelineRight;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.image = image;
        this.myButton = myButton;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
}
