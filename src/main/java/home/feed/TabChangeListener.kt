package home.feed

import app.feed.FeedViewModel
import app.feed.PageListViewModel
import com.google.android.material.tabs.TabLayout

class TabChangeListener(
    @JvmField val owner: HomeTabFragment,
) : TabLayout.OnTabSelectedListener {
    @JvmField
    var lastRefreshTime = 0L

    /**
     * Tabs reported through onTabSelected are bolded, tabs reported through onTabUnselected are set back to normal.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            owner.setTabTextBold(tab, bold = true)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null) {
            owner.setTabTextBold(tab, bold = false)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Ignore refresh requests within 500 ms of the last one
        if (System.currentTimeMillis() - lastRefreshTime > 500L) {
            // No load starts while a refresh is already pending.
            if (!((owner.getViewModel() as PageListViewModel).hasPendingRefresh.d() as Boolean)) {
                val sectionItems = (owner.getViewModel() as PageListViewModel).sectionItems
                (sectionItems[owner.binding!!.viewPager.currentItem] as FeedViewModel).load("")
                // The timestamp moves only when a load actually starts, so skipped requests do not
                // extend the 500 ms window.
                lastRefreshTime = System.currentTimeMillis()
            }
        }
    }
}
