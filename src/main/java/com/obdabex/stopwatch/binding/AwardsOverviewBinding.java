/*
 * Concrete binding for the awards overview layout. mapBindings walks the inflated tree into
 * sixteen slots: slot 0 is the root, slot 1 the included action bar binding, and slots 2 to 15 the
 * views found by id. The private constructor casts them into the base class fields. No data value
 * is bound, so invalidation and rebinding only track dirty state and forward the work to the
 * action bar.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdabex.stopwatch.R;

public class AwardsOverviewBinding extends AwardsBaseBinding {
  /**
   * The size of sixteen matches the slot count passed to mapBindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();


  static {
    // The view_action_bar include found directly under slot 0, the root, is bound separately and
    // stored in slot 1.
    sIncludes.setIncludes(0, new String[]{"view_action_bar"}, new int[]{1}, new int[]{R.layout.view_action_bar});
    sViewsWithIds.put(R.id.awards_overview_gold, 2);
    sViewsWithIds.put(R.id.awards_overview_gold_text, 3);
    sViewsWithIds.put(R.id.awards_overview_platinum, 4);
    sViewsWithIds.put(R.id.awards_overview_platinum_text, 5);
    sViewsWithIds.put(R.id.awards_overview_diamond, 6);
    sViewsWithIds.put(R.id.awards_overview_diamond_text, 7);
    sViewsWithIds.put(R.id.awards_overview_level_summary, 8);
    sViewsWithIds.put(R.id.procedure_detail_badge_divider, 9);
    sViewsWithIds.put(R.id.awards_overview_badge_first_time, 10);
    sViewsWithIds.put(R.id.awards_overview_badge_first_time_text, 11);
    sViewsWithIds.put(R.id.awards_overview_badge_first_time_subtext, 12);
    sViewsWithIds.put(R.id.awards_overview_badge_best, 13);
    sViewsWithIds.put(R.id.awards_overview_badge_best_text, 14);
    sViewsWithIds.put(R.id.awards_overview_badge_best_subtext, 15);
  }


  private final RelativeLayout rootLayout;

  /**
   * Bit 0x1 marks a change reported by the action bar and bit 0x2 a full invalidation. The initial
   * -1 lasts only until the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public AwardsOverviewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private AwardsOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.obdabex.stopwatch.binding.ActionBarBaseBinding) bindings[1]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[9]
    );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Also invalidating the child lets a full refresh reach the action bar's views, not only this
    // binding.
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only local field 0, the action bar, is observed. Any other id reports no change, so
            // no rebind follows.
            return onActionBarChanged((com.obdabex.stopwatch.binding.ActionBarBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onActionBarChanged(com.obdabex.stopwatch.binding.ActionBarBaseBinding Actionbar, int fieldId) {
    switch (fieldId) {
      // Only property id 0 of the action bar marks this binding dirty. Returning true tells
      // ViewDataBinding that a rebind is needed.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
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
    // Runs the action bar's pending bindings within this pass.
    executeBindingsOn(this.actionBar);
  }
}
