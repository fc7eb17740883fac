/*
 * Binds a fixed table of rows and text views with no variables or observables. dirtyFlags is the
 * only state: E sets it to 1 and calls J, C reports whether it is non-zero, and w clears it
 * without touching any view. O returns true for any id without storing the value, and H always
 * returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

public final class TableDetailBinding extends AdListItem {

  /**
   * Maps nine layout view ids to slots 1 to 9; slot 0 is not in the table.
   */
  public static final SparseIntArray viewIdIndex;
  public long dirtyFlags;
  public TableDetailBinding(androidx.databinding.DataBindingComponent comp, View root, FrameLayout main, TableRow delete, TableRow drm, TableRow edit, TextView usage, TextView text, TextView tex, TextView t, TextView input, TextView text1) {
    super(comp, root, main, delete, drm, edit, usage, text, tex, t, input, text1);
  }

  static {
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(2131364295, 1);
    viewIdIndex.put(2131363895, 2);
    viewIdIndex.put(2131364314, 3);
    viewIdIndex.put(2131364371, 4);
    viewIdIndex.put(2131364164, 5);
    viewIdIndex.put(2131364332, 6);
    viewIdIndex.put(2131364345, 7);
    viewIdIndex.put(2131364163, 8);
    viewIdIndex.put(2131364241, 9);
  }

  @Override public final void w() {
    synchronized (this) { dirtyFlags = 0; }
  }

  @Override public final boolean H(int index, int flag, Object obj) { return false; }

  @Override public final boolean O(int id, Object value) { return true; }

  @Override public final boolean C() {
    synchronized (this) { return dirtyFlags != 0; }
  }

  @Override public final void E() {
    // 1 is the only bit this binding sets, so C stays true until w clears it.
    synchronized (this) { dirtyFlags = 1; }
    J();
  }
}
