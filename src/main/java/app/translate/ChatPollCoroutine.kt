package app.translate

import com.tools.web.hi.browser.ui.translate.TransChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Refreshes the chat every 20 seconds while the scope is active, after an optional first delay. */
class ChatPollCoroutine(
    private val delayMillis: Long,
    private val activity: TransChatActivity
) {
    suspend fun CoroutineScope.run() {
        // The first delay is skipped when polling is already on or auto-refresh is off, so the
        // first refresh runs at once.
        if (delayMillis > 0L && !activity.isPolling && activity.autoRefresh) delay(delayMillis)
        while (isActive) {
            activity.refreshMessages(false)
            delay(20_000L)
        }
    }
}
