/*
 * Concrete subclass of BaseWeatherDayItemBinding that binds no data and passes every view straight
 * to the parent constructor. It keeps a single dirty flag: E() sets it to 1 and calls J(), C()
 * reports whether it is non-zero, and w() clears it without updating any view. A requested rebind
 * therefore finishes with the views unchanged. H() rejects every observed change, and O() reports
 * any variable as accepted without storing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding extends BaseWeatherDayItemBinding {
  /**
   * A static lookup from sixteen integer keys to the indexes 1 through 16. It is populated once
   * when the class loads and is not modified afterwards.
   */
  public static final SparseIntArray VIEW_INDEX_MAP;

  public long dirtyFlags;

  static {
    VIEW_INDEX_MAP = new SparseIntArray();
    VIEW_INDEX_MAP.put(2131364453, 1);
    VIEW_INDEX_MAP.put(2131363289, 2);
    VIEW_INDEX_MAP.put(2131364374, 3);
    VIEW_INDEX_MAP.put(2131363294, 4);
    VIEW_INDEX_MAP.put(2131364385, 5);
    VIEW_INDEX_MAP.put(2131364371, 6);
    VIEW_INDEX_MAP.put(2131362546, 7);
    VIEW_INDEX_MAP.put(2131363343, 8);
    VIEW_INDEX_MAP.put(2131363153, 9);
    VIEW_INDEX_MAP.put(2131364204, 10);
    VIEW_INDEX_MAP.put(2131364205, 11);
    VIEW_INDEX_MAP.put(2131364217, 12);
    VIEW_INDEX_MAP.put(2131363852, 13);
    VIEW_INDEX_MAP.put(2131363296, 14);
    VIEW_INDEX_MAP.put(2131364426, 15);
    VIEW_INDEX_MAP.put(2131362833, 16);
  }

  public ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout rootLayout, AppCompatImageView iconView, AppCompatImageView sideIconView, AppCompatImageView actionIconView, LinearLayoutCompat toolbarLayout, RecyclerView recyclerList, ConstraintLayout constraintRoot, TextView titleView, AppCompatTextView subtitleView, TextView valueView, TextView unitView, View dividerView, View spacerView) {
    super(bindingComponent, root, rootLayout, iconView, sideIconView, actionIconView, toolbarLayout, recyclerList, constraintRoot, titleView, subtitleView, valueView, unitView, dividerView, spacerView);
  }

  @Override
  public final boolean C() {
    // The flag is read under the same instance lock that E() and w() use when they write it, so
    // the read never sees a half-finished update.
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
