/*
 * Waits 16000 ms, then passes an InitActivityTask with code 2 to the activity's runWhenResumed.
 */
package app.launch

import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.delay

/**
 * InitActivity 启动协程
 * 延迟16秒后执行跳转
 */
class InitActivityLaunchCoroutine(
    private val activity: InitActivity
) {

    suspend fun execute() {
        delay(16000)
        activity.runWhenResumed(InitActivityTask(activity, 2))
    }
}
