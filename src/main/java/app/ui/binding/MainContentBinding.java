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

/**
 * Holds the views of one layout. Every reference is final and assigned once in the constructor, so
 * a view cannot be swapped afterwards.
 */
public abstract class MainContentBinding extends G0.u_2 {
  public static final int VISIBLE_STATE = (View.VISIBLE);
  public final View overlayView;
  public final AppCompatImageView closeButton, shareButton, playButton, favoriteButton, moreButton;
  public final LinearLayout headerLayout;
  public final LinearLayout footerLayout;
  public final LinearLayout contentLayout;
  public final LinearLayout toolbarLayout;
  public final FrameLayout progressContainer;
  public final LinearLayout bottomLayout, actionLayout;
  public final ConstraintLayout constraintRoot;
  public final RecyclerView itemList;
  public final NestedScrollView scrollContainer;
  public final TextView titleText, subtitleText, timeText, countText, authorText, descriptionText, statusText;
  public final PlayerView videoPlayer;

  /**
   * Arguments are stored in parameter order with no checks. A subclass that passes views in
   * another order binds them to the wrong fields, and a null view is kept as null.
   */
  public MainContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View overlay, AppCompatImageView closeBtn, AppCompatImageView shareBtn, AppCompatImageView playBtn, AppCompatImageView favBtn, AppCompatImageView moreBtn, LinearLayout header, LinearLayout footer, LinearLayout content, LinearLayout toolbar, FrameLayout progress, LinearLayout bottom, LinearLayout action, ConstraintLayout main, RecyclerView list, NestedScrollView scroll, TextView title, TextView subtitle, TextView time, TextView count, TextView author, TextView desc, TextView status, PlayerView player) {
    super(root, 0, bindingComponent);
    overlayView = overlay;
    closeButton = closeBtn;
    shareButton = shareBtn;
    playButton = playBtn;
    favoriteButton = favBtn;
    moreButton = moreBtn;
    headerLayout = header;
    footerLayout = footer;
    contentLayout = content;
    toolbarLayout = toolbar;
    progressContainer = progress;
    bottomLayout = bottom;
    actionLayout = action;
    constraintRoot = main;
    itemList = list;
    scrollContainer = scroll;
    titleText = title;
    subtitleText = subtitle;
    timeText = time;
    countText = count;
    authorText = author;
    descriptionText = desc;
    statusText = status;
    videoPlayer = player;
  }
}
