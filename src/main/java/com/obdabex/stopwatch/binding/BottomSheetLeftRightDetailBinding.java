package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds bottom_sheet from layout-sw600dp-land. Its views, ids and slots are those of the default folder's
 * layout, so it binds them as EventsSheetBinding does.
 */
public class BottomSheetLeftRightDetailBinding extends EventsSheetBinding {

    public BottomSheetLeftRightDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
