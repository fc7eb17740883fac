package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.DataBindingComponent;
import G0.u_2;

/**
 * Holds the main screen's views for a subclass. Nothing here is observed.
 */
public abstract class BaseMainBinding extends u_2 {
    public static final int NONE;
    public final FloatingActionButton addButton;
    public final FrameLayout contentContainer;
    public final AppCompatImageView firstIcon, secondIcon, thirdIcon;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout refreshLayout;
    public final View emptyView;

    /*
     * The names the news preview screen reads. The views come in the order of their ids: the
     * button scrolls up, the frame holds the banner, the icons are the title bar's back, home and
     * more, the last view is the line over the banner.
     */
    public final FloatingActionButton fabUp;
    public final FrameLayout flBanner;
    public final AppCompatImageView ivTitleBack;
    public final AppCompatImageView ivTitleHome;
    public final AppCompatImageView ivTitleMore;
    public final RecyclerView recyclerView;
    public final View vBannerLine;

    static {
        NONE = 0;
    }

    public BaseMainBinding(DataBindingComponent component, View view, FloatingActionButton floatingActionButton, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, View view2) {
        // NONE is 0, so zero fields are observed. The static block assigns it before any
        // constructor can run.
        super(view, NONE, component);
        this.addButton = floatingActionButton;
        this.contentContainer = frameLayout;
        this.firstIcon = appCompatImageView;
        this.secondIcon = appCompatImageView2;
        this.thirdIcon = appCompatImageView3;
        this.itemList = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.emptyView = view2;
        this.fabUp = floatingActionButton;
        this.flBanner = frameLayout;
        this.ivTitleBack = appCompatImageView;
        this.ivTitleHome = appCompatImageView2;
        this.ivTitleMore = appCompatImageView3;
        this.recyclerView = recyclerView;
        this.vBannerLine = view2;
    }

    /** Inflates the news preview screen's layout and binds it. */
    public static BaseMainBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.activity_news_mid, null, false);
    }
}
