package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.base.TimelineEvent;

/**
 * Base for one procedure row: the progress dot, the row number, the stage time and the badge.
 * eventModel is the procedure shown and stateModel the stage whose time the row shows.
 */
public abstract class EventBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView timeView;
    public final ImageView iconView;
    protected TimingRecord eventModel;
    protected TimelineEvent stateModel;

    protected EventBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView dot, TextView id, TextView time, ImageView badge) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = dot;
        this.titleView = id;
        this.timeView = time;
        this.iconView = badge;
    }

    public abstract void setEventModel(TimingRecord eventModel);

    public abstract void setStateModel(TimelineEvent stateModel);
}
