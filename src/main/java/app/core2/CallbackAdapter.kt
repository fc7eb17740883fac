package app.core2

import app.news.HistoryViewMoreActivity
import app.news.ResultsViewModel
import app.focus.ResultActivity
import com.tools.web.hi.browser.ui.pay.InsertMaxActivity

/** Told when a screen's ad is gone (kind 14 closes the interstitial screen) or its list wants more. */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) {
    fun onDismissed() {
        when (kind) {
            14 -> (target as InsertMaxActivity).finish()
        }
    }

    /**
     * The interstitial ended, or none showed: kind 2 runs the action the result screen kept for the
     * end of the ad (ResultActivity.dismissAction), once.
     */
    fun onAdClose() {
        when (kind) {
            2 -> (target as ResultActivity).let { val action = it.dismissAction; it.dismissAction = null; action?.invoke() }
        }
    }

    fun onAdNotShown() = onAdClose()

    /** The list footer asks for the next page; kind 13 is the news list's screen, which loads one more page. */
    fun onLoadMore() {
        when (kind) {
            13 -> ((target as HistoryViewMoreActivity).viewModel as ResultsViewModel).refresh()
        }
    }
}
