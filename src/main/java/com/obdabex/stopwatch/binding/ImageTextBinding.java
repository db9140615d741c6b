package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Exposes an image view and a text view as public final fields, giving every layout with that pair
 * one shared binding type that subclasses fill from their own views.
 */
public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView textView;
    protected ImageTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
