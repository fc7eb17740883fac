package ads.mediation

import app.holder.HourlyItemBinding
import app.model.AdRequestInfo
import com.google.gson.Gson
import kotlinx.coroutines.delay
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The waterfall load of one interstitial placement: each of [requests] is tried in turn as an
 * [InterstitialAd] session that [delegate] loads, until one fills; [adRequest] is the request of
 * the latest load. The first load takes [requests] from the ad config (/shell/dinit): a request for
 * each unit of each placement. The frames ResumeContinuation, RetryContinuation, ContextContinuation,
 * SuspendLoadContinuation and SuspendWaitContinuation re-enter these suspend functions.
 */
class InterstitialHolder(@JvmField var adRequest: AdRequestInfo, @JvmField var delegate: BaseAdAdapter) {
    @JvmField val requests = ArrayList<AdRequestInfo>()
    /** The session of the latest load. */
    @JvmField var ad: InterstitialAd? = null
    /** The same session, under the name a delegate built with this holder reports to. */
    @JvmField var session: InterstitialAd? = null
    private var configFetched = false

    /** Whether the ad SDKs have the app's context to load with. */
    suspend fun initialize(): Boolean = AdSdkState.resolveContext() != null

    /** Tries the requests in turn; true once one fills. */
    suspend fun loadAll(scene: Any?): Boolean {
        if (!initialize()) return false
        if (!configFetched) {
            val fetched = fetchRequests()
            if (requests.isEmpty()) requests.addAll(fetched)
            configFetched = requests.isNotEmpty()
        }
        for (request in requests) {
            adRequest = request
            if (load(this, scene)) return true
        }
        return false
    }

    /** The requests of the ad config's placements; none when the config cannot be had. */
    private suspend fun fetchRequests(): List<AdRequestInfo> {
        val api = HourlyItemBinding(1).apply {
            baseUrl("https://api.service.example")
            addConverterFactory(GsonConverterFactory.create(Gson()))
        }.build().create(DinitApi::class.java)
        val config = runCatching { api.fetchDinit() }.getOrNull()
        return config?.data?.placements.orEmpty().flatMap { placement ->
            placement.units.orEmpty().map { AdRequestInfo(placement.token, it.unitId, it.count).apply { priority = it.priority } }
        }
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
            holder.session = session
            session.dispatchLoad()
        }
    }
}
