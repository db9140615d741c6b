/*
 * Concrete binding for the duration picker layout; it has no variables of its own and only keeps
 * its included action bar in step. mapBindings fills a seven-slot array from the static tables,
 * the constructor casts the slots into the base fields, and invalidateAll marks a full rebind.
 * executeBindings then clears the flags and runs the action bar's pending bindings.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obdabex.stopwatch.R;

public class DurationPickerBinding extends DurationPickerBaseBinding {
  // binding data
  private static final ViewDataBinding.IncludedLayouts sIncludes =
          new ViewDataBinding.IncludedLayouts(7);
  private static final SparseIntArray sViewsWithIds;

  static {
    // Layout index 0, the root, includes view_action_bar, whose binding lands in slot 1; slots 2
    // to 6 come from the id table below.
    sIncludes.setIncludes(
            0,
            new String[]{"view_action_bar"},
            new int[]{1}, new int[]{R.layout.view_action_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.description, 2);
    sViewsWithIds.put(R.id.hours, 3);
    sViewsWithIds.put(R.id.hours_text, 4);
    sViewsWithIds.put(R.id.minutes, 5);
    sViewsWithIds.put(R.id.minutes_text, 6);
  }

  // Member variables
  private final LinearLayout rootLayout;
  private long mDirtyFlags = -1;

  public DurationPickerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DurationPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 covers the action bar alone, which onFieldChange sees as local id
    // 0.
    super(bindingComponent, root, 1,
            (ActionBarBaseBinding) bindings[1],
            (TextView) bindings[2],
            (NumberPicker) bindings[3],
            (NumberPicker) bindings[4],
            (NumberPicker) bindings[5],
            (NumberPicker) bindings[6]);
    rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is the full-rebind bit and replaces the initial -1; changes from the action bar use
      // 0x1.
      mDirtyFlags = 0x4L;
    }
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
      case 0:
        return onChangeActionBar((ActionBarBaseBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Only property id 0 counts: it sets 0x1 and returns true so a rebind is scheduled, while other
   * ids are ignored.
   */
  private boolean onChangeActionBar(ActionBarBaseBinding ActionBarBaseBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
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
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(actionBar);
  }
}
