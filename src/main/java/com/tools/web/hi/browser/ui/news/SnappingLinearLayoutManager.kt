/*
 * Replaces the default smooth scroller with a SnappingScroller, built from this manager, the
 * RecyclerView's context and 2. millisPerInch is a public settable property.
 */
package com.tools.web.hi.browser.ui.news

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.SnappingScroller

class SnappingLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    var millisPerInch = 0f

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val snapScroller = SnappingScroller(this, recyclerView.context, 2)
        snapScroller.targetPosition = position
        startSmoothScroll(snapScroller)
    }
}
