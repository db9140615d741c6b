/*
 * Holds the image and text views of an arrow item row as public final fields, set once from views
 * that a subclass looks up and passes to the constructor.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ArrowItemBaseBinding extends ViewDataBinding {

    public final ImageView image;

    public final TextView text;

    protected ArrowItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView image, TextView text
    ) {
        super(bindingComponent, root, localFieldCount);

        this.image = image;

        this.text = text;
    }
}
