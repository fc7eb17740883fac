package com.tools.web.hi.browser.ui.webstore

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.SnappingScroller

/** A grid whose smooth scrolls stop with the target item at the start of the list. */
class SnappingGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    /** Scroll slowness: milliseconds per pixel are speedFactor / densityDpi. */
    var speedFactor = 0f

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = SnappingScroller(this, recyclerView.context, 0)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
