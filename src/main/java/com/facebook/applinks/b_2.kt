package com.facebook.applinks

import android.view.View
import app.state.AdRef

/**
 * Callbacks of several screens in one class; [kind] picks the one and [first], [second] and
 * [third] hold what it works on. Kind 18 is the ad callback of a news list row: when no ad shows
 * there, or the shown ad closes, the row's ad views are hidden and its ad dropped.
 */
class b_2(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            18 -> {
                (first as AdRef).ad = null
                (second as View).visibility = View.GONE
                (third as View).visibility = View.GONE
            }
            else -> throw IllegalStateException("No callback of kind $kind")
        }
    }
}
