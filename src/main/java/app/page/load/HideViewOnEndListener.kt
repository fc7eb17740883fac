/*
 * Hides the given view with GONE when an animation ends, then runs the optional onEnd; type is not
 * read here.
 */
package app.page.load

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewOnEndListener(
    private val view: View,
    private val onEnd: (() -> Unit)?,
    val type: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        onEnd?.invoke()
    }
}
