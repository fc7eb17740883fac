/*
 * Waits 666 ms, then passes an InitActivityTask with code 1 to the activity's runWhenResumed.
 */
package app.launch

import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.delay

/**
 * InitActivity 延迟任务
 * 延迟后执行跳转到下一页面
 */
class InitActivityDelayedTask(
    private val activity: InitActivity
) {

    suspend fun execute() {
        delay(666)
        activity.runWhenResumed(InitActivityTask(activity, 1))
    }
}
