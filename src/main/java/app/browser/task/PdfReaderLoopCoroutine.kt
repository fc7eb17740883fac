/*
 * Drives banner refresh for PdfReaderActivity. It waits delayMs once, and only when delayMs is
 * positive, no banner is loaded and canRefresh is true; it then calls updateBanner(false) in a
 * loop until its scope is cancelled.
 */
package app.browser.task

import com.tools.web.hi.browser.ui.pdf.PdfReaderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PdfReaderLoopCoroutine(
    private val delayMs: Long,
    private val activity: PdfReaderActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (delayMs > 0L && activity.bannerAd == null && activity.canRefresh) {
            delay(delayMs)
        }

        // Reloads the ad every 20 seconds while the scope stays active.
        while (coroutineScope.isActive) {
            activity.updateBanner(false)
            delay(20000L)
        }
    }
}
