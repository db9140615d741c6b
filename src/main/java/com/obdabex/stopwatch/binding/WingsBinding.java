/*
 * Concrete binding for the wings layout; it holds no variables and only keeps its three included
 * bindings in step. mapBindings fills seven slots: 0 the root, 1 the action bar, 2 and 3 two
 * view_settings_button includes, and 4 to 6 the guidelines and image by id. invalidateAll marks a
 * full rebind and invalidates each include. hasPendingBindings checks its own bits and then each
 * include, and executeBindings clears the bits and rebinds the includes.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.obdabex.stopwatch.R;

public class WingsBinding extends WingsBaseBinding {
  // binding data
  private static final ViewDataBinding.IncludedLayouts sIncludes =
          new ViewDataBinding.IncludedLayouts(7);
  private static final SparseIntArray sViewsWithIds;

  static {
    // The same button layout is included twice under index 0; the separate slot numbers 2 and 3
    // keep the two bindings apart.
    sIncludes.setIncludes(
            0,
            new String[]{"view_action_bar", "view_settings_button", "view_settings_button"},
            new int[]{1, 2, 3},
            new int[]{R.layout.view_action_bar, R.layout.view_settings_button, R.layout.view_settings_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_horizontal, 4);
    sViewsWithIds.put(R.id.guideline_vertical, 5);
    sViewsWithIds.put(R.id.wings, 6);
  }
  // member variables
  private long mDirtyFlags = -1;

  public WingsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 3 goes to dataSharingButton and slot 2 to targetTimeButton. Swapping these casts
   * would swap which button each field refers to.
   */
  private WingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 3 matches onFieldChange: local id 0 is the data sharing button, 1
    // the action bar and 2 the target time button.
    super(
            bindingComponent,
            root,
            3,
            (ActionBarBaseBinding) bindings[1],
            (ArrowItemBaseBinding) bindings[3],
            (Guideline) bindings[4],
            (Guideline) bindings[5],
            (ConstraintLayout) bindings[0],
            (ArrowItemBaseBinding) bindings[2],
            (ImageView) bindings[6]);
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-rebind bit; 0x1, 0x2 and 0x4 record changes from the data sharing button,
      // action bar and target time button.
      mDirtyFlags = 0x8L;
    }
    actionBar.invalidateAll();
    targetTimeButton.invalidateAll();
    dataSharingButton.invalidateAll();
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
    if (targetTimeButton.hasPendingBindings()) {
      return true;
    }
    if (dataSharingButton.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeDataSharingButton((ArrowItemBaseBinding) object, fieldId);
      case 1:
        return onChangeActionBar((ActionBarBaseBinding) object, fieldId);
      case 2:
        return onChangeTargetTimeButton((ArrowItemBaseBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDataSharingButton(
          ArrowItemBaseBinding DataSharingButton, int fieldId) {
    // Each include handler counts only property id 0, sets that include's bit and returns true to
    // schedule a rebind.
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

  private boolean onChangeActionBar(ActionBarBaseBinding ActionBarBaseBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTargetTimeButton(
          ArrowItemBaseBinding TargetTimeButton, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x4L;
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
      // The snapshot is cleared under the lock; this layout has no views of its own to bind, so
      // only the includes are rebound.
      mDirtyFlags = 0;
    }
    executeBindingsOn(actionBar);
    executeBindingsOn(targetTimeButton);
    executeBindingsOn(dataSharingButton);
  }
}
