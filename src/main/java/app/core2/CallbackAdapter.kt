package app.core2

import app.focus.ResultActivity
import app.news.HistoryViewMoreActivity
import app.news.ResultsViewModel
import com.tools.web.hi.browser.ui.pay.InsertMaxActivity

/**
 * Told when a screen's ad is gone (kind 2 runs the scan result's action kept for the end of its
 * interstitial, kind 14 closes the interstitial screen) or its list wants more.
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) {
    fun onDismissed() {
        when (kind) {
            2 -> (target as ResultActivity).dismissAction?.invoke()
            14 -> (target as InsertMaxActivity).finish()
        }
    }

    /** The ends of an interstitial show as AdManager tells them: the ad closed, or none was shown. */
    fun onAdClose() = onDismissed()

    fun onAdNotShown() = onDismissed()

    /** The list footer asks for the next page; kind 13 is the news list's screen, which loads one more page. */
    fun onLoadMore() {
        when (kind) {
            13 -> ((target as HistoryViewMoreActivity).viewModel as ResultsViewModel).refresh()
        }
    }
}
