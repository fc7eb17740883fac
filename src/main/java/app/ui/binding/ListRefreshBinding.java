/*
 * Abstract holder for a list screen with a header, a swipe-to-refresh RecyclerView and an
 * empty-state text. The constructor stores each view in a final field and passes 5 as the second
 * argument to G0.u_2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.FeedViewModel;

public abstract class ListRefreshBinding extends G0.u_2 {
  public final ConstraintLayout headerLayout, contentLayout;
  public final AppCompatImageView avatarImage;
  public final RecyclerView recyclerList;
  public final SwipeRefreshLayout swipeLayout;
  public final TextView emptyText;
  /**
   * Not final and never assigned here, so it stays null unless other code sets it.
   */
  public FeedViewModel listViewModel;

  /** The floating button over the list that reloads it and scrolls back to the top. */
  public final AppCompatImageView getFabUp() { return avatarImage; }

  public ListRefreshBinding(androidx.databinding.DataBindingComponent c, View root, ConstraintLayout header, AppCompatImageView avatar, ConstraintLayout content, RecyclerView list, SwipeRefreshLayout swipe, TextView empty) {
    super(root, 5, c);
    headerLayout = header; avatarImage = avatar; contentLayout = content;
    recyclerList = list; swipeLayout = swipe; emptyText = empty;
  }
}
