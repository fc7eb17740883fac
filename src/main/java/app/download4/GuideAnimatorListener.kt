package app.download4

import I2.c_2
import I2.d_2
import android.animation.Animator
import app.util.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.facebook.appevents.m_2
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity

/**
 * Kinds 0 and 1 hide a Lottie view when its animation ends. Any other kind, such as the 2 passed
 * by the second constructor, acts only on start and repeat.
 */
class GuideAnimatorListener private constructor(
    private val kind: Int,
    private val target: Any,
    private val view: Any
) : Animator.AnimatorListener {

    constructor(
        activity: DownloadGuideActivity,
        view: LottieAnimationView,
        i: Int
    ) : this(i, activity, view) {
    }

    constructor(
        view: d_2,
        target: c_2
    ) : this(2, target, view) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (this.kind) {
            0 -> {
                // Hiding is skipped once the activity is destroyed or finishing.
                if (!(target as DownloadGuideActivity).isDestroyedOrFinishing()) {
                    val v = this.view as LottieAnimationView
                    m_2.f(v)
                    ViewUtils.hide(v)
                }
            }
            1 -> {
                if (!(target as DownloadGuideActivity).isDestroyedOrFinishing()) {
                    val v = this.view as LottieAnimationView
                    m_2.f(v)
                    ViewUtils.hide(v)
                }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (this.kind) {
            0 -> {}
            1 -> {}
            else -> {
                val drawable = this.view as d_2
                val ring = this.target as c_2
                drawable.a(1.0f, ring, true)
                ring.k = ring.e
                ring.l = ring.f
                ring.m = ring.g
                // The argument wraps to 0 after the last index of i. For example, j of 2 with size
                // 3 gives 0.
                ring.a((ring.j + 1) % ring.i.size)
                // When y is set, it is cleared and the animator restarts with a 1332 ms duration.
                // Otherwise x grows by one for each repeat.
                if (drawable.y) {
                    drawable.y = false
                    animation.cancel()
                    animation.duration = 1332L
                    animation.start()
                    if (ring.n) {
                        ring.n = false
                    }
                } else {
                    drawable.x += 1.0f
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (this.kind) {
            0 -> {}
            1 -> {}
            else -> (this.view as d_2).x = 0.0f
        }
    }

    private fun ignoreAnimationStart(animation: Animator) {}

    private fun ignoreAnimationEnd(animation: Animator) {}
}
