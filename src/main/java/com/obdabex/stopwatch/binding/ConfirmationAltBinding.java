package com.obdabex.stopwatch.binding;

import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.model.TimingRecord;

public class ConfirmationAltBinding extends ProcedureDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 3 to 6 of the seven-slot array; slots 0 to 2 hold the root and the
     * two text views that receive bound values.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.confirmation_text_one, 3);
        viewsWithIds.put(R.id.confirmation_text_two, 4);
        viewsWithIds.put(R.id.confirmation_text_three, 5);
        viewsWithIds.put(R.id.confirmation_image, 6);
    }
    /**
     * Bit 0x1 means the procedure changed and bit 0x2 means a full rebind; the constructor's call
     * to invalidateAll replaces this starting value with 0x2.
     */
    private long dirtyFlags = -1L;
    public ConfirmationAltBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ConfirmationAltBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (PercentRelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Only the views in slots 0 to 2 have their tags cleared; setRootTag then ties root to
        // this binding, and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: a pending procedure bit is dropped, but 0x2 alone still
            // passes the 0x3 mask in executeBindings, so both texts are rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setProcedure(TimingRecord procedure) {
        this.procedure = procedure;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners for property id 9 are told before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setProcedure arriving during this pass sets
        // a fresh bit and asks for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidDatabindingCollectionsEmptyString = null;
        java.lang.String procedureFormattedDuration = null;
        java.lang.String fourthTextAndroidStringQFifthText = null;
        com.obdabex.stopwatch.model.TimingRecord procedure = this.procedure;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null procedure both strings stay null, so fourthText gets null and res_q
                // is formatted with a null argument. Example: right after construction the flags
                // are 0x2, 0x2 & 0x3 = 2, so this branch runs before any record is set.
                if (procedure != null) {
                    // read procedure.formattedDuration
                    procedureFormattedDuration = procedure.getFormattedDuration();
                    // read procedure.uniqueId
                    androidDatabindingCollectionsEmptyString = procedure.getUniqueId();
                }


                // read @string/res_q formatted with procedure.uniqueId
                fourthTextAndroidStringQFifthText = fifthText.getResources().getString(R.string.res_q, androidDatabindingCollectionsEmptyString);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, procedureFormattedDuration);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, fourthTextAndroidStringQFifthText);
        }
    }
}
