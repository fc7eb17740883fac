package com.facebook.applinks

import android.view.View
import app.media3.PlayerController
import app.media3.SelectionListener
import app.state.AdRef
import app.ui.binding.MainContentBinding
import com.tools.web.hi.browser.ui.web.widget.NativeVideoPlayerView

/**
 * The views of a screen laid out by hand, bound without a binding class: [u] is the root, [v] and
 * [w] the two views the screen works with. [kind] tells which screen's views they are.
 *
 * Kind 18 is also the ad callback of a news list row: [u] holds the row's ad, [v] and [w] its ad
 * views; when no ad shows there, or the shown ad closes, the views are hidden and the ad dropped.
 *
 * Kind 3 is the playing listener of a page's video player: [u] is the NativeVideoPlayerView, [v] its
 * binding, [w] its controller bar; once the video plays, the loading cover goes and its text stops.
 */
class b_2(@JvmField val kind: Int, @JvmField val u: Any?, @JvmField val v: Any?, @JvmField val w: Any?) : (Any?) -> Unit, SelectionListener {

    /** As the Lenovo / Motorola device-id provider of the ad SDK's OAID lookup (TaskRunner kind 5): [u] is the context. */
    constructor(context: android.content.Context) : this(5, context, null, null)

    /** The Lenovo / Motorola device-id service is a device service that is not here: [callback] hears that no id came. */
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

    override fun onIsPlayingChanged(result: PlayerController, playing: Boolean) {
        if (kind == 3 && playing) {
            (v as MainContentBinding).progressContainer.visibility = View.GONE
            (u as NativeVideoPlayerView).toggleAnimJob(false)
        }
    }

    override fun onPlayStateChanged(result: PlayerController, playing: Boolean) = Unit
}
