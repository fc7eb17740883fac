/*
 * Collapses the app bar with animation and waits 50 ms. It then moves the behavior offset up by
 * the header's bottom and finishes with an instant collapse.
 */
package home.feed

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.delay

/** Collapses the app bar and scrolls the header out of view. */
suspend fun HomeTabFragment.collapseAppBarJob() {
    requireBinding().appBar.setExpanded(false, true)
    delay(50)
    val headerBottom = requireBinding().header.bottom
    val behavior = (binding!!.appBar.layoutParams as CoordinatorLayout.LayoutParams)
        .behavior as AppBarLayout.Behavior
    val maxScroll = binding!!.appBar.totalScrollRange
    val targetOffset = behavior.topAndBottomOffset - headerBottom
    // Offset -40, header bottom 300 and range 250 give -340, which is clamped to -250.
    val newOffset = targetOffset.coerceIn(-maxScroll, 0)
    behavior.setTopAndBottomOffset(newOffset)
    binding!!.appBar.setExpanded(false, false)
}
