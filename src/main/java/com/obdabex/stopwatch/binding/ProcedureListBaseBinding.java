/*
 * Holds the views of the procedure list screen, together with the included summary detail binding
 * and the TimingStatistics that feeds it. The views are a set of ProcedureEventView items, a
 * separator, texts and two clickable containers. All view fields are final and set once by the
 * constructor from views that a subclass maps. The statistics arrive later through setSummary.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.views.ProcedureEventView;

public abstract class ProcedureListBaseBinding extends ViewDataBinding {

    public final LinearLayout awardOverviewButton;
    public final TextView awardOverviewButtonText;
    public final ProcedureEventView itemBloodResults;
    public final ProcedureEventView itemCtScan;
    public final ProcedureEventView itemGroinTime;
    public final ProcedureEventView itemNeedleTime;
    public final ProcedureEventView itemTimeRecanalisation;
    public final View separator;
    public final SummaryDetailBaseBinding summaryInclude;
    public final TextView text;
    public final LinearLayout viewAllEntries;


    /**
     * Null until setSummary is called; ProcedureListBinding forwards it to summaryInclude during
     * executeBindings.
     */
    protected TimingStatistics summary;

    protected ProcedureListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout awardOverviewButton
            , TextView awardOverviewButtonText
            , ProcedureEventView itemBloodResults
            , ProcedureEventView itemCtScan
            , ProcedureEventView itemGroinTime
            , ProcedureEventView itemNeedleTime
            , ProcedureEventView itemTimeRecanalisation
            , View separator
            , SummaryDetailBaseBinding summaryInclude
            , TextView text
            , LinearLayout viewAllEntries
    ) {
        super(bindingComponent, root, localFieldCount);

        this.awardOverviewButton = awardOverviewButton;

        this.awardOverviewButtonText = awardOverviewButtonText;

        this.itemBloodResults = itemBloodResults;

        this.itemCtScan = itemCtScan;

        this.itemGroinTime = itemGroinTime;

        this.itemNeedleTime = itemNeedleTime;

        this.itemTimeRecanalisation = itemTimeRecanalisation;

        this.separator = separator;

        this.summaryInclude = summaryInclude;
        // Registers the summary include as a child binding, and ProcedureListBinding then observes
        // it as local field 0.
        setContainedBinding(this.summaryInclude);

        this.text = text;

        this.viewAllEntries = viewAllEntries;
    }

    public abstract void setSummary(TimingStatistics item);
}
