/*
 * Waits 100 ms, then smooth-scrolls the activity's NestedScrollView over 500 ms to x 0 and y
 * targetY, using the difference from its current offsets, unless the activity has gone.
 */
package app.ai

import androidx.core.widget.NestedScrollView
import app.ui.binding.ChatStatsBinding
import com.tools.web.hi.browser.ui.ai.AiCenterActivity
import kotlinx.coroutines.delay

suspend fun scrollToTop(
    activity: AiCenterActivity,
    targetY: Int
) {
    delay(100L)
    if (activity.isDestroyedOrFinishing) return
    val scrollView: NestedScrollView = (activity.binding!! as ChatStatsBinding).scrollView
    val dx = 0 - scrollView.scrollX
    val dy = targetY - scrollView.getScrollY()
    scrollView.smoothScrollBy(dx, dy, 500)
}
