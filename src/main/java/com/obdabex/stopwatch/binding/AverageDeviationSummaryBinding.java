package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds average_time_wrapper_view from layout-sw600dp-port. Its views, ids and slots are those of the default folder's
 * layout, so it binds them as AverageBindingImpl does.
 */
public class AverageDeviationSummaryBinding extends AverageBindingImpl {

    public AverageDeviationSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
