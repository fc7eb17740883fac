package app.slider

import android.animation.ValueAnimator
import android.view.View

/** Slides [view] across its width and back to the start, over and over: each run is prepared, then started. */
class SliderAnimation(private val view: View) {
    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000L)

    /** Puts the view back at its start and the animator on its full range. */
    fun prepare() {
        view.translationX = 0f
        animator.setFloatValues(0f, view.width.toFloat())
        animator.removeAllUpdateListeners()
        animator.addUpdateListener { view.translationX = it.animatedValue as Float }
    }
}
