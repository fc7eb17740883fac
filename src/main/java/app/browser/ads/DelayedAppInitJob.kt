/*
 * Suspends the calling coroutine for ten seconds and does nothing else.
 */
package app.browser.ads

import kotlinx.coroutines.delay

object DelayedAppInitJob {
    suspend fun run() {

        delay(10000)
    }

}
