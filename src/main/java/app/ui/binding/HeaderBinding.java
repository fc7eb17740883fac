/*
 * Concrete header binding with no bindable data. E() marks a single dirty flag and C() reports
 * whether that flag is set. O() reports any variable as accepted without storing it, and H() never
 * reacts to observed changes. w() only clears the flag and touches no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HeaderBinding extends BaseTitleRowBinding {
  /**
   * Holds one integer key mapped to index 1, filled once in the static initializer and not changed
   * afterwards.
   */
  public static final SparseIntArray VIEW_INDEX_MAP;

  public long dirtyFlags;

  static {
    VIEW_INDEX_MAP = new SparseIntArray();
    VIEW_INDEX_MAP.put(2131364311, 1);
  }

  public HeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout layout, TextView textView) {
    super(bindingComponent, root, layout, textView);
  }

  @Override
  public final boolean C() {
    synchronized(this) {
      if(this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void E() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }
    this.J();
  }

  @Override
  public final boolean H(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean O(int variableId, Object value) {
    return true;
  }

  @Override
  public final void w() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }
}
