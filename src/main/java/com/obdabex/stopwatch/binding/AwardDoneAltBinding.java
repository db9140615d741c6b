package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds dialog_award_earned_popup from layout-land. Its views, ids and slots are those of the default folder's
 * layout, so it binds them as AwardDoneBinding does.
 */
public class AwardDoneAltBinding extends AwardDoneBinding {

    public AwardDoneAltBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
