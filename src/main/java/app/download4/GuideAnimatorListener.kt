/*
 * Listens for a Lottie animation to end and, while the guide activity is still alive, stops the
 * view and hides it. Kinds 0 and 1 run identical steps, any other kind does nothing, and the
 * start, repeat and cancel callbacks do nothing.
 */
package app.download4

import android.animation.Animator
import app.util.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity

/**
 * Kinds 0 and 1 hide a Lottie view when its animation ends. (The progress ring's listener that
 * shared this class in the shipped build is the swiperefreshlayout library's own.)
 */
class GuideAnimatorListener private constructor(
    private val kind: Int,
    private val target: Any,
    private val view: Any
) : Animator.AnimatorListener {

    /**
     * Reorders its arguments for the private constructor: the activity becomes target, the view
     * stays view, and i becomes kind.
     */
    constructor(
        activity: DownloadGuideActivity,
        view: LottieAnimationView,
        i: Int
    ) : this(i, activity, view) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (this.kind) {
            0 -> {
                // Checking the activity first keeps a late end callback from changing views of a
                // destroyed or finishing screen.
                if (!(target as DownloadGuideActivity).isDestroyedOrFinishing()) {
                    val v = this.view as LottieAnimationView
                    // The animation is cancelled before hiding, so the view is left stopped rather
                    // than paused mid-frame.
                    v.cancelAnimation()
                    ViewUtils.hide(v)
                }
            }
            1 -> {
                if (!(target as DownloadGuideActivity).isDestroyedOrFinishing()) {
                    val v = this.view as LottieAnimationView
                    v.cancelAnimation()
                    ViewUtils.hide(v)
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    private fun ignoreAnimationStart(animation: Animator) {}

    private fun ignoreAnimationEnd(animation: Animator) {}
}
