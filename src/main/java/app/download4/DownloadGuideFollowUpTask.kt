package app.download4

import app.ui.binding.OnboardingBaseBinding
import com.tools.web.hi.browser.ui.download.DownloadGuideActivity
import kotlinx.coroutines.delay

/** Shakes the guide's button every two seconds while its animation is enabled and the screen lasts. */
class DownloadGuideFollowUpTask(private val activity: DownloadGuideActivity) {
    suspend fun execute() {
        while (activity.animationEnabled && !activity.isFinishing) {
            val binding = activity.binding as? OnboardingBaseBinding ?: return
            activity.triggerShakeButton(binding.actionButton)
            delay(2000L)
        }
    }
}
