/*
 * Splits taps into single and double. A tap within 300 ms of the last double tap counts as another
 * double tap and swallows the single-tap confirmation that follows.
 */
package app.widget

import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener : GestureDetector.SimpleOnGestureListener() {

    /**
     * Uptime of the last double tap, which sets the start of the 300 ms repeat window.
     */
    private var lastTapTime = 0L
    private var ignoreSingleTap = false

    var singleTapListener: ((e: MotionEvent) -> Unit)? = null
    var doubleTapListener: ((e: MotionEvent) -> Unit)? = null

    override fun onDown(e: MotionEvent) = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Example: a double tap at 1000 ms followed by a tap-up at 1200 ms gives 200 <= 300, so
        // doubleTapListener fires again.
        return if (SystemClock.uptimeMillis() - lastTapTime <= 300L) {
            doubleTapListener?.invoke(e)
            // Blocks the single-tap confirmation the detector may still deliver for this tap.
            ignoreSingleTap = true
            lastTapTime = SystemClock.uptimeMillis()
            true
        } else {
            super.onSingleTapUp(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        doubleTapListener?.invoke(e)
        lastTapTime = SystemClock.uptimeMillis()
        // A double tap cancels the pending single-tap confirmation, so nothing is left to block.
        ignoreSingleTap = false
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Swallows exactly one confirmation after a repeated double tap.
        if (ignoreSingleTap) {
            ignoreSingleTap = false
            return true
        }
        return singleTapListener?.let {
            it.invoke(e)
            true
        } ?: super.onSingleTapConfirmed(e)
    }
}
