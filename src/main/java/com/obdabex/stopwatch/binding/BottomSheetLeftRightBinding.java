package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds bottom_sheet from layout-sw600dp. Its views, ids and slots are those of the default folder's
 * layout, so it binds them as EventsSheetBinding does.
 */
public class BottomSheetLeftRightBinding extends EventsSheetBinding {

    public BottomSheetLeftRightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
