/*
 * Abstract ViewDataBinding that keeps one ImageView and one TextView in final fields, after
 * forwarding the component, root and observed-field count to the superclass.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextFourthBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView text;


    protected ImageTextFourthBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView image
        , TextView text
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.image = image;
        this.text = text;
    }
}
