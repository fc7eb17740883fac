package home.feed

import app.feed.FeedViewModel
import app.feed.PageListViewModel
import com.google.android.material.tabs.a_2
import e6.d_2

class TabChangeListener(
    @JvmField val owner: HomeTabFragment,
) : d_2 {
    @JvmField
    var lastRefreshTime = 0L

    /**
     * Tabs reported through a are bolded, tabs reported through b are set back to normal.
     */
    override fun a(tab: a_2?) {
        if (tab != null) {
            owner.setTabTextBold(tab, bold = true)
        }
    }

    override fun b(tab: a_2?) {
        if (tab != null) {
            owner.setTabTextBold(tab, bold = false)
        }
    }

    override fun c() {
        // Ignore refresh requests within 500 ms of the last one
        if (System.currentTimeMillis() - lastRefreshTime > 500L) {
            // No load starts while a refresh is already pending.
            if (!((owner.getViewModel() as PageListViewModel).getHasPendingRefresh().d() as Boolean)) {
                val sectionItems = (owner.getViewModel() as PageListViewModel).getSectionItems()
                (sectionItems[owner.binding!!.viewPager.currentItem] as FeedViewModel).load("")
                // The timestamp moves only when a load actually starts, so skipped requests do not
                // extend the 500 ms window.
                lastRefreshTime = System.currentTimeMillis()
            }
        }
    }
}
