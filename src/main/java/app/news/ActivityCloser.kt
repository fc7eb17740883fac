/*
 * Handles a "back to home" callback, ignoring its argument. If the activity is still alive, it
 * asks for an interstitial ad, then either finishes just this activity or, when clearOthers is
 * set, unwinds the shared BaseApplication activity list down to the first MainActivity found.
 */
package app.news

import app.ads2.AdManager
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.home.MainActivity

class ActivityCloser(
    private val activity: NewsPreviewBaseActivity,
    private val clearOthers: Boolean,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // Once the activity is going away, both the ad request and the finish calls are skipped.
        if (activity.isDestroyed || activity.isFinishing) return
        AdManager.showInterstitialAd(
            activity,
            "HB_Ad_News_preview_back_home_insert"
        )
        if (clearOthers) {
            val alive =
                BaseApplication.activities.firstOrNull { it.javaClass == MainActivity::class.java }
            if (alive != null) {
                // The loop iterates over this snapshot so that removing entries from the shared
                // list does not disturb the indices being walked.
                val activities =
                    ArrayList(BaseApplication.activities)
                // Walks back from the newest entry to the first MainActivity, finishing and
                // unregistering everything above it. With no MainActivity registered, only
                // this activity closes.
                for (i in activities.indices.reversed()) {
                    val closing = activities[i]
                    if (closing == alive) break
                    closing.finish()
                    BaseApplication.activities.remove(closing)
                }
            } else {
                activity.finish()
            }
        } else {
            activity.finish()
        }
    }
}
