/*
 * Base for WelcomeBinding and WelcomeCopyBinding. It passes the component, root and field count to
 * ViewDataBinding and keeps the one TextView each of them maps from text_welcome.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextBaseBinding extends ViewDataBinding {

    public final TextView text;


    protected TextBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView text
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.text = text;
    }
}
