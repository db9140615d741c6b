/*
 * Abstract holder for an icon, a percent-based root layout, five text views and a TimingRecord
 * field. setProcedure is left abstract for subclasses to implement.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdabex.stopwatch.model.TimingRecord;

public abstract class ProcedureDetailBaseBinding extends ViewDataBinding {
  public final ImageView iconView;
  public final PercentRelativeLayout rootLayout;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView fourthText;
  public final TextView fifthText;
  /**
   * Not public, so outside this package and its subclasses the record can only be changed through
   * setProcedure.
   */
  protected TimingRecord procedure;

  protected ProcedureDetailBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, PercentRelativeLayout rootLayout, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }
  public abstract void setProcedure(TimingRecord procedure);

}
