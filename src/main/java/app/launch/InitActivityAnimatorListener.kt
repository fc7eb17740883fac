/*
 * Pushes each frame's integer value from a ValueAnimator into the activity's view model through
 * setStep, and drops frames once the activity is destroyed or finishing.
 */
package app.launch

import android.animation.ValueAnimator
import com.tools.web.hi.browser.ui.init.InitActivity

/**
 * InitActivity 动画更新监听器适配器
 * 处理 ValueAnimator.AnimatorUpdateListener 的不同类型
 */
class InitActivityAnimatorListener(
    private val activity: InitActivity,
    private val animatorType: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (animatorType) {
            ANIMATOR_PROGRESS -> {
                // Checked on every frame, since the animator can still tick after the activity
                // closes.
                if (activity.isDestroyedOrFinishing()) return
                // The animator must produce Int values; any other type makes this cast throw.
                val progressValue = animator.animatedValue as Int
                activity.viewModel.setStep(progressValue)
            }
            else -> {
                if (activity.isDestroyedOrFinishing()) return
                val stepValue = animator.animatedValue as Int
                activity.viewModel.setStep(stepValue)
            }
        }
    }

    companion object {
        private const val ANIMATOR_PROGRESS = 0
    }
}
