/*
 * Binds a web page layout that has no data. C, E, H, O and w keep only one dirty bit, which E sets
 * before calling J and which w clears without updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class WebPageBinding2 extends WebPageBinding {
  /**
   * Maps thirteen layout resource ids to view indices 1 to 13. The field initialiser runs before
   * the static block, so the map exists when the puts run.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(2131363443, 1);
    sViewsWithIds.put(2131363289, 2);
    sViewsWithIds.put(2131364374, 3);
    sViewsWithIds.put(2131364452, 4);
    sViewsWithIds.put(2131362585, 5);
    sViewsWithIds.put(2131364486, 6);
    sViewsWithIds.put(2131363820, 7);
    sViewsWithIds.put(2131362569, 8);
    sViewsWithIds.put(2131363410, 9);
    sViewsWithIds.put(2131363244, 10);
    sViewsWithIds.put(2131364302, 11);
    sViewsWithIds.put(2131364301, 12);
    sViewsWithIds.put(2131364330, 13);
  }

  public WebPageBinding2(DataBindingComponent component, View view, ConstraintLayout layout, AppCompatImageView imageView, LinearLayout linearLayout, ProgressBar progressBar, ConstraintLayout container, TextView textView, AppCompatTextView textView2, View shadow, WebView webView) {
    super(component, view, layout, imageView, linearLayout, progressBar, container, textView, textView2, shadow, webView);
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
   * There are no observable slots here, so every change callback returns false.
   */
  @Override
  public final boolean H(int fieldIndex, int fieldId, Object object) {
    return false;
  }

  /**
   * Any variable id is reported as handled, while nothing is stored.
   */
  @Override
  public final boolean O(int variableId, Object object) {
    return true;
  }

  /**
   * After this clear, C returns false until E sets the bit again.
   */
  @Override
  public final void w() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
