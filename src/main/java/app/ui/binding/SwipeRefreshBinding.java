/*
 * Abstract holder for a screen with a frame container, an icon, a list container, a swipe-refresh
 * layout, two divider views and a ViewPager2. It also has a mutable VideoListFragment field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.page.load.VideoListFragment;

public abstract class SwipeRefreshBinding extends G0.u_2 {
  public static final int VISIBLE_STATE = (View.VISIBLE);
  public final FrameLayout frameContainer;
  public final AppCompatImageView iconView;
  public final LinearLayout listContainer;
  public final SwipeRefreshLayout swipeLayout;
  public final View topDivider, bottomDivider;
  public final ViewPager2 pager;
  /**
   * Not final and never assigned here, so it stays null unless other code sets it.
   */
  public VideoListFragment fragment;

  public SwipeRefreshBinding(androidx.databinding.DataBindingComponent comp, View view, FrameLayout frame, AppCompatImageView icon, LinearLayout list, SwipeRefreshLayout swipe, View topDiv, View bottomDiv, ViewPager2 viewPager) {
    // Passes 6 as the second argument to G0.u_2, where ListRefreshBinding passes 5.
    super(view, 6, comp);
    frameContainer = frame; iconView = icon; listContainer = list; swipeLayout = swipe;
    topDivider = topDiv; bottomDivider = bottomDiv; pager = viewPager;
  }
}
