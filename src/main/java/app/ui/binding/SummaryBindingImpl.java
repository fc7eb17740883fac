/*
 * Concrete binding for SummaryItemBinding that binds no data. It keeps a dirty flag for pending
 * work, accepts every variable, and its w only clears the flag. The static table maps eleven view
 * ids to indexes 1 to 11.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class SummaryBindingImpl
  extends SummaryItemBinding
{
  // Maps view ids of the layout to their binding index.
  public static final SparseIntArray sIdsToIndex;
  
  public long mDirtyFlags;
  
  static {
    SparseIntArray ids = new SparseIntArray();
    sIdsToIndex = ids;
    ids.put(2131364454, 1);
    sIdsToIndex.put(2131363254, 2);
    sIdsToIndex.put(2131363148, 3);
    sIdsToIndex.put(2131364200, 4);
    sIdsToIndex.put(2131364201, 5);
    sIdsToIndex.put(2131363206, 6);
    sIdsToIndex.put(2131364307, 7);
    sIdsToIndex.put(2131364374, 8);
    sIdsToIndex.put(2131364229, 9);
    sIdsToIndex.put(2131362458, 10);
    sIdsToIndex.put(2131362463, 11);
  }
  
  /**
   * mDirtyFlags starts at 0 here, so C reports false until E sets it to 1.
   */
  public SummaryBindingImpl(DataBindingComponent bindingComponent, View view, TextView primaryText, TextView secondaryText, View divider) {
    super(bindingComponent, view, primaryText, secondaryText, divider);
  }
  
  @Override
  public final boolean C() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false;
    }
    return true;
  }
  
  @Override
  public final void E() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    J();
  }
  
  @Override
  public final boolean H(int localFieldId, int fieldId, Object object) {
    return false;
  }
  
  @Override
  public final boolean O(int variableId, Object value) {
    // Returns true for any variableId and ignores value.
    return true;
  }
  
  @Override
  public final void w() {
    synchronized (this) {
      // Clearing the flag is the whole bind step; no view is changed.
      this.mDirtyFlags = 0L;
      return;
    }
  }
}
