package com.tools.web.hi.browser.ui.webstore

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.SnappingScroller

/**
 * Grid of the web store whose smooth scrolls snap the target row to the start of the list, at a
 * speed set by speedFactor (milliseconds per pixel times the screen density).
 */
class SnappingGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    var speedFactor = 0f

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = SnappingScroller(this, recyclerView.context, 0)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
