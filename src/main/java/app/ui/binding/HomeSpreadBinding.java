/*
 * Binds a fixed set of views for a layout that has no variables or observables, so no view data is
 * ever pushed here. The only state is dirtyFlags: E sets it to 1 and calls J, C reports whether it
 * is non-zero, and w clears it without touching any view. O returns true for every id without
 * storing the value, and H always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.home.widget.SpreadView;

public final class HomeSpreadBinding extends SpreadBindingBase {

  /**
   * Maps twelve layout view ids to slots 1 to 12 of the view array; slot 0 is not in the table.
   */
  public static final SparseIntArray viewIdIndex;
  public long dirtyFlags;
  public HomeSpreadBinding(androidx.databinding.DataBindingComponent comp, View root, FrameLayout main, FrameLayout frame, AppCompatImageView image, AppCompatImageView close, LinearLayoutCompat toolbar, LottieAnimationView lottie, SpreadView spread, TextView title, TextView text, TextView tex, View topDiv, View bottomDiv) {
    super(comp, root, main, frame, image, close, toolbar, lottie, spread, title, text, tex, topDiv, bottomDiv);
  }

  static {
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(2131364428, 1);
    viewIdIndex.put(2131362833, 2);
    viewIdIndex.put(2131364426, 3);
    viewIdIndex.put(2131363354, 4);
    viewIdIndex.put(2131362842, 5);
    viewIdIndex.put(2131363978, 6);
    viewIdIndex.put(2131363236, 7);
    viewIdIndex.put(2131363189, 8);
    viewIdIndex.put(2131363469, 9);
    viewIdIndex.put(2131364258, 10);
    viewIdIndex.put(2131364306, 11);
    viewIdIndex.put(2131364255, 12);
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
    // The value 1 is the only bit this binding uses, so C stays true until the next w call clears
    // it.
    synchronized (this) { dirtyFlags = 1; }
    J();
  }
}
