/*
 * Binds a PagerViewModel to an onboarding pager screen by attaching click commands. O stores the
 * model and sets bit 0x1, and E sets 0x2. On a pass where either bit is set, w reads the page
 * state's flow and the banner data's command and binds them to the action button and the image.
 * There are no observables, so H always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import app.base.BannerData;
import app.base.BindingState;
import app.download4.BaseState;
import app.download4.PagerViewModel;
import focus.ViewAdapters;

public final class OnboardingBinding2 extends OnboardingBaseBinding {

  /**
   * Maps the pager id to slot 3 and the indicator id to slot 4.
   */
  public static final SparseIntArray viewIdIndex;
  public long dirtyFlags;

  static {
    viewIdIndex = new SparseIntArray();
    viewIdIndex.put(2131364478, 3);
    viewIdIndex.put(2131362917, 4);
  }

  @Override
  public final void w() {
    long flags;
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    PagerViewModel vm = viewModel;
    // Mask 3 covers the model bit 0x1 and the rebind bit 0x2.
    long changed = flags & 3;
    BindingState state;
    BindingState banner;
    if (changed != 0) {
      BaseState bs;
      BannerData bd;
      if (vm != null) {
        bs = vm.getPageState();
        bd = vm.getBannerData();
      } else {
        bs = null;
        bd = null;
      }
      // A null model, page state or banner data leaves the command null, so a null handler is
      // bound.
      state = bs != null ? bs.flow : null;
      banner = bd != null ? bd.command : null;
    } else {
      state = null;
      banner = null;
    }
    if (changed != 0) {
      ViewAdapters.bindClick(actionButton, null, state);
      ViewAdapters.bindClick(imageView, null, banner);
    }
  }

  @Override
  public final boolean O(int id, Object value) {
    boolean handled = true;
    // Only id 1 is accepted. It sets viewModel and bit 0x1 before calling q and J; other ids
    // return false.
    if (1 == id) {
      viewModel = (PagerViewModel) value;
      synchronized(this) { dirtyFlags = dirtyFlags | 0x1; }
      q();
      J();
    } else { handled = false; }
    return handled;
  }

  @Override
  public final boolean C() {
    synchronized(this) { return dirtyFlags != 0; }
  }

  @Override
  public final void E() {
    synchronized(this) { dirtyFlags = 2; }
    J();
  }

  public OnboardingBinding2(View root) {
    this(root, G0.u_2.G(root, 5, null, viewIdIndex));
  }

  private OnboardingBinding2(View root, Object[] objs) {
    // Slot order is 2 for the button, 4 for the indicator, 1 for the image and 3 for the pager;
    // slot 0 is the root ConstraintLayout.
    super(null, root, (Button) objs[2], (CircleIndicator3) objs[4], (AppCompatImageView) objs[1], (ViewPager2) objs[3]);
    // E overwrites this with 2 at once, so the first pass binds both click handlers.
    dirtyFlags = -1;
    actionButton.setTag(null);
    imageView.setTag(null);
    ((ConstraintLayout) objs[0]).setTag(null);
    N(root);
    E();
  }

  @Override
  public final boolean H(int index, int flag, Object obj) { return false; }
}
