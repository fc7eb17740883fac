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

  /*
   * The names the news list page reads. The views come in the order of their ids: the first
   * layout is the empty-list panel, the wrapper the no-network panel's retry row inside the second
   * layout, the scroll view the loading placeholder.
   */
  public final FloatingActionButton fabUp;
  public final ConstraintLayout clNewsListEmpty;
  public final ConstraintLayout llNewsNoNetwork;
  public final RecyclerView recyclerView;
  public final ScrollView svLoading;

  public RefreshFabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout container, FloatingActionButton fab, TaggedWrapper emptyState, ConstraintLayout content, RecyclerView list, ScrollView scroll, SwipeRefreshLayout refresh) {
    super(root, 0, bindingComponent);
    this.mContainer = container;
    this.mFab = fab;
    this.mEmptyState = emptyState;
    this.mContent = content;
    this.mList = list;
    this.mScroll = scroll;
    this.mRefresh = refresh;
    this.fabUp = fab;
    this.clNewsListEmpty = container;
    this.llNewsNoNetwork = content;
    this.recyclerView = list;
    this.svLoading = scroll;
  }

  // The page has no variables nor observed fields: nothing to set or run.
  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  /** Inflates the news list page (fragment_news_item) and finds its views by their ids. */
  public static RefreshFabBinding inflate(android.view.LayoutInflater inflater) {
    View root = inflater.inflate(com.tools.web.hi.browser.R.layout.fragment_news_item, null, false);
    return new RefreshFabBinding(null, root, root.findViewById(com.tools.web.hi.browser.R.id.clNewsListEmpty),
        root.findViewById(com.tools.web.hi.browser.R.id.fabUp),
        TaggedWrapper.bind(root.findViewById(com.tools.web.hi.browser.R.id.includeNoNetwork)),
        root.findViewById(com.tools.web.hi.browser.R.id.llNewsNoNetwork),
        root.findViewById(com.tools.web.hi.browser.R.id.recyclerView),
        root.findViewById(com.tools.web.hi.browser.R.id.svLoading),
        root.findViewById(com.tools.web.hi.browser.R.id.refreshLayout)) {
    };
  }
}
