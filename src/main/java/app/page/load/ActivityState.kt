/*
 * Runs one click action of a short video row, picked by kind. Kind 0 opens the user screen, and
 * kind 1 opens the video screen. Kind 2 toggles the like, kind 3 shares the item's link, and any
 * other value opens a menu dialog. Each branch reads the view model it was built with, and each
 * branch returns Unit. When there is no suitable current activity or no link, the branch ends
 * early and does nothing.
 */
package app.page.load

import android.app.Activity
import com.tools.web.hi.browser.ui.video.ShortUserActivity
import com.tools.web.hi.browser.ui.video.ShortVideoActivity
import java.util.LinkedList

/** Click actions of a short video item; [kind] selects which action runs. */
class ActivityState(
    val owner: ConfirmViewModel,
    val kind: Int
) : () -> Any? {
    /**
     * Implements the no-argument function type, so a holder of this object runs the chosen action
     * by calling it.
     */
    override fun invoke(): Any? {
        val viewModel = owner
        when (kind) {
            0 -> {
                // This branch needs a FragmentActivity and does nothing for any other activity.
                val activity = com.tools.web.hi.browser.app.BaseApplication.currentActivity as? androidx.fragment.app.FragmentActivity ?: return Unit
                val mediaId = viewModel.entity.mediaId
                val intent = android.content.Intent(activity, ShortUserActivity::class.java)
                intent.putExtra("media_id", mediaId)
                activity.startActivity(intent)
                return Unit
            }
            1 -> {
                val owner = viewModel.parent
                val position = viewModel.position
                (owner as? VideoListFragment)?.saveSession(position)
                // Close any open video screen before opening a new one.
                val stack = app.util.ActivityTracker.stack.activities() as LinkedList<Activity>
                val iterator = stack.iterator()
                while (iterator.hasNext()) {
                    val activity = iterator.next()
                    // The exact class is compared, so subclasses of ShortVideoActivity are not
                    // finished.
                    if (activity.javaClass == ShortVideoActivity::class.java) {
                        activity.finish()
                        // Passing 0 for both animations makes the old screen close without a
                        // transition.
                        activity.overridePendingTransition(0, 0)
                    }
                }
                // Unlike the other branches, this one accepts any Activity, not only a
                // FragmentActivity.
                val activity = com.tools.web.hi.browser.app.BaseApplication.currentActivity ?: return Unit
                val mediaId = viewModel.entity.mediaId
                val intent = android.content.Intent(activity, ShortVideoActivity::class.java)
                intent.putExtra("media_id", mediaId)
                // The row's list position goes along with the media id.
                intent.putExtra("position", position)
                activity.startActivity(intent)
                return Unit
            }
            2 -> {
                viewModel.toggleLike()
                return Unit
            }
            3 -> {
                val activity = com.tools.web.hi.browser.app.BaseApplication.currentActivity as? androidx.fragment.app.FragmentActivity ?: return Unit
                // With no link, nothing happens: shared stays false and no event is tracked.
                val url = viewModel.entity.link() ?: return Unit
                // The shared flag is set before the chooser opens, whether or not the user
                // finishes sharing.
                viewModel.shared = true
                app.background.EventReporter.trackEvent("HB_short_share_click", null)
                val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, url)
                activity.startActivity(
                    android.content.Intent.createChooser(
                        intent,
                        activity.getText(com.tools.web.hi.browser.R.string.share_file)
                    )
                )
                return Unit
            }
            else -> {
                val activity = com.tools.web.hi.browser.app.BaseApplication.currentActivity as? androidx.fragment.app.FragmentActivity ?: return Unit
                app.background.EventReporter.trackEvent("HB_short_menu_click", null)
                // The dialog's callback is bound to the same view model, with kind 1.
                val widget = LinkEditDialog().also {
                    it.callback = ClickCallback(viewModel, 1)
                }
                widget.show(activity.supportFragmentManager)
                return Unit
            }
        }
    }
}
