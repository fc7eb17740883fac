/*
 * Holds the views of a swipe-to-refresh list screen as final fields: the container frame,
 * empty-state wrapper, refresh icon, RecyclerView, refresh layout and footer. The constructor
 * passes 4 to the superclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.page.load.VideoListFragment;
import app.holder.TaggedWrapper;

public abstract class SwipeListBindingBase extends G0.u_2 {
    public static final int DEFAULT;
    public final TaggedWrapper emptyState;
    public final AppCompatImageView refreshIcon;
    public final RecyclerView itemList;
    public final FrameLayout containerFrame;
    public final View footerView;
    /**
     * Typed as VideoListFragment; the constructor never sets it, so it is null until assigned.
     */
    public VideoListFragment viewModel;
    public final SwipeRefreshLayout swipeRefresh;

    static {
        DEFAULT = 0;
    }

    public SwipeListBindingBase(androidx.databinding.DataBindingComponent component, View root, FrameLayout containerFrame, TaggedWrapper emptyState, AppCompatImageView refreshIcon, RecyclerView itemList, SwipeRefreshLayout swipeRefresh, View footerView) {
        super(root, 4, component);
        // Parameters come in a different order from the field declarations, and each is assigned
        // by name.
        this.containerFrame = containerFrame;
        this.emptyState = emptyState;
        this.refreshIcon = refreshIcon;
        this.itemList = itemList;
        this.swipeRefresh = swipeRefresh;
        this.footerView = footerView;
    }

}
