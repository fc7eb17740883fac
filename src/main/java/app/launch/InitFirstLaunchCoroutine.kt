/*
 * Waits one second, then launches ShakeButtonCoroutine in the activity's lifecycleScope with the
 * new coroutine's own scope, and stores the Job in pendingJob.
 */
package app.launch

import androidx.lifecycle.lifecycleScope
import com.tools.web.hi.browser.ui.init.InitFirstActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * InitFirstActivity 入门协程
 * 延迟1000ms后启动按钮摇晃动画
 */
class InitFirstLaunchCoroutine(
    private val activity: InitFirstActivity
) {

    suspend fun execute() {
        delay(1000)
        activity.pendingJob = activity.lifecycleScope.launch {
            ShakeButtonCoroutine(this, activity).execute()
        }
    }
}
