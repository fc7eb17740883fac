/*
 * Binds a layout that has no data: E sets a single dirty bit and calls J, C reports that bit, and
 * w only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

public final class FrameLayoutBinding extends Logger2 {
  /**
   * Maps five layout resource ids to view indices 1 to 5.
   */
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags;

  static {
    SparseIntArray map = new SparseIntArray();
    sViewsWithIds = map;
    map.put(2131364487, 1);
    sViewsWithIds.put(2131362859, 2);
    sViewsWithIds.put(2131362578, 3);
    sViewsWithIds.put(2131363289, 4);
    sViewsWithIds.put(2131364374, 5);
  }

  public FrameLayoutBinding(DataBindingComponent component, View view, FrameLayout frame, RelativeLayout relativeLayout, FrameLayout frame2) {
    super(component, view, frame, relativeLayout, frame2);
  }

  @Override
  public final boolean C() {
    synchronized (this) {
      if (this.mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void E() {
    synchronized (this) {
      this.mDirtyFlags = 1;
    }
    J();
  }

  /**
   * No observables are tracked, so H never reports a change.
   */
  @Override
  public final boolean H(int fieldIndex, int fieldId, Object object) {
    return false;
  }

  /**
   * Every variable id is reported as handled, but none is stored.
   */
  @Override
  public final boolean O(int variableId, Object object) {
    return true;
  }

  @Override
  public final void w() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
