package app.browser.ads

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Callers' access to the RecyclerView a ViewPager2 pages with (see [findRecyclerView]). */
object PagerUtils {
    @JvmStatic
    fun findRecyclerView(pager: ViewPager2): RecyclerView = pager.findRecyclerView()

    @JvmStatic
    fun recyclerOf(pager: ViewPager2): RecyclerView = pager.findRecyclerView()
}
