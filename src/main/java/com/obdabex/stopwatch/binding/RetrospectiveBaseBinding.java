/*
 * Holds the views of a retrospective form as public final fields, set once by a subclass
 * constructor. These are an action bar include, a title, eight form fields each with a data
 * picker, a submit button, the scroll view and the root. Subclasses bind a RetrospectiveViewModel
 * through setViewModel(RetrospectiveViewModel). The constructor stores each argument in parameter
 * order and registers the action bar as a child binding.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.ui.retrospective.RetrospectiveViewModel;
import com.obdabex.stopwatch.ui.views.DataPicker;
import com.obdabex.stopwatch.ui.views.FormFieldView;
import com.obdabex.stopwatch.ui.views.MyButton;

public abstract class RetrospectiveBaseBinding extends ViewDataBinding {
    public final ActionBarBaseBinding actionBar;
    public final TextView titleText;
    /**
     * Fields and pickers come in numbered pairs, first through eighth, each field followed by its
     * picker in both the declarations and the constructor parameters.
     */
    public final FormFieldView firstField;
    public final DataPicker firstPicker;
    public final FormFieldView secondField;
    public final DataPicker secondPicker;
    public final FormFieldView thirdField;
    public final DataPicker thirdPicker;
    public final FormFieldView fourthField;
    public final DataPicker fourthPicker;
    public final FormFieldView fifthField;
    public final DataPicker fifthPicker;
    public final FormFieldView sixthField;
    public final DataPicker sixthPicker;
    public final FormFieldView seventhField;
    public final DataPicker seventhPicker;
    public final FormFieldView eighthField;
    public final DataPicker eighthPicker;
    public final ConstraintLayout rootLayout;
    public final NestedScrollView scrollView;
    public final MyButton submitButton;
    /**
     * Protected; subclasses change it through setViewModel(RetrospectiveViewModel).
     */
    protected RetrospectiveViewModel viewModel;
    /**
     * Twenty-one view and include arguments follow localFieldCount. Several share a type, so
     * swapping two compiles but stores views in the wrong fields.
     */
    protected RetrospectiveBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ActionBarBaseBinding ActionBar, TextView titleText, FormFieldView firstField, DataPicker firstPicker, FormFieldView secondField, DataPicker secondPicker, FormFieldView thirdField, DataPicker thirdPicker, FormFieldView fourthField, DataPicker fourthPicker, FormFieldView fifthField, DataPicker fifthPicker, FormFieldView sixthField, DataPicker sixthPicker, FormFieldView seventhField, DataPicker seventhPicker, FormFieldView eighthField, DataPicker eighthPicker, ConstraintLayout rootLayout, NestedScrollView scrollView, MyButton submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = ActionBar;
        // Registered right after assignment; it is the only include here.
        setContainedBinding(this.actionBar);
        this.titleText = titleText;
        this.firstField = firstField;
        this.firstPicker = firstPicker;
        this.secondField = secondField;
        this.secondPicker = secondPicker;
        this.thirdField = thirdField;
        this.thirdPicker = thirdPicker;
        this.fourthField = fourthField;
        this.fourthPicker = fourthPicker;
        this.fifthField = fifthField;
        this.fifthPicker = fifthPicker;
        this.sixthField = sixthField;
        this.sixthPicker = sixthPicker;
        this.seventhField = seventhField;
        this.seventhPicker = seventhPicker;
        this.eighthField = eighthField;
        this.eighthPicker = eighthPicker;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
    }
    /**
     * The subclass decides how the model reaches the views; the base class keeps only the field.
     */
    public abstract void setViewModel(RetrospectiveViewModel viewModel);
}
