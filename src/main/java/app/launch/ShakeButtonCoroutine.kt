/*
 * Calls triggerShakeButton on the onboarding nextButton at once and then every five seconds, until
 * the given scope is no longer active; cancellation also interrupts the delay.
 */
package app.launch

import app.ui.binding.OnboardingBinding
import com.tools.web.hi.browser.ui.init.InitFirstActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 摇晃按钮协程
 * 定期触发按钮摇晃动画以吸引用户注意力
 */
class ShakeButtonCoroutine(
    private val scope: CoroutineScope,
    private val activity: InitFirstActivity
) {

    suspend fun execute() {
        while (scope.isActive) {
            val nextButton = (activity.binding as OnboardingBinding).nextButton
            activity.triggerShakeButton(nextButton)
            delay(5000)
        }
    }
}
