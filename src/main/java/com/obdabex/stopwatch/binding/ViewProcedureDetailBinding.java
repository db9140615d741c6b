/*
 * Holds the views of the procedure detail screen as public final fields set once in the
 * constructor, together with the TimingRecord that a subclass binds from. ProcedureDetailBinding
 * maps the layout and passes each view in. It writes procedureTitle, procedureName and the action
 * bar, while the badge, timeline and scroll views are held here without that binding writing to
 * them.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.views.ProcedureEventTimelineView;

public abstract class ViewProcedureDetailBinding extends ViewDataBinding {

    public final ActionBarBaseBinding actionBar;
    public final RelativeLayout rootLayout;
    public final TextView procedureTitle;
    public final ScrollView listScroll;
    public final ImageView badgeImage;
    public final TextView badgeDescription;
    public final View badgeDivider;
    public final RelativeLayout badgeHolder;
    public final TextView badgeTitle;
    public final View separatorView;
    public final ProcedureEventTimelineView timelineEvents;
    public final TextView procedureName;
    public final ImageView wingsImage;

    /**
     * Null until setProcedure assigns it; ProcedureDetailBinding reads it once in each
     * executeBindings pass.
     */
    protected TimingRecord procedure;

    protected ViewProcedureDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ActionBarBaseBinding actionBar
            , RelativeLayout rootLayout
            , TextView procedureTitle
            , ScrollView listScroll
            , ImageView badgeImage
            , TextView badgeDescription
            , View badgeDivider
            , RelativeLayout badgeHolder
            , TextView badgeTitle
            , View separatorView
            , ProcedureEventTimelineView timelineEvents
            , TextView procedureName
            , ImageView wingsImage
    ) {
        super(bindingComponent, root, localFieldCount);

        this.actionBar = actionBar;
        // Makes the included action bar a child binding of this one; ProcedureDetailBinding then
        // invalidates and executes it together with its own views.
        setContainedBinding(this.actionBar);

        this.rootLayout = rootLayout;

        this.procedureTitle = procedureTitle;

        this.listScroll = listScroll;

        this.badgeImage = badgeImage;

        this.badgeDescription = badgeDescription;

        this.badgeDivider = badgeDivider;

        this.badgeHolder = badgeHolder;

        this.badgeTitle = badgeTitle;

        this.separatorView = separatorView;

        this.timelineEvents = timelineEvents;

        this.procedureName = procedureName;

        this.wingsImage = wingsImage;
    }

    /**
     * ProcedureDetailBinding implements this by storing the record, marking it dirty and
     * requesting a rebind, instead of writing views directly.
     */
    public abstract void setProcedure(TimingRecord item);
}
