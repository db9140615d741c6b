package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.views.ProcedureEventView;

/**
 * Base for the procedure list screen: five event rows, a separator, a footer, an overview button,
 * and an included summary row that receives the summary passed to setSummary.
 */
public abstract class ProcedureListBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView headerText;
    public final ProcedureEventView scanEvent;
    public final ProcedureEventView bloodEvent;
    public final ProcedureEventView needleEvent;
    public final ProcedureEventView groinEvent;
    public final ProcedureEventView recanalisationEvent;
    public final View separatorView;
    public final SummaryDetailBaseBinding summaryInclude;
    public final TextView footerText;
    public final LinearLayout overviewButton;


    /**
     * Written only through setSummary. It is forwarded to the included row, never drawn here.
     */
    protected TimingStatistics summary;

    protected ProcedureListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout
            , TextView headerText
            , ProcedureEventView scanEvent
            , ProcedureEventView bloodEvent
            , ProcedureEventView needleEvent
            , ProcedureEventView groinEvent
            , ProcedureEventView recanalisationEvent
            , View separatorView
            , SummaryDetailBaseBinding summaryInclude
            , TextView footerText
            , LinearLayout overviewButton
    ) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;

        this.headerText = headerText;

        this.scanEvent = scanEvent;

        this.bloodEvent = bloodEvent;

        this.needleEvent = needleEvent;

        this.groinEvent = groinEvent;

        this.recanalisationEvent = recanalisationEvent;

        this.separatorView = separatorView;

        this.summaryInclude = summaryInclude;
        // Makes this binding the container of the summary row, so the row's rebind requests are
        // routed through this one.
        setContainedBinding(this.summaryInclude);

        this.footerText = footerText;

        this.overviewButton = overviewButton;
    }

    /**
     * Stores the summary and schedules a rebind. The included row receives it on the next pass.
     */
    public abstract void setSummary(TimingStatistics item);
}
