/*
 * Binds a TimingStatistics value to the deviation text of the summary layout. The constructor
 * locates the views once and then marks everything dirty. setDeviation stores the value and sets a
 * dirty bit, and the framework later calls executeBindings. That pass reads and clears the bits
 * under the lock and rewrites the text only when a relevant bit was set.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingStatistics;

public class AverageBindingImpl extends AverageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 4 are found by view id, while slots 0 and 1 hold views found by tag, which
        // the constructor reads as the root layout and the deviation text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.average_title, 2);
        sViewsWithIds.put(R.id.average_icon, 3);
        sViewsWithIds.put(R.id.average_time, 4);
    }

    /**
     * Bit 0x1 means the deviation changed and bit 0x2 means rebind everything; starting at -1
     * keeps every bit set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AverageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AverageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable is watched, so onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.deviationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDeviation(TimingStatistics Deviation) {
        this.deviation = Deviation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setDeviation that arrives during this pass sets a
            // fresh bit and requests another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        TimingStatistics deviation = this.deviation;
        java.lang.String deviationStringPatternDeviationFormattedStandardDeviation = null;

        // Mask 0x3 accepts either bit: after setDeviation alone the flags are 0x1, after
        // invalidateAll they are 0x2, and both lead to a text update.
        if ((dirtyFlags & 0x3L) != 0) {



                    // A null deviation still updates the text, passing null as the format
                    // argument.
                    deviationStringPatternDeviationFormattedStandardDeviation = deviationText.getResources().getString(R.string.summary_deviation, (((deviation) != null) ? deviation.getFormattedStandardDeviation() : null));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviationText, deviationStringPatternDeviationFormattedStandardDeviation);
        }
    }
}
