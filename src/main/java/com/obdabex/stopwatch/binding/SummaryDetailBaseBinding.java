/*
 * Holds three count text views of a summary detail layout and the TimingStatistics shown in them.
 * Concrete bindings supply the views and implement setSummary.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingStatistics;

public abstract class SummaryDetailBaseBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Null until setSummary runs; both concrete executeBindings methods then show every count as
     * zero.
     */
    protected TimingStatistics summary;

    protected SummaryDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                       , TextView firstText
                                       , TextView secondText, TextView thirdText
    ) {
        super(bindingComponent, root, localFieldCount);


        this.firstText = firstText;

        this.secondText = secondText;

        this.thirdText = thirdText;
    }

    public abstract void setSummary(TimingStatistics item);
}
