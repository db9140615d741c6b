package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;

/**
 * Base for the wings screen: an action bar, two included settings buttons, two guidelines and an
 * image.
 */
public abstract class WingsBaseBinding extends ViewDataBinding {
  // views
  public final ActionBarBaseBinding actionBar;
  /**
   * The settingsBottom constructor argument ends up here.
   */
  public final ArrowItemBaseBinding settingsButtonFirst;
  public final Guideline guidelineHorizontal;
  public final Guideline guidelineVertical;
  public final ConstraintLayout rootLayout;
  /**
   * The settingsTop constructor argument ends up here.
   */
  public final ArrowItemBaseBinding settingsButtonSecond;
  public final ImageView wings;

  protected WingsBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ActionBarBaseBinding actionBar,
      ArrowItemBaseBinding settingsBottom,
      Guideline guidelineHorizontal,
      Guideline guidelineVertical,
      ConstraintLayout rootLayout,
      ArrowItemBaseBinding settingsTop,
      ImageView wings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Ties each included binding to this one, so it is rebound along with it.
    setContainedBinding(this.actionBar);
    this.settingsButtonFirst = settingsBottom;
    setContainedBinding(this.settingsButtonFirst);
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.rootLayout = rootLayout;
    this.settingsButtonSecond = settingsTop;
    setContainedBinding(this.settingsButtonSecond);
    this.wings = wings;
  }
}
