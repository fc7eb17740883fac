/*
 * Animates the feed header by applying each animated height frame to MovieListFragment's
 * headerView. The alpha follows the same frames, so the header fades as it shrinks and grows.
 */
package home.feed

import android.animation.ValueAnimator

class BannerAnimationListener(
    private val fragment: MovieListFragment,
    private val maxHeight: Int,
    private val variant: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Both variant branches set the height, request a layout so it takes effect, and set alpha to
     * height / maxHeight; for example, maxHeight 200 and a frame of 50 give alpha 0.25.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (variant) {
            0 -> {
                val height = animator.animatedValue as Int
                fragment.binding.headerView.layoutParams.height = height
                fragment.binding.headerView.requestLayout()
                fragment.binding.headerView.alpha = height.toFloat() / maxHeight
            }
            else -> {
                val height = animator.animatedValue as Int
                fragment.binding.headerView.layoutParams.height = height
                fragment.binding.headerView.requestLayout()
                fragment.binding.headerView.alpha = height.toFloat() / maxHeight
            }
        }
    }
}
