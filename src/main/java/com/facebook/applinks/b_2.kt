package com.facebook.applinks

import android.view.View
import app.state.AdRef

/**
 * The views of a screen laid out by hand, bound without a binding class: [u] is the root, [v] and
 * [w] the two views the screen works with. [kind] tells which screen's views they are.
 *
 * Kind 18 is also the ad callback of a news list row: [u] holds the row's ad, [v] and [w] its ad
 * views; when no ad shows there, or the shown ad closes, the views are hidden and the ad dropped.
 */
class b_2(@JvmField val kind: Int, @JvmField val u: Any?, @JvmField val v: Any?, @JvmField val w: Any?) : (Any?) -> Unit {
    /** Kind 19: the Lenovo / Motorola device-id client on [context] (held in [u]). */
    constructor(context: android.content.Context) : this(19, context, null, null)

    /** Kind 19: that device-id service is not reached here (a device service): the callback hears that no id came. */
    fun v(callback: app.bridge.MultiAdapter) {
        callback.reportOaidError("Lenovo device id service not available")
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            18 -> {
                (u as AdRef).ad = null
                (v as View).visibility = View.GONE
                (w as View).visibility = View.GONE
            }
            else -> throw IllegalStateException("b_2 of kind $kind is no callback")
        }
    }
}
