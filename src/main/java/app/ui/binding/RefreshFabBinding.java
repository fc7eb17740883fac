package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.holder.TaggedWrapper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract holder for a refreshable list with a floating action button, an empty-state wrapper and
 * a scroll view. It declares no observed fields, and all view references are final and assigned
 * once.
 */
public abstract class RefreshFabBinding extends G0.u_2 {
  public static final int sIncludes = 0;

  public final ConstraintLayout mContainer;
  public final FloatingActionButton mFab;
  public final TaggedWrapper mEmptyState;
  public final ConstraintLayout mContent;
  public final RecyclerView mList;
  public final ScrollView mScroll;
  public final SwipeRefreshLayout mRefresh;

  public RefreshFabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout container, FloatingActionButton fab, TaggedWrapper emptyState, ConstraintLayout content, RecyclerView list, ScrollView scroll, SwipeRefreshLayout refresh) {
    super(root, 0, bindingComponent);
    this.mContainer = container;
    this.mFab = fab;
    this.mEmptyState = emptyState;
    this.mContent = content;
    this.mList = list;
    this.mScroll = scroll;
    this.mRefresh = refresh;
  }
}
