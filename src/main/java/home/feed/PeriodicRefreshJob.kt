/*
 * Reloads the native ad every 20 s while active and visible, waiting initialDelay first only if an
 * ad is ready and needs no reload.
 */
package home.feed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun HomeTabFragment.periodicRefreshJob(initialDelay: Long) {
    if (initialDelay > 0 && !needsAdReload && adReady) delay(initialDelay)
    while (currentCoroutineContext().isActive && !isHidden) {
        loadNativeAd(false, false)
        delay(20 * 1000)
    }
}
