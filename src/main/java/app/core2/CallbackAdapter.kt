package app.core2

import app.news.HistoryViewMoreActivity
import app.news.ResultsViewModel
import com.tools.web.hi.browser.ui.pay.InsertMaxActivity

/**
 * Told when a screen's ad is gone (kind 14 closes the interstitial screen), and when a list's
 * footer asks for the next page (kind 13: the history list's view model loads it).
 */
class CallbackAdapter(@JvmField val target: Any, @JvmField val kind: Int) {
    fun onLoadMore() {
        when (kind) {
            13 -> ((target as HistoryViewMoreActivity).viewModel as ResultsViewModel).refresh()
        }
    }

    fun onDismissed() {
        when (kind) {
            14 -> (target as InsertMaxActivity).finish()
        }
    }
}
