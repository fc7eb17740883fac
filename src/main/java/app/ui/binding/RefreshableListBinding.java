/*
 * Holds the views of the fragment_tab_movie layout plus a MovieListViewModel field for subclasses.
 * Six views arrive through the constructor, and three more are looked up by id on the root while
 * the binding is constructed. The static inflate methods create the binding through
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;
import G0.u_2;
import app.movies.MovieListViewModel;

public abstract class RefreshableListBinding extends u_2
{
    public static final int sDefaultType = 0;

    public final AppCompatImageView mEmptyIcon;
    public final ConstraintLayout mRootLayout;
    public final RecyclerView mRecyclerView;
    public final SwipeRefreshLayout mRefreshLayout;
    public final TextView mEmptyText;
    public final TextView mStatusText;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass or caller does.
     */
    public MovieListViewModel mViewModel;
    /** The bar above the list, the collapsible header and the back-to-top button (by their ids). */
    public final View topBar;
    public final View headerView;
    public final View btnBackTop;

    public RefreshableListBinding(
            DataBindingComponent bindingComponent, View root, ConstraintLayout layout,
            AppCompatImageView errorIcon, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh, TextView messageText, TextView errorText )
    {
        super( root, 4, bindingComponent );
        mRootLayout = layout;
        this.mEmptyIcon = errorIcon;
        this.mRecyclerView = recyclerView;
        this.mRefreshLayout = swipeRefresh;
        this.mEmptyText = messageText;
        this.mStatusText = errorText;
        // findViewById searches the root and its descendants and returns null when no view has the
        // id, so each of these three fields may be null.
        this.topBar = root.findViewById(com.tools.web.hi.browser.R.id.topBar);
        this.headerView = root.findViewById(com.tools.web.hi.browser.R.id.headerView);
        this.btnBackTop = root.findViewById(com.tools.web.hi.browser.R.id.btnBackTop);
    }

    /** Inflates fragment_tab_movie and binds it. */
    public static RefreshableListBinding inflate(android.view.LayoutInflater inflater) {
        // Same as the three-argument form called with a null parent and false, so the root is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static RefreshableListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.fragment_tab_movie, parent, attachToParent);
    }
}
