/*
 * Runs the optional onEnd callback when an animation ends; type is not read here.
 */
package app.page.load

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener(
    val type: Int,
    private val onEnd: (() -> Unit)?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke()
    }
}
