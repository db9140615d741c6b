/*
 * Binds a retrospective view model to a form of eight text fields and a save button, plus an
 * included action bar. Each observed model property sets its own bit in mDirtyFlags; setViewModel
 * sets the model bit 0x2 and invalidateAll the full-rebind bit 0x400. executeBindings snapshots
 * and clears those bits, reads only the getters whose masks match, and writes each matching field
 * through TextViewBindings.setFormText. It then decides the button from three getters and finally
 * rebinds the action bar. A null model leaves every value null, so all fields get null and the
 * button is hidden.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.R;
import com.obdabex.stopwatch.ui.retrospective.RetrospectiveViewModel;
import com.obdabex.stopwatch.ui.views.DataPicker;
import com.obdabex.stopwatch.ui.views.FormFieldView;
import com.obdabex.stopwatch.ui.views.MyButton;

/**
 * Binds the retrospective form: eight text fields, a save button shown only when start time, end
 * time and diagnosis are all filled in, and an included action bar. The view model's getters are
 * named one stage off (getCtScan gives the end time, getEndTime the diagnosis); each value goes to
 * the field of the property id whose bit it is read under.
 */
public class RetrospectiveBinding extends RetrospectiveBaseBinding {

    // Binding data
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root, layout index 0, includes view_action_bar at slot 10; slots 11 to 20 come from
        // the id table, and slots 1 to 9 hold the bound views cast in the constructor.
        sIncludes.setIncludes(
                0, new String[]{"view_action_bar"},
                new int[]{10}, new int[]{R.layout.view_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.heading, 12);
        sViewsWithIds.put(R.id.input_start_date_picker, 13);
        sViewsWithIds.put(R.id.input_ct_scan_picker, 14);
        sViewsWithIds.put(R.id.input_blood_results_picker, 15);
        sViewsWithIds.put(R.id.input_needle_time_picker, 16);
        sViewsWithIds.put(R.id.input_groin_time_picker, 17);
        sViewsWithIds.put(R.id.input_recanalisation_picker, 18);
        sViewsWithIds.put(R.id.input_end_date_time_picker, 19);
        sViewsWithIds.put(R.id.input_diagnosis_picker, 20);
    }

    // Member variables
    private long mDirtyFlags = -1;

