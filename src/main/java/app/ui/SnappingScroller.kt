/*
 * Smooth scroller that takes its scroll direction and speed from one of three snapping layout
 * managers, chosen by layoutType, and snaps the target to the start. layoutType must match the
 * manager's class, or the casts throw: 0 the grid manager, 1 the home linear manager, anything
 * else the news linear manager.
 */
package app.ui

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.tools.web.hi.browser.ui.home.widget.SnappingLinearLayoutManager
import com.tools.web.hi.browser.ui.webstore.SnappingGridLayoutManager

class SnappingScroller(
    val layoutManager: LinearLayoutManager,
    context: Context,
    val layoutType: Int,
) : LinearSmoothScroller(context) {
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? = when (layoutType) {
        0 -> (layoutManager as SnappingGridLayoutManager).computeScrollVectorForPosition(
            targetPosition,
        )

        1 -> (layoutManager as SnappingLinearLayoutManager).computeScrollVectorForPosition(
            targetPosition,
        )

        else -> (layoutManager as com.tools.web.hi.browser.ui.news.SnappingLinearLayoutManager)
            .computeScrollVectorForPosition(targetPosition)
    }

    /**
     * Milliseconds per pixel: the manager's factor divided by the screen dpi, e.g. a factor of 100
     * at 400 dpi gives 0.25.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = when (layoutType) {
        0 -> (layoutManager as SnappingGridLayoutManager).speedFactor / displayMetrics.densityDpi
        1 -> (layoutManager as SnappingLinearLayoutManager).speedFactor / displayMetrics.densityDpi
        else -> (layoutManager as com.tools.web.hi.browser.ui.news.SnappingLinearLayoutManager)
            .millisPerInch / displayMetrics.densityDpi
    }

    /**
     * Every layout type snaps to the start, both vertically and horizontally.
     */
    override fun getVerticalSnapPreference(): Int = when (layoutType) {
        0 -> SNAP_TO_START
        1 -> SNAP_TO_START
        else -> SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int = when (layoutType) {
        0 -> SNAP_TO_START
        1 -> SNAP_TO_START
        else -> SNAP_TO_START
    }
}
