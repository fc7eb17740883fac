/*
 * Runs as a no-argument callback for a history row: flag 0 opens the row's detail through
 * HistoryNavigator with the entity's url, and any other flag starts TodayHistoryListActivity.
 */
package app.feed

import android.content.Context
import android.content.Intent
import app.navigation.HistoryNavigator
import com.tools.web.hi.browser.ui.news.TodayHistoryListActivity

/** 怀旧页面跳转  */
class HistoryNavigationCallback(
    private val viewModel: HistoryEntryItem,
    private val flag: Int,
) : () -> Unit {
    override fun invoke() {
        when (flag) {
            0 -> {
                val activity = viewModel.parent.getHostActivity()
                // Both branches do nothing when the parent has no host activity to start from.
                if (activity != null) {
                    HistoryNavigator.openDetail(activity, viewModel.entity.url)
                }
            }

            else -> {
                val context: Context? = viewModel.parent.getHostActivity()
                if (context != null) {
                    context.startActivity(
                        Intent(
                            context,
                            TodayHistoryListActivity::class.java
                        ))
                }
            }
        }
    }
}
