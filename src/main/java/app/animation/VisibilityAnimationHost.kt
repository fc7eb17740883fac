package app.animation

import android.animation.Animator

/**
 * Something that shows and hides a view with an animation: it keeps the running animator and its
 * state (1 while showing, 0 when idle), and sets the view's visibility through [visibilityTarget].
 */
interface VisibilityAnimationHost {

    val visibilityTarget: Target

    var animationState: Int

    var currentAnimator: Animator?

    fun interface Target {
        /** Sets the visibility; [fromUser] tells whether a user action asked for it. */
        fun applyVisibility(visibility: Int, fromUser: Boolean)
    }
}
