/*
 * Runs one of three actions on the web store activity, chosen by caseIndex: finishing it through
 * finishWithBackAd, or smoothly scrolling the category list or the website list to a given
 * position.
 */
package app.ui

import com.tools.web.hi.browser.ui.webstore.WebStoreActivity

internal class WebStoreScrollAction(
    private val activity: WebStoreActivity,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast throws if the value is not a Boolean.
                value as Boolean
                with(activity) { finishWithBackAd() }
            }

            1 -> {
                val position = value as Int
                // A scroll is dropped while the activity is finishing or destroyed, for a negative
                // position, and when the binding is null or the scroll call throws.
                if (!activity.isFinishingOrDestroyed()) {
                    if (position >= 0) {
                        try {
                            activity.binding!!.categoryRecyclerView.smoothScrollToPosition(position)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            else -> {
                val position = value as Int
                if (!activity.isFinishingOrDestroyed()) {
                    if (position >= 0) {
                        try {
                            activity.binding!!.websiteRecyclerView.smoothScrollToPosition(position)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }
}
