package app.anim

import android.animation.ValueAnimator
import home.feed.MovieListFragment

/**
 * Moves the movie tab's top bar padding (in dp) with the animated value as the header collapses
 * or expands; the top padding, which holds the status bar's height, stays.
 */
class HeaderPaddingListener(private val fragment: MovieListFragment, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val bar = fragment.binding.topBar
        val px = (animator.animatedValue as Float) * bar.resources.displayMetrics.density
        bar.setPadding(bar.paddingLeft, bar.paddingTop, bar.paddingRight, px.toInt())
    }
}
