/*
 * Binds a settings screen of rows to a BrowserViewModel. O stores the model and H records
 * observable changes as bits in mDirtyFlags under the object's lock, while E requests a full
 * rebind. w takes and clears the bits and reads the page status, title, block-images flag and menu
 * state only when their bits are set. It then sets the row click states, row visibility, the
 * switch and the summary text. The page status alone decides which rows are visible.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.base.BindingState;
import app.search.BrowserViewModel;
import app.search.SettingsState;
import focus.ViewBindingAdapter;
import app.widget.ObservableValue;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SettingsBinding2 extends SettingsBinding {
  /**
   * Bits: 1 page status (slot 0), 2 title (slot 1), 4 block-images (slot 2), 8 new view model, 16
   * full rebind. Each group in w tests its own bit together with 8 and 16, for example 25 = 1 | 8
   * | 16.
   */
  public long mDirtyFlags;

  public SettingsBinding2(DataBindingComponent component, View view, RelativeLayout layout, RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3, RelativeLayout layout4, RelativeLayout layout5, RelativeLayout layout6, RelativeLayout layout7, RelativeLayout layout8, RelativeLayout layout9, RelativeLayout layout10, RelativeLayout layout11, SwitchCompat compat, TextView textView, View view2) {
    super(component, view, layout, layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9, layout10, layout11, compat, textView, view2);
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

  /**
   * Replaces all flags with the rebind bit 16, which lies in every mask w tests, then calls J.
   */
  @Override
  public final void E() {
    synchronized (this) {
      this.mDirtyFlags = 16L;
    }
    J();
  }

  /**
   * Slot n ORs in bit 1 << n and returns true only when fieldId is 0. Other field ids, or slots
   * above 2, return false and leave the flags unchanged.
   */
  @Override
  public final boolean H(int fieldIndex, int fieldId, Object object) {
    boolean changed = false;
    switch (fieldIndex) {
      case 0:
        ObservableValue pageStatusValue = (ObservableValue) object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
          }
        }
        return changed;
      case 1:
        ObservableValue titleValue = (ObservableValue) object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 2L;
            changed = true;
          }
        }
        return changed;
      case 2:
        ObservableValue blockImagesValue = (ObservableValue) object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 4L;
            changed = true;
          }
        }
        return changed;
      default:
        return false;
    }
  }

  /**
   * Only variable id 1 is accepted: it stores the view model, ORs in bit 8, then calls q and J.
   * Other ids return false and change nothing.
   */
  @Override
  public final boolean O(int variableId, Object object) {
    boolean flag = true;
    if (1 == variableId) {
      this.mViewModel = (BrowserViewModel) object;
      synchronized (this) {
        this.mDirtyFlags |= 8L;
      }
      q();
      J();
    } else {
      flag = false;
    }

    return flag;
  }

  @Override
  public final void w() {
    long dirtyFlags = 0L;
    synchronized (this) {
      // Taking and clearing the flags under the lock means a change that H flags during binding
      // sets its bit again, so the next pass handles it.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // Every derived value starts at null or false, which is what the views receive when the view
    // model, or the part of it being read, is null.
    boolean setting = false;
    BindingState account = null;
    BindingState language = null;
    BindingState clear = null;
    BindingState notification = null;
    BindingState privacy = null;
    BindingState about = null;
    BindingState help = null;
    BindingState feedback = null;
    BindingState rate = null;
    BindingState update = null;
    BindingState theme = null;
    BindingState share = null;
    boolean setup1 = false;
    boolean setup2 = false;
    boolean blockImages = false;
    String title = null;

    BrowserViewModel browserViewModel = this.mViewModel;

    if ((31 & dirtyFlags) != 0) {
      if ((25 & dirtyFlags) != 0) {
        ObservableValue pageStatus = null;
        if (browserViewModel != null) {
          pageStatus = browserViewModel.getPageStatus();
        }
        Q(0, pageStatus);

        // Worked cases: status 2 gives setup2 true, setup1 true and setting false. Status 1 gives
        // setup2 false, setup1 false and setting true. Any other status, such as 0, gives setup2
        // false with setup1 and setting true.
        int status = u_2.K(pageStatus != null ? (Integer) pageStatus.d() : null);
        setup2 = status == 2;
        setup1 = status != 1;
        setting = status != 2;
      }

      if ((26 & dirtyFlags) != 0) {
        ObservableValue titleValue = null;
        if (browserViewModel != null) {
          titleValue = browserViewModel.getTitle();
        }
        Q(1, titleValue);

        if (titleValue != null) {
          title = (String) titleValue.d();
        }
      }

      if ((28 & dirtyFlags) != 0) {
        ObservableValue blockImagesValue = null;
        if (browserViewModel != null) {
          blockImagesValue = browserViewModel.getBlockImages();
        }
        Q(2, blockImagesValue);

        blockImages = u_2.L(blockImagesValue != null ? (Boolean) blockImagesValue.d() : null);
      }

      // The menu state is a plain value, so it is refreshed only on a new view model or a full
      // rebind (bit 8 or 16).
      if ((24 & dirtyFlags) != 0) {
        SettingsState state = null;
        if (browserViewModel != null) {
          state = browserViewModel.getMenuHandler();
        }
        // With no menu state, every row state stays null and bindState receives null for all
        // twelve rows.
        if(state != null){
          clear = state.clear;
          notification = state.notification;
          privacy = state.privacy;
          about = state.about;
          help = state.help;
          feedback = state.feedback;
          rate = state.rate;
          update = state.update;
          theme = state.theme;
          share = state.share;
          account = state.account;
          language = state.language;
        }
      }
    }

    if ((24 & dirtyFlags) != 0) {
      ViewBindingAdapter.bindState((View) this.mRowAccount, null, account);
      ViewBindingAdapter.bindState((View) this.mRowLanguage, null, language);
      ViewBindingAdapter.bindState((View) this.mRowTheme, null, theme);
      ViewBindingAdapter.bindState((View) this.mRowNotification, null, notification);
      ViewBindingAdapter.bindState((View) this.mRowPrivacy, null, privacy);
      ViewBindingAdapter.bindState((View) this.mRowClear, null, clear);
      ViewBindingAdapter.bindState((View) this.mRowAbout, null, about);
      ViewBindingAdapter.bindState((View) this.mRowHelp, null, help);
      ViewBindingAdapter.bindState((View) this.mRowFeedback, null, feedback);
      ViewBindingAdapter.bindState((View) this.mRowRate, null, rate);
      ViewBindingAdapter.bindState((View) this.mRowShare, null, share);
      ViewBindingAdapter.bindState((View) this.mRowUpdate, null, update);
    }

    if ((28 & dirtyFlags) != 0) {
      // The switch's checked state follows the block-images value read above.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mSwitch, blockImages);
    }

    if ((dirtyFlags & 26) != 0) {
      // The summary text shows the title observable's value.
      TextViewBindingAdapter.setText(this.mSummary, title);
    }

    // The account, feedback, share and update rows follow setup1, the language and help rows
    // follow setup2, and the notification, privacy, clear, about and rate rows follow setting. The
    // theme row gets a click state above but no visibility call here.
    if ((dirtyFlags & 25) != 0) {
      ViewBindingAdapter.setVisible((View) this.mRowAccount, setup1, null);
      ViewBindingAdapter.setVisible((View) this.mRowLanguage, setup2, null);
      ViewBindingAdapter.setVisible((View) this.mRowNotification, setting, null);
      ViewBindingAdapter.setVisible((View) this.mRowPrivacy, setting, null);
      ViewBindingAdapter.setVisible((View) this.mRowClear, setting, null);
      ViewBindingAdapter.setVisible((View) this.mRowAbout, setting, null);
      ViewBindingAdapter.setVisible((View) this.mRowHelp, setup2, null);
      ViewBindingAdapter.setVisible((View) this.mRowFeedback, setup1, null);
      ViewBindingAdapter.setVisible((View) this.mRowRate, setting, null);
      ViewBindingAdapter.setVisible((View) this.mRowShare, setup1, null);
      ViewBindingAdapter.setVisible((View) this.mRowUpdate, setup1, null);
    }
  }

  /**
   * This field is declared after w, but static initialisers run in textual order, so the map
   * exists before the puts in the block below run. It maps fourteen resource ids to view indices
   * 15 to 28.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131364454, 15);
    sViewsWithIds.put(2131363206, 16);
    sViewsWithIds.put(2131363221, 17);
    sViewsWithIds.put(2131363220, 18);
    sViewsWithIds.put(2131363219, 19);
    sViewsWithIds.put(2131363222, 20);
    sViewsWithIds.put(2131363243, 21);
    sViewsWithIds.put(2131363227, 22);
    sViewsWithIds.put(2131363226, 23);
    sViewsWithIds.put(2131363250, 24);
    sViewsWithIds.put(2131363173, 25);
    sViewsWithIds.put(2131363174, 26);
    sViewsWithIds.put(2131363271, 27);
    sViewsWithIds.put(2131363192, 28);
  }
}
