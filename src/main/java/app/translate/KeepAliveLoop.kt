package app.translate

import app.translate.BannerFragment as SettingsDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Optionally waits once, then refreshes the owner every 20 seconds while the scope is active.
class KeepAliveLoop(
    val delay: Long,
    val owner: SettingsDialogFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        // The one-time wait happens only when delay is positive, the banner was requested and no
        // retry is pending. Otherwise the first refresh runs immediately.
        if (delay > 0 && !owner.bannerNeedsRetry && owner.bannerRequested) {
            kotlinx.coroutines.delay(delay)
        }
        // Activity is checked once per pass. Cancelling during the 20,000 ms (20 s) delay ends the
        // loop at that delay.
        while (scope.isActive) {
            owner.updateBanner(false)
            kotlinx.coroutines.delay(20000L)
        }
    }
}
