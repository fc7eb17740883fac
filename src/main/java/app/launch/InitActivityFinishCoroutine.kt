/*
 * Waits 288 ms, then calls the activity's goToNextScreen directly, without going through
 * runWhenResumed.
 */
package app.launch

import com.tools.web.hi.browser.ui.init.InitActivity
import kotlinx.coroutines.delay

/**
 * InitActivity 完成协程
 * 延迟288ms后跳转到下一个屏幕
 */
class InitActivityFinishCoroutine(
    private val activity: InitActivity,
    private val nextScreenType: Int
) {

    suspend fun execute() {
        delay(288)
        activity.goToNextScreen()
    }
}
