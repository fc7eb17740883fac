package app.lambda

import app.browser.ads.AppHelper
import home.feed.ShortPageFragment

/**
 * Hears the short-video tab's insert ad end (kind 5, the one kind the app hands in): the one-flow
 * flag clears, and the tab's page count starts again when the ad showed.
 */
class IndexedAction(private val target: Any?, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        val fragment = target as ShortPageFragment
        AppHelper.isInsertShowing = false
        if (shown) fragment.pageViewCount = 0
    }
}
