package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds bottom_sheet from layout-sw600dp-port. Its views, ids and slots are those of the default folder's
 * layout, so it binds them as EventsSheetBinding does.
 */
public class BottomSheetLeftRightCompactBinding extends EventsSheetBinding {

    public BottomSheetLeftRightCompactBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
