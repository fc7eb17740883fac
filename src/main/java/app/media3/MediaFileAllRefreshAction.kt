/*
 * Ends a refresh attempt that did not go through the list updater by stopping the spinner and
 * setting the empty view, which stays hidden for kind 1 and is shown for any other kind.
 */
package app.media3

import android.view.View
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

// kind 决定空视图的显示方式
class MediaFileAllRefreshAction(
    val activity: MediaFileAllActivity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.getBinding().emptyState.visibility = View.VISIBLE
                activity.getBinding().refreshLayout.isRefreshing = false
            }

            // This is the only kind that hides the empty view, and it clears the spinner first.
            1 -> {
                activity.getBinding().refreshLayout.isRefreshing = false
                activity.getBinding().emptyState.visibility = View.GONE
            }

            else -> {
                activity.getBinding().emptyState.visibility = View.VISIBLE
                activity.getBinding().refreshLayout.isRefreshing = false
            }
        }
    }
}
