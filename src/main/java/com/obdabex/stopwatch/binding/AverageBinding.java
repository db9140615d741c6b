/*
 * Declares the views and the single bindable value of a layout that shows a timing summary. A
 * subclass locates the views, passes them to the constructor, and must implement setDeviation so
 * that a new statistics object reaches the deviation text.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingStatistics;

public abstract class AverageBinding extends ViewDataBinding {
    public final ImageView averageIcon;
    public final TextView averageTime;
    public final LinearLayout rootLayout;
    public final TextView averageTitle;
    public final TextView deviationText;
    /**
     * Last value given to setDeviation; the subclass reads it when rebinding, and it may be null.
     */
    protected TimingStatistics deviation;
    protected AverageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        ImageView averageIcon, TextView averageTime, LinearLayout rootLayout,
        TextView averageTitle, TextView deviationText) {
        super(bindingComponent, root, localFieldCount);
        this.averageIcon = averageIcon;
        this.averageTime = averageTime;
        this.rootLayout = rootLayout;
        this.averageTitle = averageTitle;
        this.deviationText = deviationText;
    }
    public abstract void setDeviation(TimingStatistics deviation);
}
