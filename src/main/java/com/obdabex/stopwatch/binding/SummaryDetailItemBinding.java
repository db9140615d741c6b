/*
 * Shows a TimingStatistics in a summary item row. It runs the same cycle as the full summary
 * binding: setSummary ORs bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears both
 * under the instance lock. The counts are converted with String.valueOf, and the detail view is
 * filled by TextViewBindings.setIschemicSummary. Only the slot order of the mapped views differs.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingStatistics;
import com.obdabex.stopwatch.ui.TextViewBindings;

public class SummaryDetailItemBinding extends SummaryDetailBaseBinding {

    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView detailText;

    @SuppressWarnings("UnusedDeclaration")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All five slots come from view tags. Here slot 2 is thirdText, slot 3 secondText and slot 4
     * the detail text, so the constructor's casts must follow this layout rather than the other
     * summary layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public SummaryDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SummaryDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.detailText = (TextView) bindings[4];
        this.detailText.setTag(null);

        firstText.setTag(null);

        secondText.setTag(null);

        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies inside the 0x3 mask tested by executeBindings, so an invalidate alone
            // is enough to rewrite every view.
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setSummary(TimingStatistics summary) {
        this.summary = summary;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        // Notifies property listeners right away; the text views are updated later by the rebind
        // requested on the next line.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimingStatistics summary = this.summary;
        int procedureTotalCount2 = 0;
        String templateStopwatchTimes2 = null;
        int procedureTotalCount1 = 0;
        String procedureTotalCount = null;
        int procedureFailureCount = 0;
        String templateStopwatchTimes = null;
        if ((dirtyFlags & 0x3) != 0) {
            // When summary is null, all three counts keep their initial 0 and each count view
            // shows "0".
            if (summary != null) {
                procedureTotalCount2 = summary.getDiagnosisValueZeroCount();
                procedureTotalCount1 = summary.getTotalCount();
                procedureFailureCount = summary.getDiagnosisValueOneCount();
            }
            templateStopwatchTimes2 =  String.valueOf(procedureTotalCount2);
            procedureTotalCount = String.valueOf(procedureTotalCount1);
            templateStopwatchTimes = String.valueOf(procedureFailureCount);
        }

        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindings.setIschemicSummary(this.detailText, summary);
            // The diagnosis-value-zero count goes to firstText, the value-one count to secondText
            // and the total to thirdText. For example, counts of 1, 4 and 5 give "1", "4" and "5".
            TextViewBindingAdapter.setText(this.firstText, templateStopwatchTimes2);
            TextViewBindingAdapter.setText(this.secondText, templateStopwatchTimes);
            TextViewBindingAdapter.setText(this.thirdText, procedureTotalCount);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
