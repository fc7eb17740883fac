package app.focus

import android.animation.Animator
import android.view.View
import app.ui.binding.FocusViewBinding
import com.tools.web.hi.browser.ui.focus.FocusActivity

/**
 * Branch 0 swaps the scan view for the guide view when an animation ends, and any other branch
 * swaps back. Each then starts the other animator, so the two alternate.
 */
class FocusFlipAnimationListener(
    private val activity: FocusActivity,
    private val binding: FocusViewBinding,
    private val branch: Int
) : Animator.AnimatorListener /* android.animation.Animator$AnimatorListener */ {

    /** Callback function stub for Cancel event. */
    override fun onAnimationCancel(animation: Animator) {}

    /** Callback function stub for Repeat event. */
    override fun onAnimationRepeat(animation: Animator) {}

    /** Callback function stub for Start event. */
    override fun onAnimationStart(animation: Animator) {}

    /**
     * The destroyed or finishing check breaks the animator chain once the screen goes away.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (branch) {
            0 -> {
                // Check context status before switching visible views
                if (activity.isDestroyed || activity.isFinishing) {
                    return
                }
                binding.scanView.visibility = View.GONE
                binding.guideView.visibility = View.VISIBLE
                activity.guideAnimator?.start()
            }
            else -> {
                // Check context status before switching visible views
                if (activity.isDestroyed || activity.isFinishing) {
                    return
                }
                binding.guideView.visibility = View.GONE
                binding.scanView.visibility = View.VISIBLE
                activity.scanAnimator?.start()
            }
        }
    }
}
