package app.ai

import com.tools.web.hi.browser.ui.ai.AiChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Waits the initial delay when allowed, then asks the activity for an update every 20 seconds while the scope is active. */
class ChatPollingJob(val delayMillis: Long, val activity: AiChatActivity) {
    suspend operator fun CoroutineScope.invoke() {
        // A non-positive delay, a skipped flag or a disallowed delay means the first update is
        // sent at once.
        if(delayMillis>0&&!activity.needsReload&&activity.bannerPending) delay(delayMillis)
        // Cancelling the scope ends the loop, including during the 20-second wait.
        while (isActive){
            activity.updateBanner(false)
            delay(20000)
        }
    }
}
