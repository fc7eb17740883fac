package app.media3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.tools.web.hi.browser.ui.history.HistoryActivity
import home.feed.ShortPageFragment
import com.tools.web.hi.browser.ui.video.ShortUserActivity
import com.tools.web.hi.browser.ui.video.ShortVideoActivity

/**
 * Listeners of several screens, chosen by [kind]: 17 lets the history search field lose its focus
 * once the keyboard is gone; 21 reloads the short-video tab when it is pulled to refresh, 7 the
 * short-video profile screen and 8 the short-video player screen.
 */
class MultiTaskHandler(private val target: Any, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener, KeyboardUtils.OnSoftInputChangedListener {

    override fun onSoftInputChanged(height: Int) {
        val activity = target as HistoryActivity
        if (height == 0) activity.binding.searchInput.clearFocus()
    }

    override fun onRefresh() {
        when (kind) {
            7 -> (target as ShortUserActivity).viewModel.resetState()
            8 -> (target as ShortVideoActivity).viewModel.launchLoad()
            else -> (target as ShortPageFragment).viewModel.launchLoad(null)
        }
    }
}
