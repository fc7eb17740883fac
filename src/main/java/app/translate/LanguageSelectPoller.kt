/*
 * Refreshes the language page's banner: after an optional first wait, it loads the banner every 20
 * seconds until the scope is cancelled. The class wraps this loop as the suspend block that a
 * coroutine launch takes.
 */
package app.translate

import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 语言页轮询协程：按条件先等待 firstDelayMs，之后在作用域活跃期间每 20 秒刷新一次。
 */
suspend fun CoroutineScope.pollLanguageSelect(
    firstDelayMs: Long,
    activity: LanguageSelectActivity
) {
    // The first wait applies only when a banner was requested but has not loaded yet; otherwise
    // loading starts at once.
    if (firstDelayMs > 0 && !activity.bannerLoaded && activity.bannerRequested) {
        delay(firstDelayMs)
    }
    // Cancellation also ends the loop during delay, which is cancellable.
    while (isActive) {
        activity.loadBanner(false)
        delay(20000L)
    }
}

/** The language page's banner refresh loop as the block its refresh job launches. */
class LanguageSelectPoller(
    private val firstDelayMs: Long,
    private val activity: LanguageSelectActivity,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.pollLanguageSelect(firstDelayMs, activity)
}
