package callback

import android.app.Activity
import com.tools.web.hi.browser.ui.home.MainActivity

/**
 * Runs once AdManager.loadAd has checked for a ready interstitial (kind 8: the main screen's
 * resume). On the first resume after the start screen the home banner is brought up to date.
 */
class FetchCallback(private val kind: Int, private val activity: Activity, private val firstResume: Boolean) :
    (Boolean) -> Unit {
    override fun invoke(adReady: Boolean) {
        if (kind == 8) {
            val main = activity as MainActivity
            if (firstResume && !main.isFinishingOrDestroyed()) main.updateBanner("onResume")
        }
    }
}
