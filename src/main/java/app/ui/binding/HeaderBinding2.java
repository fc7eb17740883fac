/*
 * A header binding with no variables and no observed fields: its only state is mDirtyFlags, which
 * E sets to 0x1 and w clears without touching any view, so C reports true from E until the next w.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.tools.web.hi.browser.R;

public final class HeaderBinding2 extends HeaderBindingBase {

  /**
   * Maps each header view id to an index from 1 to 12; the constructor does not read this table
   * and passes its own arguments to the superclass.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_line_right, 1);
    sViewsWithIds.put(R.id.text_clear, 2);
    sViewsWithIds.put(R.id.clear, 3);
    sViewsWithIds.put(R.id.clear_image, 4);
    sViewsWithIds.put(R.id.filter, 5);
    sViewsWithIds.put(R.id.filter_text, 6);
    sViewsWithIds.put(R.id.filter_image, 7);
    sViewsWithIds.put(R.id.sort, 8);
    sViewsWithIds.put(R.id.sort_text, 9);
    sViewsWithIds.put(R.id.sort_image, 10);
    sViewsWithIds.put(R.id.delete, 11);
    sViewsWithIds.put(R.id.text_delete, 12);
  }

  public long mDirtyFlags;

  public HeaderBinding2(final View root, int sIncludes, Object sViewsWithIds) {
    super(root, sIncludes, sViewsWithIds);
  }

  @Override
  public boolean C() {
    synchronized (this) {
      if (mDirtyFlags == 0) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void E() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    J();
  }
  @Override
  public boolean H(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public boolean O(int variableId, Object variable) {
    // Every variableId is reported as set, yet nothing is stored and no flag is raised.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void w() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
