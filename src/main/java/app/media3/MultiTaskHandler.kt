package app.media3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.tools.web.hi.browser.ui.history.HistoryActivity
import home.feed.ShortPageFragment

/**
 * Listeners of two screens, chosen by [kind]: 17 lets the history search field lose its focus
 * once the keyboard is gone; 21 reloads the short-video tab when it is pulled to refresh.
 */
class MultiTaskHandler(private val target: Any, private val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener, KeyboardUtils.OnSoftInputChangedListener {

    override fun onSoftInputChanged(height: Int) {
        val activity = target as HistoryActivity
        if (height == 0) activity.binding.searchInput.clearFocus()
    }

    override fun onRefresh() {
        (target as ShortPageFragment).viewModel.launchLoad(null)
    }
}
