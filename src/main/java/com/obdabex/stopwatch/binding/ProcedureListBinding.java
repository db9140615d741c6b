/*
 * Binds the procedure list screen and forwards its TimingStatistics to the included summary detail
 * binding. setSummary stores the statistics and ORs bit 2, invalidateAll sets bit 4 and
 * invalidates the include, and a change reported by the include ORs bit 1. executeBindings clears
 * the bits under the instance lock and hands the statistics to summaryInclude when bit 2 or 4 was
 * set. It then runs the include's pending bindings, so the summary views update in the same pass.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.views.ProcedureEventView;

public class ProcedureListBinding extends ProcedureListBaseBinding {

    private long dirtyFlags;

    private final ConstraintLayout rootLayout;

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are twelve slots. Slot 0 is the root ConstraintLayout, the summary detail layout
        // is included at slot 1, and the id table fills slots 2 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"view_summary_detail"}, new int[]{1}, new int[]{R.layout.view_summary_detail});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_ct_scan, 2);
        sViewsWithIds.put(R.id.item_blood_results, 3);
        sViewsWithIds.put(R.id.item_needle_time, 4);
        sViewsWithIds.put(R.id.item_groin_time, 5);
        sViewsWithIds.put(R.id.item_time_recanalisation, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.view_all_entries, 8);
        sViewsWithIds.put(R.id.text, 9);
        sViewsWithIds.put(R.id.award_overview_button, 10);
        sViewsWithIds.put(R.id.award_overview_button_text, 11);
    }

    public ProcedureListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProcedureListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, blood results is slot 3 and CT scan is slot 2, as the id table sets them.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[10],

                (TextView) bindings[11],

                (ProcedureEventView) bindings[3],

                (ProcedureEventView) bindings[2],

                (ProcedureEventView) bindings[5],

                (ProcedureEventView) bindings[4],

                (ProcedureEventView) bindings[6],

                (View) bindings[7],

                (SummaryDetailBaseBinding) bindings[1],

                (TextView) bindings[9],

                (LinearLayout) bindings[8]
        );
        this.dirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside the 6 mask in executeBindings, so a full invalidate pushes the
            // current statistics to the include again, even when they are null.
            dirtyFlags = 4L;
        }
        summaryInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the include count as well, because executeBindings always executes
        // them.
        if (summaryInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSummary(TimingStatistics summary) {
        this.summary = summary;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSummaryChanged((SummaryDetailBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSummaryChanged(SummaryDetailBaseBinding summary, int fieldId) {
        // Only field id 0 from the include marks this binding dirty. Bit 1 on its own does not
        // resend the statistics, but the include is still executed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimingStatistics summary = this.summary;
        if ((dirtyFlags & 6L) != 0L) {
            // The include's setSummary sets its own dirty bit, so the executeBindingsOn call that
            // follows rewrites its views.
            summaryInclude.setSummary(summary);
        }
        executeBindingsOn(summaryInclude);
    }
}
