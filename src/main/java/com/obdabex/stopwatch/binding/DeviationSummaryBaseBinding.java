/*
 * Abstract holder for an average time text, a deviation text and the TimingStatistics value that
 * subclasses read when they rebind.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingStatistics;

public abstract class DeviationSummaryBaseBinding extends ViewDataBinding {
  public final TextView averageTimeText;
  public final TextView deviationText;
  /**
   * The field is protected and has no setter here, so only subclasses or code in this package can
   * assign it.
   */
  protected TimingStatistics summary;

  protected DeviationSummaryBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView averageTimeText, TextView deviationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageTimeText = averageTimeText;
    this.deviationText = deviationText;
  }

}
