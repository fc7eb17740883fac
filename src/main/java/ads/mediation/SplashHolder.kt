package ads.mediation

import adworker.AdWorker
import android.content.Context
import app.model.AdRequestInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/**
 * The splash placement's load ([loadSplash] runs it): [requests] are loaded as [SplashAd] sessions
 * that [delegate] loads, and the ones that fill wait in [store]; [pendingPlacements] are the
 * placements still waiting for an ad. [adRequest] is the request of the latest load. It is the
 * registry of its loads: a load started through [reporter] is a [SplashAd] of [delegate].
 */
class SplashHolder(@JvmField var adRequest: AdRequestInfo, @JvmField val delegate: BaseAdAdapter) : AdRegistry() {
    @JvmField val placementId: String = adRequest.placementId
    @JvmField val requests = ArrayList<AdRequestInfo>()
    @JvmField val pendingPlacements: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet(listOf(placementId)))
    @JvmField val store = EventStore(adRequest)
    /** The holder's running work, kept so that it can be reached later. */
    @JvmField var job: Job? = null
    /** Waits of loads that want to know when a matching load ends: running and queued ones. */
    @JvmField val loadedList: MutableList<JobHandle> = children
    @JvmField val pendingList: MutableList<JobHandle> = pending

    override fun newSession(request: AdRequestInfo, price: Double, listener: AdSessionListener): AbstractAdSession =
        SplashAd(request, price, listener).also { it.mAdapterOfAdFactory = delegate }

    /** One session of [request]; it ends when the session loads or fails (AdLoadCallback resumes it). */
    suspend fun load(request: AdRequestInfo) {
        adRequest = request
        val session = suspendCancellableCoroutine<SplashAd> { cont ->
            val done = AtomicBoolean()
            lateinit var ad: SplashAd
            val callback = object : AdWorker(this, 7) {
                override fun onLoaded(session: AbstractAdSession, adRequestInfo: AdRequestInfo) {
                    super.onLoaded(session, adRequestInfo)
                    if (!done.getAndSet(true)) cont.resumeWith(Result.success(ad))
                }

                override fun onLoadFailed(session: AbstractAdSession, adRequestInfo: AdRequestInfo, code: Int, message: String) {
                    if (!done.getAndSet(true)) cont.resumeWith(Result.success(ad))
                }
            }
            ad = SplashAd(request, request.price, callback)
            ad.mAdapterOfAdFactory = delegate
            ad.requestAd()
        }
        if (session.state == AdState.OM_SUCCESS) {
            store.add(session)
            pendingPlacements.remove(request.placementId)
        }
    }
}

/**
 * Loads the splash requests of one priority tier ([tier] 0, 1 or 2; 3 loads every tier), one after
 * another, until the placement has an ad.
 */
suspend fun PreloadTask(host: SplashHolder, tier: Int) {
    for (request in ArrayList(host.requests)) {
        if (host.pendingPlacements.isEmpty()) return
        if (tier == 3 || request.priority == tier) host.load(request)
    }
}

/** The same load as a coroutine body, for launch. */
@Suppress("UNUSED_PARAMETER")
fun PreloadTask(host: SplashHolder, completion: Continuation<*>?, tier: Int): suspend CoroutineScope.() -> Unit =
    { PreloadTask(host, tier) }

/** Loads the holder's own request when the SDKs have a context to load with. */
suspend fun FetchTask(host: SplashHolder, ctx: Context) {
    if (AdSdkState.resolveContext() ?: ctx.applicationContext != null) host.load(host.adRequest)
}

/**
 * The last try once the tiers found nothing: the holder's request is loaded once more ([kind] 2),
 * or every request in turn (any other kind).
 */
suspend fun ShowTask(host: SplashHolder, ctx: Context, kind: Int) {
    if (kind == 2) FetchTask(host, ctx) else PreloadTask(host, 3)
}

/**
 * The same try as a coroutine body in the Function2 form (scope, continuation) that the shrunk
 * builders take; a suspend lambda is that Function2 at run time.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ShowTask(host: SplashHolder, ctx: Context, completion: Continuation<*>?, kind: Int): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val body: suspend CoroutineScope.() -> Unit = { ShowTask(host, ctx, kind) }
    return body as Function2<CoroutineScope, Continuation<Unit>, Any?>
}
