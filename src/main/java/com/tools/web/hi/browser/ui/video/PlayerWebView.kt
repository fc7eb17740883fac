/*
 * A WebView that reports window attach and detach to optional callbacks. When background playback
 * is enabled, it keeps non-visible window visibility changes from reaching the base WebView, so
 * the page is never told it was hidden. The attach listener fires after super, and the detach
 * listener fires before it.
 */
package com.tools.web.hi.browser.ui.video

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class PlayerWebView(ctx: Context, attrs: AttributeSet?) : WebView(ctx, attrs) {
    var onAttachedWindowListener: (() -> Any?)? = null
    var onDetachedWindowListener: (() -> Any?)? = null
    private var backgroundPlaybackEnabled = false

    fun setBackgroundPlaybackEnabled(enabled: Boolean) {
        backgroundPlaybackEnabled = enabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttachedWindowListener?.invoke()
    }

    override fun onDetachedFromWindow() {
        onDetachedWindowListener?.invoke()
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // Only hidden states are swallowed, and VISIBLE always reaches super, even while the flag
        // is set.
        if (backgroundPlaybackEnabled && visibility != VISIBLE) {
            // keep playing, ignore visibility changes.
            return
        }
        super.onWindowVisibilityChanged(visibility)
    }
}
