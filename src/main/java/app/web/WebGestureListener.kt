/*
 * Handles gestures according to type: 0 handles scrolling for a WebViewController, 1 handles
 * double taps for a RawResourceLoader, and 2 handles fling and long press for a LongPressTarget.
 * Every gesture not claimed by the given type falls back to the default SimpleOnGestureListener
 * behaviour. delegateListener is cast to the type's expected class, so pairing a type with the
 * wrong delegate throws ClassCastException.
 */
package app.web

import android.view.GestureDetector
import android.view.MotionEvent
import app.browser.gesture.RawResourceLoader
import app.touch.LongPressTarget
import kotlin.math.abs

class WebGestureListener(
    val delegateListener: Any?,
    val type: Int
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // For type 2 a fling is never consumed; the method returns false.
        if (type != 2) return super.onFling(e1, e2, velocityX, velocityY)
        delegateListener as LongPressTarget
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        if (type != 2) {
            super.onLongPress(e)
            return
        }
        val listener = delegateListener as LongPressTarget
        // The target's listener gets the target's own view; when the listener is null, nothing
        // happens.
        listener.longClickListener?.onLongClick(listener.longClickView)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // For type 1 every double tap is consumed by returning true.
        if (type != 1) return super.onDoubleTap(e)
        (delegateListener as RawResourceLoader).javaClass
        e.x
        e.y
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (type != 0) return super.onScroll(e1, e2, distanceX, distanceY)
        // Vertical moves of 10 pixels or less per event are ignored, for example distanceY -6.
        // Positive distanceY means the finger moved up, because the detector reports previous
        // minus current.
        if (abs(distanceY) > 10.0f) {
            val owner = delegateListener as WebViewController
            if (distanceY > 0.0f) {
                owner.uiController
            } else if (distanceY < 0.0f) {
                owner.uiController
            }
        }
        // The default result is returned whatever the distance, so this handler never consumes the
        // scroll itself.
        return super.onScroll(e1, e2, distanceX, distanceY)
    }
}
