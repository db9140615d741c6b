package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds average_time_wrapper_view from layout-sw600dp-land. Its views, ids and slots are those of the default folder's
 * layout, so it binds them as AverageBindingImpl does.
 */
public class AverageDeviationBinding extends AverageBindingImpl {

    public AverageDeviationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
