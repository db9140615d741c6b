/*
 * Abstract view holder for an awards layout. It holds an included action bar binding, gold,
 * platinum and diamond images with their texts, a level summary text, a divider, and two badges
 * (first time and best), each with an image, a text and a subtext. Subclasses locate these views
 * in their own layout and pass them to the constructor in a fixed order. Screens then reach them
 * through the public final fields.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AwardsBaseBinding extends ViewDataBinding {
  /**
   * This is the binding of the included action bar layout, not a plain view, so it has its own
   * dirty state and rebind pass.
   */
  public final ActionBarBaseBinding actionBar;
  public final ImageView awardsOverviewBadgeBest;
  public final TextView awardsOverviewBadgeBestSubtext;
  public final TextView awardsOverviewBadgeBestText;
  public final ImageView awardsOverviewBadgeFirstTime;
  public final TextView awardsOverviewBadgeFirstTimeSubtext;
  public final TextView awardsOverviewBadgeFirstTimeText;
  public final ImageView awardsOverviewDiamond;
  public final TextView awardsOverviewDiamondText;
  public final ImageView awardsOverviewGold;
  public final TextView awardsOverviewGoldText;
  public final TextView awardsOverviewLevelSummary;
  public final ImageView awardsOverviewPlatinum;
  public final TextView awardsOverviewPlatinumText;
  public final View procedureDetailBadgeDivider;

  /**
   * Parameters after actionBar follow the alphabetical order of the field names, not slot order,
   * so subclasses pass slots out of sequence. Two swapped arguments of the same widget type would
   * still compile.
   */
  protected AwardsBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ActionBarBaseBinding actionBar, ImageView awardsOverviewBadgeBest,
      TextView awardsOverviewBadgeBestSubtext, TextView awardsOverviewBadgeBestText,
      ImageView awardsOverviewBadgeFirstTime, TextView awardsOverviewBadgeFirstTimeSubtext,
      TextView awardsOverviewBadgeFirstTimeText, ImageView awardsOverviewDiamond,
      TextView awardsOverviewDiamondText, ImageView awardsOverviewGold,
      TextView awardsOverviewGoldText, TextView awardsOverviewLevelSummary,
      ImageView awardsOverviewPlatinum, TextView awardsOverviewPlatinumText,
      View procedureDetailBadgeDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Registers the action bar as a contained binding so its pending bindings are run from this
    // binding's pass instead of separately.
    setContainedBinding(this.actionBar);
    this.awardsOverviewBadgeBest = awardsOverviewBadgeBest;
    this.awardsOverviewBadgeBestSubtext = awardsOverviewBadgeBestSubtext;
    this.awardsOverviewBadgeBestText = awardsOverviewBadgeBestText;
    this.awardsOverviewBadgeFirstTime = awardsOverviewBadgeFirstTime;
    this.awardsOverviewBadgeFirstTimeSubtext = awardsOverviewBadgeFirstTimeSubtext;
    this.awardsOverviewBadgeFirstTimeText = awardsOverviewBadgeFirstTimeText;
    this.awardsOverviewDiamond = awardsOverviewDiamond;
    this.awardsOverviewDiamondText = awardsOverviewDiamondText;
    this.awardsOverviewGold = awardsOverviewGold;
    this.awardsOverviewGoldText = awardsOverviewGoldText;
    this.awardsOverviewLevelSummary = awardsOverviewLevelSummary;
    this.awardsOverviewPlatinum = awardsOverviewPlatinum;
    this.awardsOverviewPlatinumText = awardsOverviewPlatinumText;
    this.procedureDetailBadgeDivider = procedureDetailBadgeDivider;
  }

}
