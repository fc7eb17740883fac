/*
 * Holds the views of a settings screen: twelve RelativeLayout rows, a SwitchCompat, a summary
 * TextView and a divider, plus a BrowserViewModel slot. It holds no binding logic of its own, only
 * fields the constructor sets once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.search.BrowserViewModel;

public abstract class SettingsBinding extends G0.u_2 {
  /**
   * Not set by the constructor, so it stays null until assigned.
   */
  public BrowserViewModel mViewModel;

  public final RelativeLayout mRowAccount;
  public final RelativeLayout mRowLanguage;
  public final RelativeLayout mRowTheme;
  public final RelativeLayout mRowNotification;
  public final RelativeLayout mRowPrivacy;
  public final RelativeLayout mRowClear;
  public final RelativeLayout mRowAbout;
  public final RelativeLayout mRowHelp;
  public final RelativeLayout mRowFeedback;
  public final RelativeLayout mRowRate;
  public final RelativeLayout mRowShare;
  public final RelativeLayout mRowUpdate;
  public final SwitchCompat mSwitch;
  public final TextView mSummary;
  public final View mDivider;

  public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RelativeLayout rowAccount, RelativeLayout rowLanguage, RelativeLayout rowTheme, RelativeLayout rowNotification, RelativeLayout rowPrivacy, RelativeLayout rowClear, RelativeLayout rowAbout, RelativeLayout rowHelp, RelativeLayout rowFeedback, RelativeLayout rowRate, RelativeLayout rowShare, RelativeLayout rowUpdate, SwitchCompat switchCompat, TextView summary, View divider) {
    // Each argument goes to the field in the same position, so callers must pass the rows in
    // order, account through update, then switch, summary and divider.
    super(root, 3, bindingComponent);
    mRowAccount = rowAccount;
    mRowLanguage = rowLanguage;
    mRowTheme = rowTheme;
    mRowNotification = rowNotification;
    mRowPrivacy = rowPrivacy;
    mRowClear = rowClear;
    mRowAbout = rowAbout;
    mRowHelp = rowHelp;
    mRowFeedback = rowFeedback;
    mRowRate = rowRate;
    mRowShare = rowShare;
    mRowUpdate = rowUpdate;
    mSwitch = switchCompat;
    mSummary = summary;
    mDivider = divider;
  }
}
