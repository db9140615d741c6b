/*
 * Binds a row layout from two models. The TimingRecord in eventModel supplies its total elapsed
 * time for labelView and, combined with the TimelineEvent in stateModel, a stage time for
 * timeView. Each setter stores its value, sets its own dirty bit, notifies property listeners and
 * requests a rebind. executeBindings then updates only the texts whose inputs changed.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class EventBindingImpl extends EventBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 and 2 have no id entry here, so mapBindings has to locate those views by their
        // binding tags.
        sparseIntArray.put(R.id.id, 3);
        sViewsWithIds.put(R.id.procedure_row_badge, 4);
        sViewsWithIds.put(R.id.dot, 5);
    }

    private final LinearLayout rowLayout;
    private final TextView labelView;
    /**
     * Bit 0x1 means eventModel was set, 0x2 means stateModel was set, and 0x4 marks a full
     * invalidation.
     */
    private long mDirtyFlags = -1;

    public EventBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, two tagged views and the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
        );
        this.rowLayout = (android.widget.LinearLayout) bindings[0];
        this.rowLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        // Clearing the layout tags after mapping is done leaves only setRootTag's binding attached
        // to the root.
        this.labelView.setTag(null);

        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setEventModel(com.obdabex.stopwatch.model.TimingRecord eventModel) {
        this.eventModel = eventModel;
        synchronized(this) {
            // The flag is ORed in rather than assigned, so bits from other pending changes are
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setStateModel(com.obdabex.stopwatch.ui.base.TimelineEvent stateModel) {
        this.stateModel = stateModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateModelFormattedStageTime = null;
        java.lang.String labelViewAndroidStringEventModelFormattedTotalElapsedDelimiter2 = null;
        com.obdabex.stopwatch.model.TimingRecord eventModel = this.eventModel;
        com.obdabex.stopwatch.ui.base.TimelineEvent stateModel = this.stateModel;

        // The mask 0x7 covers all three bits, so any setter or invalidation enters this block.
        if ((dirtyFlags & 0x7L) != 0) {



                // The label value is read only when the event bit or the full-invalidation bit is
                // pending. If eventModel is null, it stays null and the label is set to null.
                if ((dirtyFlags & 0x5L) != 0 && eventModel != null) {
                    // read event.formattedTotalElapsed
                    labelViewAndroidStringEventModelFormattedTotalElapsedDelimiter2 = eventModel.getFormattedTotalElapsed();
                }


                // The stage time depends on both models, so it is recomputed for any pending bit.
                // With eventModel null it stays null, while a null stateModel is passed to
                // getFormattedStageTime as is.
                if (eventModel != null) {
                    // read event.getFormattedStageTime(state)
                    stateModelFormattedStageTime = eventModel.getFormattedStageTime(stateModel);
                }
        }
        // Example: after setStateModel alone the flags are 0x2. Since 0x2 & 0x5 is 0, the label
        // keeps its text, while 0x2 & 0x7 is nonzero, so the time view below is updated.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, labelViewAndroidStringEventModelFormattedTotalElapsedDelimiter2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, stateModelFormattedStageTime);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
