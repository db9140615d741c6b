/*
 * Concrete action bar binding. It finds the three views by id in the inflated layout and passes
 * them to the base class. It keeps a dirty bit but binds no data value, so a rebind only reads and
 * clears that bit.
 */
package com.obdabex.stopwatch.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.obdabex.stopwatch.R;

public class ActionBarBinding extends ActionBarBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array mapBindings fills; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();


  static {
    sViewsWithIds.put(R.id.left_icon, 1);
    sViewsWithIds.put(R.id.action_bar_title, 2);
    sViewsWithIds.put(R.id.right_icon, 3);
  }


  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public ActionBarBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three views mapped by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActionBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
    );
    this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
    // The root's layout tag is cleared once mapping is done, before setRootTag attaches this
    // binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and zeroed under one lock, so a change made during the pass sets a bit for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
