package ads.mediation

import app.model.AdRequestInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The waterfall load of one interstitial placement: each of [requests] is tried in turn as an
 * [InterstitialAd] session that [delegate] loads, until one fills; [adRequest] is the request of
 * the latest load. The frames ResumeContinuation, RetryContinuation, ContextContinuation,
 * SuspendLoadContinuation and SuspendWaitContinuation re-enter these suspend functions.
 */
class InterstitialHolder(@JvmField var adRequest: AdRequestInfo, @JvmField val delegate: BaseAdAdapter) {
    @JvmField val requests = ArrayList<AdRequestInfo>()
    /** The session of the latest load. */
    @JvmField var ad: InterstitialAd? = null

    /** Whether the ad SDKs have the app's context to load with. */
    suspend fun initialize(): Boolean = AdSdkState.resolveContext() != null

    /** Tries the requests in turn; true once one fills. */
    suspend fun loadAll(scene: Any?): Boolean {
        if (!initialize()) return false
        for (request in requests) {
            adRequest = request
            if (load(this, scene)) return true
        }
        return false
    }

    /** After the retry delay, the whole waterfall once more. */
    suspend fun retry(): Boolean {
        delay(RETRY_DELAY_MILLIS)
        return loadAll(null)
    }

    /** True at once while a loaded ad waits; otherwise the waterfall runs. */
    suspend fun awaitReady(scene: Any?): Boolean = delegate.isCached() || loadAll(scene)

    companion object {
        const val RETRY_DELAY_MILLIS = 5_000L

        /** One session of the holder's request; true when it filled (the first of load or failure counts). */
        @JvmStatic
        suspend fun load(holder: InterstitialHolder, scene: Any?): Boolean = suspendCancellableCoroutine { cont ->
            val request = holder.adRequest
            val session = InterstitialAd(request, request.price, InterstitialBidCallback(holder, AtomicBoolean(), cont))
            session.mAdapterOfAdFactory = holder.delegate
            holder.ad = session
            session.requestAd()
        }
    }
}
