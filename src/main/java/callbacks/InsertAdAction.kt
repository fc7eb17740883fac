package callbacks

import android.app.Activity
import app.ads2.AdManager
import app.browser.ads.AppHelper
import home.feed.ShortPageFragment

/**
 * The short-video tab's insert ad step (kind 25): the interstitial is shown when one is ready, and
 * the tab's page count starts again once it showed. The one-flow flag clears when the ad closes,
 * or at once when none showed.
 */
class InsertAdAction(private val kind: Int, private val activity: Activity, private val target: Any) : () -> Unit {
    override fun invoke() {
        val fragment = target as ShortPageFragment
        val shown = AdManager.showInterstitialAd(activity, "HB_Short_Insert", { AppHelper.isInsertShowing = false })
        if (shown) fragment.pageViewCount = 0
    }
}
