/*
 * Abstract holder for the duration picker layout's views, kept as public final fields: an included
 * action bar binding, a description text and four number pickers. The constructor passes the root
 * and local field count to ViewDataBinding, then stores each view. Only the action bar is
 * registered as a contained binding, since it is the only nested binding here.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class DurationPickerBaseBinding extends ViewDataBinding {
  // views
  public final ActionBarBaseBinding actionBar;
  public final TextView description;
  public final NumberPicker hours;
  public final NumberPicker hoursText;
  public final NumberPicker minutes;
  public final NumberPicker minutesText;

  protected DurationPickerBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                               ActionBarBaseBinding actionBar,
                               TextView description,
                               NumberPicker hours,
                               NumberPicker hoursText,
                               NumberPicker minutes,
                               NumberPicker minutesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
    this.description = description;
    this.hours = hours;
    this.hoursText = hoursText;
    this.minutes = minutes;
    this.minutesText = minutesText;
  }
}
