/*
 * A LinearLayoutManager whose smoothScrollToPosition starts a SnappingScroller aimed at the
 * requested position instead of the default scroller.
 */
package com.tools.web.hi.browser.ui.home.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.SnappingScroller

class SnappingLinearLayoutManager(
    context: Context, orientation: Int, reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    var speedFactor = 0f

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A fresh scroller is made per request. startSmoothScroll stops any smooth scroll already
        // running.
        val scroller = SnappingScroller(this, recyclerView.context, 1)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }


}
