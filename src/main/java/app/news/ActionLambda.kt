package app.news

import android.view.View
import com.tools.web.hi.browser.ui.pay.InsertMaxActivity
import com.tools.web.hi.browser.ui.pay.SplashMaxActivity

/** A click on an ad screen's close area: kind 1 closes the interstitial, kind 2 the splash. */
class ActionLambda(@JvmField val target: Any, @JvmField val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> (target as InsertMaxActivity).finish()
            2 -> (target as SplashMaxActivity).finishSplash()
        }
    }
}
