/*
 * Fills the deviation text from a TimingStatistics value. On each rebind it reads the formatted
 * standard deviation from summary and inserts it into the summary_deviation string resource. The
 * resulting text is set on deviationText. The average time view is only located by id; nothing is
 * bound to it.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obdabex.stopwatch.R;

public class DeviationSummaryBinding extends DeviationSummaryBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();


  static {
    // Only the average time view is mapped by id. Slot 1, the deviation text, has no entry here,
    // so mapBindings must find it by its tag, which the constructor clears afterwards.
    sViewsWithIds.put(R.id.average_time, 2);
  }


  private final ConstraintLayout rootLayout;

  /**
   * invalidateAll sets bit 0x2, and executeBindings tests the mask 0x3, so bit 0x1 would also
   * trigger the text update.
   */
  private long mDirtyFlags = -1;

  public DeviationSummaryBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root, the deviation text and the average time view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DeviationSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
    );
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.deviationText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.content.res.Resources deviationTextResourcesSummaryDeviation = null;
    java.lang.String summaryFormattedStandardDeviation = null;
    java.lang.String deviationTextAndroidStringSummaryDeviationFormattedStandardDeviation = null;
    // Reading the field once into a local gives the whole pass one consistent value.
    com.obdabex.stopwatch.model.TimingStatistics summary = this.summary;

    // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the text is
    // rebuilt. With flags 0, this block and the setText below are both skipped and the old text
    // stays.
    if ((dirtyFlags & 0x3L) != 0) {



            // If summary is null, the formatted value stays null, and null is passed as the format
            // argument to getString.
            if (summary != null) {
                // read summary.formattedStandardDeviation
                summaryFormattedStandardDeviation = summary.getFormattedStandardDeviation();
            }


            // read deviationText.resources
            deviationTextResourcesSummaryDeviation = deviationText.getResources();
        // read resources.getString(R.string.summary_deviation, summary.formattedStandardDeviation)
        deviationTextAndroidStringSummaryDeviationFormattedStandardDeviation = deviationTextResourcesSummaryDeviation.getString(R.string.summary_deviation, summaryFormattedStandardDeviation);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.deviationText, deviationTextAndroidStringSummaryDeviationFormattedStandardDeviation);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
