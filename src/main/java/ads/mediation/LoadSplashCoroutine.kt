/*
 * Runs preload and fetch work for a splash placement in parallel and, once all of it has finished,
 * runs one ShowTask only if nothing was stored.
 */
package ads.mediation

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.loadSplash(host: SplashHolder, ctx: Context) {
    val preloadJob = launch { PreloadTask(host, 0) }
    val fetchJob = launch { FetchTask(host, ctx) }
    // The list order differs from the launch order, which does not matter because joinAll waits
    // for every job.
    val jobs =
        listOf(
            preloadJob,
            launch { PreloadTask(host, 2) },
            launch { PreloadTask(host, 1) },
            fetchJob,
        )
    jobs.joinAll()
    // A ShowTask runs only when placements are still pending and the store holds no ads for
    // host.placementId.
    if (host.pendingPlacements.isNotEmpty()) {
        if (host.store.getAds(host.placementId).isEmpty()) {
            launch { ShowTask(host, ctx, 2) }.join()
        }
    }
}
