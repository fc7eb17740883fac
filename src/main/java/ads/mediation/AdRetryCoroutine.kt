package ads.mediation

import app.model.AdRequestInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The retry of a load: after [delayMillis] the request [adInfo] is loaded again through
 * [registry]'s reporter, with the same [tracker] and the price the tracker measured as bid price.
 * [network] names the network that asked for the retry; the load does not use it.
 */
class AdRetryCoroutine(
    private val delayMillis: Long,
    private val registry: AdRegistry,
    @Suppress("UNUSED_PARAMETER") network: String?,
    private val tracker: AdLoadCallbackTracker,
    private val adInfo: AdRequestInfo,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        registry.reporter.reportLoadToMaxIfNeeded(adInfo, tracker.elapsedMs, tracker).start()
    }
}
