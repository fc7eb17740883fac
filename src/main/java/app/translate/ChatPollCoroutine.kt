package app.translate

import com.tools.web.hi.browser.ui.translate.TransChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Refreshes the chat screen's banner every 20 seconds while the scope is active, after an optional first delay. */
class ChatPollCoroutine(
    private val delayMillis: Long,
    private val activity: TransChatActivity
) {
    suspend fun CoroutineScope.run() {
        // The first delay is skipped when a banner load is pending or the last load failed, so the
        // first refresh runs at once.
        if (delayMillis > 0L && !activity.bannerPending && activity.bannerLoadOk) delay(delayMillis)
        while (isActive) {
            activity.updateBannerVisibility(false)
            delay(20_000L)
        }
    }
}
