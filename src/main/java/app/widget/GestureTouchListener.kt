/*
 * Feeds a view's touch events to a lazily built GestureDetector. Its TapGestureListener sends
 * single taps to touchCallback and double taps to releaseCallback.
 */
package app.widget

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(touchView: View) : View.OnTouchListener {

    var touchCallback: ((MotionEvent) -> Unit)? = null
    var releaseCallback: ((MotionEvent) -> Unit)? = null
    private val gestureDetector by lazy {
        GestureDetector(touchView.context, TapGestureListener().also { l ->
            l.singleTapListener = {
                touchCallback?.invoke(it)
            }
            l.doubleTapListener = {
                releaseCallback?.invoke(it)
            }
        })
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // TapGestureListener returns true from onDown, so the detector consumes the down event and
        // the view keeps receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(event)
    }
}
