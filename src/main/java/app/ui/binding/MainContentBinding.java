/*
 * Abstract holder for a media screen built around a PlayerView, with title, subtitle, clarity,
 * feedback, download and ad-related views plus a list inside a NestedScrollView. It stores views
 * and computes nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainContentBinding extends G0.u_2 {
  /**
   * Equal to View.VISIBLE.
   */
  public static final int VISIBLE_STATE = (View.VISIBLE);
  public final View ivNoWillAd;
  public final AppCompatImageView ivTitleBack, shareButton, ivSubtitle, ivClarity, moreButton;
  public final LinearLayout llFeedback;
  public final LinearLayout llSubtitle;
  public final LinearLayout llClarity;
  public final LinearLayout llHotsearch;
  public final FrameLayout progressContainer;
  public final LinearLayout llDownload, actionLayout;
  public final ConstraintLayout constraintRoot;
  public final RecyclerView itemList;
  public final NestedScrollView scrollContainer;
  public final TextView tvTitle, tvSubtitle, tvClarity, tvWatchAd1, tvWatchAd2, loadingTextView, countdownText;
  public final PlayerView viewExoplayer;

  /**
   * Constructor parameter names do not match the fields they fill, so match arguments by position.
   * For example, closeBtn becomes ivTitleBack, time becomes tvClarity, count and author become
   * tvWatchAd1 and tvWatchAd2, desc becomes loadingTextView, and status becomes countdownText.
   */
  public MainContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View overlay, AppCompatImageView closeBtn, AppCompatImageView shareBtn, AppCompatImageView playBtn, AppCompatImageView favBtn, AppCompatImageView moreBtn, LinearLayout header, LinearLayout footer, LinearLayout content, LinearLayout toolbar, FrameLayout progress, LinearLayout bottom, LinearLayout action, ConstraintLayout main, RecyclerView list, NestedScrollView scroll, TextView title, TextView subtitle, TextView time, TextView count, TextView author, TextView desc, TextView status, PlayerView player) {
    // Passes 0 as the second argument to G0.u_2, unlike the 5 and 6 used by the list bindings.
    super(root, 0, bindingComponent);
    ivNoWillAd = overlay;
    ivTitleBack = closeBtn;
    shareButton = shareBtn;
    ivSubtitle = playBtn;
    ivClarity = favBtn;
    moreButton = moreBtn;
    llFeedback = header;
    llSubtitle = footer;
    llClarity = content;
    llHotsearch = toolbar;
    progressContainer = progress;
    llDownload = bottom;
    actionLayout = action;
    constraintRoot = main;
    itemList = list;
    scrollContainer = scroll;
    tvTitle = title;
    tvSubtitle = subtitle;
    tvClarity = time;
    tvWatchAd1 = count;
    tvWatchAd2 = author;
    loadingTextView = desc;
    countdownText = status;
    viewExoplayer = player;
  }
}
