/*
 * Abstract holder for an action bar's title text and its left and right icons, which subclasses
 * locate in their layout and hand to the constructor.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActionBarBaseBinding extends ViewDataBinding {
  public final TextView actionBarTitle;
  public final ImageView leftIcon;
  public final ImageView rightIcon;

  /**
   * The views are stored as given; _localFieldCount goes to ViewDataBinding, which uses it to size
   * its table of observed fields.
   */
  protected ActionBarBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView actionBarTitle, ImageView leftIcon, ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarTitle = actionBarTitle;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

}
