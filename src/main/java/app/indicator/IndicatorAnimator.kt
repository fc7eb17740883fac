package app.indicator

import android.animation.Animator

/**
 * The show/hide animation state of a floating button: [animState] 0 idle, 1 hiding, 2 showing;
 * [stateListener] is told the visibility the view takes when an animation starts.
 */
class IndicatorAnimator(@JvmField val stateListener: StateListener) {
    @JvmField var animState = 0
    @JvmField var currentAnimator: Animator? = null

    fun interface StateListener {
        fun onStateChanged(visibility: Int, fromUser: Boolean)
    }
}
