package app.lambda

import app.ads2.AdListener2
import app.browser.ads.AppHelper
import home.feed.ShortPageFragment

/**
 * Hears the short-video tab's insert ad end (kind 5, the one kind the app hands in): the one-flow
 * flag clears, and the tab's page count starts again when the ad showed and closed.
 */
class IndexedAction(private val target: Any?, private val kind: Int) : AdListener2 {
    override fun onAdClose() {
        onAdNotShown()
        (target as ShortPageFragment).pageViewCount = 0
    }

    override fun onAdNotShown() {
        AppHelper.isInsertShowing = false
    }
}
