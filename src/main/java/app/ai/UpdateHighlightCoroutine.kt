/*
 * Briefly highlights an item: after 250 ms it sets highlightedItem to the given index, and after
 * another 250 ms it resets it to -1, stopping early if the activity is gone.
 */
package app.ai

import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import kotlinx.coroutines.delay

suspend fun updateHighlight(
    activity: AiCenterActivity,
    highlightedItem: Int
) {
    delay(250L)
    if (activity.isDestroyedOrFinishing) return
    (activity.getViewModel() as AiCenterViewModel).highlightedItem.setValue(highlightedItem)
    delay(250L)
    if (activity.isDestroyedOrFinishing) return
    (activity.getViewModel() as AiCenterViewModel).highlightedItem.setValue(-1)
}
