package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.feed.PageListViewModel;

/** Holds the views of the home tab: the header with its images and texts, the list and the pager. */
public abstract class DetailScreenBinding extends G0.u_2 {

    public final AppBarLayout mAppBarLayout;
    public final CoordinatorLayout mCoordinatorLayout;
    public final AppCompatImageView mHeaderPrimaryImage;
    public final AppCompatImageView mHeaderResourceIcon;
    public final AppCompatImageView mHeaderSecondaryImage;
    public final AppCompatImageView mHeaderToggleIcon;
    public final LinearLayout mHeaderIconRow;
    public final LinearLayout mHeaderLayout;
    public final LinearLayout mTabContainer;
    public final LinearLayout mToolbarLayout;
    public final RecyclerView mRecyclerView;
    public final RelativeLayout mTopBar;
    public final TabLayout mTabLayout;
    public final TextView mCaptionText;
    public final TextView mDetailText;
    public final TextView mInfoText;
    public final TextView mSubtitleText;
    public final TextView mTitleText;
    public final View mDivider;
    public final ViewPager2 mViewPager;
    public PageListViewModel mViewModel;
    /** The tab bar kept on top once the header scrolls away and the header's native ad card (set by the Impl from their ids). */
    public View stickyTabBar;
    public View nativeAdCard;

    public DetailScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout,
                               CoordinatorLayout coordinatorLayout, AppCompatImageView headerPrimaryImage,
                               AppCompatImageView headerResourceIcon, AppCompatImageView headerSecondaryImage,
                               AppCompatImageView headerToggleIcon, LinearLayout headerIconRow, LinearLayout headerLayout,
                               LinearLayout tabContainer, LinearLayout toolbarLayout, RecyclerView recyclerView,
                               RelativeLayout topBar, TabLayout tabLayout, TextView captionText, TextView detailText,
                               TextView infoText, TextView subtitleText, TextView titleText, View divider,
                               ViewPager2 viewPager) {
        super(root, 4, bindingComponent);
        this.mAppBarLayout = appBarLayout;
        this.mCoordinatorLayout = coordinatorLayout;
        this.mHeaderPrimaryImage = headerPrimaryImage;
        this.mHeaderResourceIcon = headerResourceIcon;
        this.mHeaderSecondaryImage = headerSecondaryImage;
        this.mHeaderToggleIcon = headerToggleIcon;
        this.mHeaderIconRow = headerIconRow;
        this.mHeaderLayout = headerLayout;
        this.mTabContainer = tabContainer;
        this.mToolbarLayout = toolbarLayout;
        this.mRecyclerView = recyclerView;
        this.mTopBar = topBar;
        this.mTabLayout = tabLayout;
        this.mCaptionText = captionText;
        this.mDetailText = detailText;
        this.mInfoText = infoText;
        this.mSubtitleText = subtitleText;
        this.mTitleText = titleText;
        this.mDivider = divider;
        this.mViewPager = viewPager;
    }

    /** Inflates fragment_tab_home and binds it. */
    public static DetailScreenBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.tools.web.hi.browser.R.layout.fragment_tab_home, parent, attachToParent);
    }

    // The home tab's names for the views above.
    public final AppBarLayout getAppBar() { return mAppBarLayout; }

    public final RecyclerView getRecyclerView() { return mRecyclerView; }

    public final ViewPager2 getViewPager() { return mViewPager; }

    public final TabLayout getTabLayout() { return mTabLayout; }

    public final LinearLayout getToolbar() { return mToolbarLayout; }

    public final LinearLayout getHeader() { return mHeaderLayout; }

    public final LinearLayout getTabBar() { return mTabContainer; }

    /** The top bar, padded by the status bar's height. */
    public final RelativeLayout getStatusBarSpace() { return mTopBar; }

    /** The line under the header: the home tab scrolls the app bar until it reaches the toolbar. */
    public final View getAnchorView() { return mDivider; }

    /** The whole tab, whose height the pager below the pinned bar fills. */
    public final CoordinatorLayout getContainer() { return mCoordinatorLayout; }

    /** The pager under the header, sized to the tab's height less the pinned bar. */
    public final ViewPager2 getContent() { return mViewPager; }
}
