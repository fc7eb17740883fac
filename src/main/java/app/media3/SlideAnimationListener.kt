package app.media3

import android.animation.ValueAnimator

/**
 * Moves the player's overlay with the show (1 to 0) and hide (0 to 1) animations: the value is the
 * share of the overlay's height it is pushed down, so 0 shows it in place and 1 pushes it out.
 */
class SlideAnimationListener(
    private val host: VideoPlayerController,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val overlay = host.overlayView ?: return
        overlay.translationY = (animation.animatedValue as Float) * overlay.height
    }
}
