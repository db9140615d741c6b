/*
 * Fills the procedure detail screen from a TimingRecord and keeps the included action bar binding
 * in step. setProcedure stores the record and ORs bit 0x2, invalidateAll sets bit 0x4 and also
 * invalidates the action bar, and a change reported by the action bar ORs bit 0x1. executeBindings
 * takes and clears these bits under the instance lock. It rewrites the record's views only when
 * bit 0x2 or 0x4 is set, but it runs the action bar's pending bindings through executeBindingsOn
 * on every pass.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;
import com.obdabex.stopwatch.ui.TextViewBindings;
import com.obdabex.stopwatch.ui.views.ProcedureEventTimelineView;

/**
 * Renders a TimingRecord: the diagnosis value drives the title stroke, the duration total fills the name
 * view, and the duration id is formatted into the duration text.
 */
public class ProcedureDetailBinding extends ViewProcedureDetailBinding {


    private long dirtyFlags;

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TextView durationText;

    static {

        // There are fourteen slots in all. The view_action_bar layout is included at slot 4 under
        // the root at slot 0, which is why the constructor casts slot 4 to ActionBarBaseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"view_action_bar"}, new int[]{4}, new int[]{R.layout.view_action_bar});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 5 to 13. Slots 1 to 3 (procedure name, duration text and
        // procedure title) are found through their layout tags, and the constructor clears exactly
        // those tags.
        sViewsWithIds.put(R.id.wings, 5);
        sViewsWithIds.put(R.id.list_wrapper, 6);
        sViewsWithIds.put(R.id.timeline_events, 7);
        sViewsWithIds.put(R.id.separator_timeline, 8);
        sViewsWithIds.put(R.id.procedure_detail_badge_holder, 9);
        sViewsWithIds.put(R.id.procedure_detail_badge_divider, 10);
        sViewsWithIds.put(R.id.procedure_detail_badge, 11);
        sViewsWithIds.put(R.id.procedure_detail_badge_title, 12);
        sViewsWithIds.put(R.id.procedure_detail_badge_description, 13);
    }

    public ProcedureDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProcedureDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the action bar be observed as local field 0, which
        // onFieldChange routes to onActionBarChanged.
        super(bindingComponent, root, 1,
                (ActionBarBaseBinding) bindings[4],

                (RelativeLayout) bindings[0],

                (TextView) bindings[3],

                (ScrollView) bindings[6],

                (ImageView) bindings[11],

                (TextView) bindings[13],

                (View) bindings[10],

                (RelativeLayout) bindings[9],

                (TextView) bindings[12],

                (View) bindings[8],

                (ProcedureEventTimelineView) bindings[7],

                (TextView) bindings[1],

                (ImageView) bindings[5]
        );
        this.dirtyFlags = -1L;

        this.rootLayout.setTag(null);

        this.procedureTitle.setTag(null);

        // The base class has no field for durationText, so this class keeps its own reference to
        // the view that receives the formatted id.
        this.durationText = (TextView) bindings[2];
        this.durationText.setTag(null);

        this.procedureName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside the 0x6 mask that executeBindings tests, so after a full
            // invalidate every record-driven view is rewritten on the next pass.
            this.dirtyFlags = 0x4;
        }
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included action bar counts, because
            // executeBindings drives both.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setProcedure(TimingRecord procedure) {
        this.procedure = procedure;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        // Property listeners are told of the change at once, but the views update only when the
        // requested rebind runs executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActionBarChanged((ActionBarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onActionBarChanged(ActionBarBaseBinding ActionBar, int fieldId) {
        // Only field id 0 from the action bar marks this binding dirty. Any other id returns false
        // and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked block means that a setter running during
        // this pass sets fresh bits for the next pass rather than losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
	    TimingRecord procedure = this.procedure;
        boolean procedureDurationId = false;
        int durationDetailCount1 = 0;
        String durationDetailTotal = null;
        Object procedureDurationId2 = null;


        if ((dirtyFlags & 0x6) != 0) {
            // With a null record, the diagnosis value stays 0, the total stays null and the id stays
            // null, so the duration text falls back to '/'.
            if (procedure != null) {
                durationDetailTotal = procedure.getFormattedTotalElapsed();
                procedureDurationId2 = procedure.getUniqueId();
                durationDetailCount1 = procedure.getDiagnosisValue();
            }
            // The id decides the duration text: a non-null id becomes the format argument, and
            // otherwise the character '/' does.
            if (procedureDurationId2 != null) {
                procedureDurationId = true;
            }
            if ((dirtyFlags & 0x6) != 0) {
                if (procedureDurationId) {
                    dirtyFlags |= 0x10;
                }
                else {
                    dirtyFlags |= 0x8;
                }
            }
        }

        String templateStopwatchTimesProcedureDurationId2Durationdetaildetails = null;
        Object templateStopwatchTimesProcedureDurationId2 = null;
        if ((dirtyFlags & 0x6) != 0) {
            templateStopwatchTimesProcedureDurationId2 = !procedureDurationId ? Character.valueOf('/') : procedureDurationId2;
            // For example, a record whose unique id is 42 passes 42 to the res_q string, and the
            // formatted result is written to durationText.
            templateStopwatchTimesProcedureDurationId2Durationdetaildetails =
                    this.durationText.getResources().getString(R.string.res_q,
                                    templateStopwatchTimesProcedureDurationId2
                    );
        }

        if ((dirtyFlags & 0x6) != 0) {
            // The diagnosis value chooses the title's stroke type, and the formatted total elapsed
            // time goes into procedureName.
            TextViewBindings.setStrokeType(this.procedureTitle, durationDetailCount1);

            TextViewBindingAdapter.setText(this.durationText, templateStopwatchTimesProcedureDurationId2Durationdetaildetails);

            TextViewBindingAdapter.setText(this.procedureName, durationDetailTotal);
        }
        // This runs after this binding's own views, so the action bar's pending changes are
        // applied in the same pass, even when only bit 0x1 was set.
        executeBindingsOn(this.actionBar);
    }
}
