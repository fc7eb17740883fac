/*
 * Chains two guide animations. When the first ends and the activity is still alive, the first view
 * is stopped and hidden. The second is then shown and played with a kind-0 GuideAnimatorListener
 * that hides it at its own end.
 */
package app.download4

import android.animation.Animator
import app.util.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity

class GuideFirstAnimationListener(
    private val activity: DownloadGuideActivity,
    private val firstView: LottieAnimationView,
    private val secondView: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (this.activity.isDestroyedOrFinishing()) {
            return
        }

        val u = this.firstView
        u.cancelAnimation()
        ViewUtils.hide(u)
        val v = this.secondView
        ViewUtils.show(v)
        val listener = GuideAnimatorListener(
            activity,
            v,
            0
        )
        // Old listeners are removed first so that repeated binds do not stack listeners on the
        // second view.
        v.removeAllAnimatorListeners()
        v.addAnimatorListener(listener)
        v.playAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
