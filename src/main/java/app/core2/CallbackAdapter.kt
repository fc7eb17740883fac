package app.core2

import com.tools.web.hi.browser.ui.pay.InsertMaxActivity

/** Told when a screen's ad is gone; kind 14 closes the interstitial screen. */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) {
    fun onDismissed() {
        when (kind) {
            14 -> (target as InsertMaxActivity).finish()
        }
    }
}
