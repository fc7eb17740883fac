/*
 * Shows or hides the sticky tab bar as the app bar scrolls. It compares the upward scroll distance
 * with the tab bar's top minus the status bar height, and changes visibility only when that
 * threshold is crossed.
 */
package home.feed

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import android.view.View
import app.AppUtils
import com.google.android.material.appbar.AppBarLayout

/** Detects when the top tab bar scrolls out of view to show/hide the sticky tab bar. */
class AppBarOffsetListener(
    @JvmField val owner: HomeTabFragment,
) : OnOffsetChangedListener {
    /**
     * Previous upward distance, the negated verticalOffset; it starts at 0, so a first call at or
     * past the threshold shows the bar.
     */
    @JvmField
    var lastOffset = 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val stickyThreshold = owner.requireBinding().tabBar.top - AppUtils.getStatusBarHeight()
        // A zero threshold keeps the bar invisible and leaves lastOffset unchanged.
        if (stickyThreshold != 0) {
            // With a threshold of 200, moving from 250 to 150 hides the bar, and moving from 150
            // to 210 shows it.
            if (-verticalOffset < stickyThreshold && lastOffset >= stickyThreshold) {
                owner.requireBinding().stickyTabBar.visibility = View.INVISIBLE
            } else if (-verticalOffset >= stickyThreshold && lastOffset < stickyThreshold) {
                owner.requireBinding().stickyTabBar.visibility = View.VISIBLE
            }
            lastOffset = -verticalOffset
        } else {
            owner.requireBinding().stickyTabBar.visibility = View.INVISIBLE
        }
    }
}
