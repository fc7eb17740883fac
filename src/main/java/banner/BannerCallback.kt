package banner

import com.tools.web.hi.browser.ui.pay.SplashMaxActivity

/** Told when the splash ad is gone; kind 13 closes the splash screen. */
class BannerCallback(@JvmField val target: Any, @JvmField val kind: Int) {
    fun onDismissed() {
        when (kind) {
            13 -> (target as SplashMaxActivity).finishSplash()
        }
    }
}
