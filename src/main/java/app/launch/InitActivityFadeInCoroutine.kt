/*
 * Reveals four views of the init screen one after another, the first after 800 ms and the rest 500
 * ms apart. Each view jumps straight to alpha 1 and translationY 0 rather than animating. At the
 * end it passes an InitActivityFlagTask, carrying fromRemoveActivity and code 1, to
 * runWhenResumed.
 */
package app.launch

import app.ui.binding.InitBinding
import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.delay

/**
 * InitActivity 淡入协程
 * 依次显示各个UI组件的动画
 */
class InitActivityFadeInCoroutine(
    private val activity: InitActivity,
    private val fromRemoveActivity: Boolean
) {

    /**
     * activity.binding must be an InitBinding, or each of these casts throws.
     */
    suspend fun execute() {
        // 第一个显示 - 800ms后
        delay(800)
        (activity.binding as InitBinding).indicator.alpha = 1f
        (activity.binding as InitBinding).indicator.translationY = 0f
        
        // 第二个显示 - 1300ms后
        delay(500)
        (activity.binding as InitBinding).subtitleView.alpha = 1f
        (activity.binding as InitBinding).subtitleView.translationY = 0f
        
        // 第三个显示 - 1800ms后
        delay(500)
        (activity.binding as InitBinding).pager.alpha = 1f
        (activity.binding as InitBinding).pager.translationY = 0f
        
        // 第四个显示 - 2300ms后
        delay(500)
        (activity.binding as InitBinding).titleView.alpha = 1f
        (activity.binding as InitBinding).titleView.translationY = 0f
        
        // 执行后续任务
        activity.runWhenResumed(InitActivityFlagTask(activity, fromRemoveActivity, 1))
    }
}
