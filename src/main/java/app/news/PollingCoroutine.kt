/*
 * Refreshes the activity's banner every 20 seconds until the scope is cancelled, with an optional
 * wait before the first refresh.
 */
package app.news

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PollingCoroutine(
    private val initialDelayMs: Long,
    private val viewModel: NewsPreviewBaseActivity
) {
    suspend fun run(scope: CoroutineScope) {
        val vm = viewModel

        // The first wait happens only if it is positive, no banner load is running and the banner
        // is hidden.
        if (initialDelayMs > 0 && !vm.bannerLoading && vm.bannerHidden) {
            delay(initialDelayMs)
        }

        // fixed-cadence polling
        while (scope.isActive) {
            vm.refreshBanner(false)
            delay(20_000L)
        }
    }
}
