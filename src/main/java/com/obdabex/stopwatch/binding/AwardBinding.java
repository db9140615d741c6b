package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.ui.views.MyButton;

/**
 * Holds the views of the award popup: the award image, its headline, subtext and description, and
 * the button that closes the popup.
 */
public abstract class AwardBinding extends ViewDataBinding {
    public final TextView awardDescription;
    public final MyButton awardDoneButton;
    public final TextView awardHeadline;
    public final ImageView awardImage;
    public final TextView awardSubtext;

    protected AwardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        TextView awardDescription, MyButton awardDoneButton, TextView awardHeadline,
        ImageView awardImage, TextView awardSubtext) {
        super(bindingComponent, root, localFieldCount);
        this.awardDescription = awardDescription;
        this.awardDoneButton = awardDoneButton;
        this.awardHeadline = awardHeadline;
        this.awardImage = awardImage;
        this.awardSubtext = awardSubtext;
    }
}
