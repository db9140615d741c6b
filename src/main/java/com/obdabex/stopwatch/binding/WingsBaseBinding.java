/*
 * Abstract holder for the wings layout's views, kept as public final fields: an included action
 * bar, two included arrow-item buttons, two guidelines, the root ConstraintLayout and an image.
 * The constructor stores each one and registers the three nested bindings as contained so they
 * rebind with this one; the other four are plain views.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;

public abstract class WingsBaseBinding extends ViewDataBinding {
  // views
  public final ActionBarBaseBinding actionBar;
  public final ArrowItemBaseBinding dataSharingButton;
  public final Guideline guidelineHorizontal;
  public final Guideline guidelineVertical;
  public final ConstraintLayout rootLayout;
  public final ArrowItemBaseBinding targetTimeButton;
  public final ImageView wings;

  /**
   * Both buttons share one type, so a swapped argument order would still compile; callers must
   * pass dataSharingButton before targetTimeButton.
   */
  protected WingsBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ActionBarBaseBinding actionBar,
      ArrowItemBaseBinding dataSharingButton,
      Guideline guidelineHorizontal,
      Guideline guidelineVertical,
      ConstraintLayout rootLayout,
      ArrowItemBaseBinding targetTimeButton,
      ImageView wings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    setContainedBinding(this.actionBar);
    this.dataSharingButton = dataSharingButton;
    setContainedBinding(this.dataSharingButton);
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.rootLayout = rootLayout;
    this.targetTimeButton = targetTimeButton;
    setContainedBinding(this.targetTimeButton);
    this.wings = wings;
  }
}
