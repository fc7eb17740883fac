/*
 * Holds final references to the views of the fragment_tab_short layout, including a
 * swipe-to-refresh wrapper and a ViewPager2 pager, along with a VideoListFragment slot named
 * mViewModel. Its static factories inflate that layout through DataBindingUtil. The views are
 * fixed by the constructor, while mViewModel stays null until something assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.page.load.VideoListFragment;

public abstract class ContainerBinding extends G0.u_2 {

    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant and every read goes through the field.
     */
    public static final int NO_ID;

    public VideoListFragment mViewModel;

    public final FrameLayout frameContainer;

    public final LinearLayout contentLayout;

    public final SwipeRefreshLayout refreshLayout;

    public final View dividerView;

    public final ViewPager2 pager;

    static {
        NO_ID = 0;
    }

    public ContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            FrameLayout frameContainer, LinearLayout contentLayout, SwipeRefreshLayout refreshLayout,
                            View dividerView, ViewPager2 pager) {
        super(root, 5, bindingComponent);
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.dividerView = dividerView;
        this.pager = pager;
    }

    /** Inflates fragment_tab_short and binds it. */
    public static ContainerBinding inflate(android.view.LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is not attached anywhere and the caller
        // must place it.
        return inflate(inflater, null, false);
    }

    public static ContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.fragment_tab_short, parent, attachToParent);
    }
}