    public RetrospectiveBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21,
                sIncludes, sViewsWithIds));
    }

    private RetrospectiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the action bar (local id 0) and the view model (local
        // id 1), matching onFieldChange.
        super(bindingComponent, root, 2,
                (ActionBarBaseBinding) bindings[10],
                (TextView) bindings[12],
                (FormFieldView) bindings[3],
                (DataPicker) bindings[15],
                (FormFieldView) bindings[2],
                (DataPicker) bindings[14],
                (FormFieldView) bindings[8],
                (DataPicker) bindings[20],
                (FormFieldView) bindings[7],
                (DataPicker) bindings[19],
                (FormFieldView) bindings[5],
                (DataPicker) bindings[17],
                (FormFieldView) bindings[4],
                (DataPicker) bindings[16],
                (FormFieldView) bindings[6],
                (DataPicker) bindings[18],
                (FormFieldView) bindings[1],
                (DataPicker) bindings[13],
                (ConstraintLayout) bindings[0],
                (NestedScrollView) bindings[11],
                (MyButton) bindings[9]);
        sixthField.setTag(null);
        firstField.setTag(null);
        fourthField.setTag(null);
        secondField.setTag(null);
        seventhField.setTag(null);
        fifthField.setTag(null);
        thirdField.setTag(null);
        eighthField.setTag(null);
        rootLayout.setTag(null);
        submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 appears in every read and write mask below, so this refreshes all eight fields
            // and the button; it also replaces the initial -1.
            mDirtyFlags = 0x400L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked before the action bar; the branch bits set during
            // executeBindings never reach mDirtyFlags, since they go onto the local copy only.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RetrospectiveViewModel viewModel) {
        // Registering under local id 1 routes the model's property changes to
        // onChangeRetrospective.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 is in every read and write mask, so a new model, null included, rewrites all
            // fields and the button.
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding are told that property 1 changed, and requestRebind schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((ActionBarBaseBinding) object, fieldId);
            case 1 :
                return onChangeRetrospective((RetrospectiveViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionBar(ActionBarBaseBinding ActionBarBaseBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // 0x1 lies outside 0x7fe and every write mask, so an action bar change leads
                    // only to executeBindingsOn(actionBar).
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Each property id sets the bit its read tests use. For example, id 11 sets 0x4 (start time),
     * id 4 sets 0x200 (diagnosis), and id 5 sets 0x100 (end time). Returning false for other ids
     * skips the rebind.
     */
    private boolean onChangeRetrospective(RetrospectiveViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Property id 0 stands for all properties at once, so it sets the model bit that every
            // mask includes.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 11:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            // The remaining ids map one bit to one getter: 3 to getBloodResult (0x8), 2 to
            // getNeedle (0x10), 8 to getGroin (0x20), 7 to getRecanalization (0x40) and 10 to
            // getDiagnosis (0x80).
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 8:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 7:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 10:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 5:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 4:
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and zeroed under the lock, so a change arriving during this pass sets
            // fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        // These defaults never reach the views: visibility and clickability are written only under
        // 0x706, where they are recomputed first.
        int saveFabVisibility = 0;
        boolean androidTextTextUtilsIsEmptyViewModelCtScan = false;
        boolean saveFabClickable = false;
        String viewModelRecanalization = null;
        String viewModelBloodResult = null;
        String viewModelNeedle = null;
        String viewModelDiagnosis = null;
        String viewModelCtScan = null;
        boolean androidTextTextUtilsIsEmptyViewModelEndTime = false;
        String viewModelEndTime = null;
        String viewModelStartTime = null;
        boolean androidTextTextUtilsIsEmptyViewModelStartTime = false;
        String viewModelGroin = null;
        // The local copy keeps one model for the whole pass even if setViewModel runs meanwhile.
        RetrospectiveViewModel viewModel = this.viewModel;

        // 0x7fe is every model bit from 0x2 to 0x400; only the action bar bit 0x1 is left out.
        if ((dirtyFlags & 0x7feL) != 0) {
            // 0x706 covers start time, end time, diagnosis, the model and full rebind, which are
            // everything the save button depends on.
            if ((dirtyFlags & 0x706L) != 0) {
                // The button check is a chain: getEndTime is read first, and whether it is empty
                // picks branch bit 0x1000 (empty) or 0x800 (non-empty), which gates the next read.
                if (viewModel != null) {
                    // read viewModel.getEndTime()
                    viewModelEndTime = viewModel.getEndTime();
                }

                // read android.text.TextUtils.isEmpty(viewModel.getEndTime())
                androidTextTextUtilsIsEmptyViewModelEndTime = android.text.TextUtils.isEmpty(viewModelEndTime);
                if ((dirtyFlags & 0x706L) != 0) {
                    if (androidTextTextUtilsIsEmptyViewModelEndTime) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            // Each block below reads one getter when its own bit, the model bit 0x2 or the full
            // bit 0x400 is set; for example, 0x502 is getCtScan's 0x100 plus those two.
            if ((dirtyFlags & 0x502L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCtScan()
                    viewModelCtScan = viewModel.getCtScan();
                }
            }
            if ((dirtyFlags & 0x482L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDiagnosis()
                    viewModelDiagnosis = viewModel.getDiagnosis();
                }
            }
            if ((dirtyFlags & 0x406L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getStartTime()
                    viewModelStartTime = viewModel.getStartTime();
                }
            }
            if ((dirtyFlags & 0x422L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getGroin()
                    viewModelGroin = viewModel.getGroin();
                }
            }
            if ((dirtyFlags & 0x412L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNeedle()
                    viewModelNeedle = viewModel.getNeedle();
                }
            }
            if ((dirtyFlags & 0x40aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getBloodResult()
                    viewModelBloodResult = viewModel.getBloodResult();
                }
            }
            if ((dirtyFlags & 0x442L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getRecanalization()
                    viewModelRecanalization = viewModel.getRecanalization();
                }
            }
        }
        // getStartTime is tested only when getEndTime was non-empty; it may be read a second time
        // here, and this later read is the value kept.
        if ((dirtyFlags & 0x800L) != 0) {

            if (viewModel != null) {
                // read viewModel.getStartTime()
                viewModelStartTime = viewModel.getStartTime();
            }

            // read android.text.TextUtils.isEmpty(viewModel.getStartTime())
            androidTextTextUtilsIsEmptyViewModelStartTime = android.text.TextUtils.isEmpty(viewModelStartTime);
        }
        if ((dirtyFlags & 0x706L) != 0) {
            // An empty getEndTime marks the start check as empty without reading getStartTime, so
            // the three tests short-circuit like a logical and.
            if (androidTextTextUtilsIsEmptyViewModelEndTime) {
                androidTextTextUtilsIsEmptyViewModelStartTime = true;
            }
            if ((dirtyFlags & 0x706L) != 0) {
                if (androidTextTextUtilsIsEmptyViewModelStartTime) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        // 0x8000 means getEndTime and getStartTime were both non-empty; only then is getCtScan
        // tested.
        if ((dirtyFlags & 0x8000L) != 0) {

            if (viewModel != null) {
                // read viewModel.getCtScan()
                viewModelCtScan = viewModel.getCtScan();
            }

            // read android.text.TextUtils.isEmpty(viewModel.getCtScan())
            androidTextTextUtilsIsEmptyViewModelCtScan = android.text.TextUtils.isEmpty(viewModelCtScan);
        }
        if ((dirtyFlags & 0x706L) != 0) {
            if (androidTextTextUtilsIsEmptyViewModelStartTime) {
                // Example: getEndTime "a", getStartTime "b" and getCtScan null give 0x800, then
                // 0x8000, then an empty result, so the button is invisible and not clickable; with
                // getCtScan "c" it becomes visible and clickable.
                androidTextTextUtilsIsEmptyViewModelCtScan = true;
            }
            if ((dirtyFlags & 0x706L) != 0) {
                if (androidTextTextUtilsIsEmptyViewModelCtScan) {
                    dirtyFlags |= 0x4000L | 0x40000L;
                } else {
                    dirtyFlags |= 0x2000L | 0x20000L;
                }
            }

            // The save button stays hidden until start time, end time and diagnosis are all filled in
            saveFabVisibility = (androidTextTextUtilsIsEmptyViewModelCtScan) ? View.INVISIBLE : View.VISIBLE;
            saveFabClickable = (androidTextTextUtilsIsEmptyViewModelCtScan) ? false : true;
        }
        // Each field is written only on its getter's bit, 0x2 or 0x400, so one property change
        // leaves the other seven fields untouched.
        if ((dirtyFlags & 0x412L) != 0) {
            com.obdabex.stopwatch.ui.TextViewBindings.setFormText(this.firstField, viewModelNeedle);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            com.obdabex.stopwatch.ui.TextViewBindings.setFormText(this.secondField, viewModelBloodResult);
        }
        // The diagnosis text is written only on its own bit (0x200), the model bit or a full
        // rebind, even though the value is read under the wider 0x706 mask.
        if ((dirtyFlags & 0x602L) != 0) {
            // thirdField shows the getEndTime value read at the start of the button chain.
            com.obdabex.stopwatch.ui.TextViewBindings.setFormText(this.thirdField, viewModelEndTime);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            com.obdabex.stopwatch.ui.TextViewBindings.setFormText(this.fourthField, viewModelCtScan);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            com.obdabex.stopwatch.ui.TextViewBindings.setFormText(this.fifthField, viewModelRecanalization);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            com.obdabex.stopwatch.ui.TextViewBindings.setFormText(this.sixthField, viewModelGroin);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            com.obdabex.stopwatch.ui.TextViewBindings.setFormText(this.seventhField, viewModelDiagnosis);
        }
        if ((dirtyFlags & 0x406L) != 0) {
            com.obdabex.stopwatch.ui.TextViewBindings.setFormText(this.eighthField, viewModelStartTime);
        }
        if ((dirtyFlags & 0x706L) != 0) {
            // Visibility and clickability change together on the button chain's mask, so an
            // invisible button also refuses clicks.
            this.submitButton.setClickable(saveFabClickable);
            this.submitButton.setVisibility(saveFabVisibility);
        }
        // The action bar rebinds after this layout's own views, whether or not bit 0x1 was set.
        executeBindingsOn(actionBar);
    }
}
