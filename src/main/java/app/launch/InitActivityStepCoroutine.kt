/*
 * Waits 7888 ms in total (2888 + 5000), then passes an InitActivityTask with code 3 to
 * runWhenResumed.
 */
package app.launch

import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.delay

/**
 * InitActivity 步骤协程
 * 延迟7888ms后执行下一个步骤
 */
class InitActivityStepCoroutine(
    private val activity: InitActivity
) {

    suspend fun execute() {
        delay(2888L + 5000)
        activity.runWhenResumed(InitActivityTask(activity, 3))
    }
}
