/*
 * Base for ImageTextBaseBindingImpl and LinearContainerBinding. It forwards the component, root
 * and field count to ViewDataBinding and keeps an image and a text view, both of which
 * LinearContainerBinding sets to null.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView text;


    protected ImageTextBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView image
        , TextView text
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.image = image;
        this.text = text;
    }
}
