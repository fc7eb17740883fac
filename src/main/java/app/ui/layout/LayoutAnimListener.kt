package app.ui.layout

import android.animation.ValueAnimator
import app.ui.binding.ButtonPairBindingBase

/**
 * Steps the "waiting" dots of a loading row ([binding]'s primary text) as its animator runs: the
 * animated value (0 to 4) is the number of dots shown. [holder] is the row the animator belongs to.
 */
class LayoutAnimListener(private val kind: Int, private val holder: Any, private val binding: Any) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val dots = animation.animatedValue as Int
        (binding as ButtonPairBindingBase).primaryButton.text = ".".repeat(dots)
    }
}
