package com.tp.adx.sdk.ui

import android.animation.Animator
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.tools.web.hi.browser.ui.focus.FocusDemoActivity
import com.tools.web.hi.browser.ui.focus.FocusResultActivity

/**
 * 动画回调监听器
 *
 * 根据 n 执行不同逻辑：
 * - n=0: 动画结束时显示目标视图
 * - 其他: 动画结束时跳转到结果页
 */
class d_2(
    val u: KeyEvent.Callback,
    val n: Int
) :  Animator.AnimatorListener {

    private fun a(animator: Animator) {
    }

    private fun b(animator: Animator) {
    }

    private fun c(animator: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // When n is 0, u must be a View. For any other n, u must be a FocusDemoActivity. Otherwise
        // the cast throws.
        if (n == 0) {
            (u as View).visibility = View.VISIBLE
        } else {
            val activity = u as FocusDemoActivity
            // The animation can end after the activity is finishing, and starting an activity from
            // it then is skipped.
            if (activity.isDestroyedOrFinishing) return
            // 跳转到结果页
            val intent = Intent(activity, FocusResultActivity::class.java).apply {
                putExtra("kikvksduhwsehf", 2)
                putExtra("kikdvksduhwsaehf", true)
            }
            activity.startActivity(intent)
            // The demo is finished so going back does not return to it.
            activity.finish()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
