package ads.mediation

import app.model.AdRequestInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The load of one full-screen placement that its SplashBidCallback answers: each of [requests]
 * is tried in turn as a [SplashAd] session that [delegate] loads, until one fills; [adRequest] is
 * the request of the latest load. SuspendContinuation re-enters [resumeLoad].
 */
class RewardHolder(@JvmField var adRequest: AdRequestInfo, @JvmField val delegate: BaseAdAdapter) {
    @JvmField val requests = ArrayList<AdRequestInfo>()
    /** The session of the latest load. */
    @JvmField var ad: SplashAd? = null

    /** One session of the holder's request; true when it filled (the first of load or failure counts). */
    suspend fun load(): Boolean = suspendCancellableCoroutine { cont ->
        val request = adRequest
        val session = SplashAd(request, request.price, SplashBidCallback(this, AtomicBoolean(), cont))
        session.mAdapterOfAdFactory = delegate
        ad = session
        session.requestAd()
    }

    companion object {
        /**
         * Loads [requests] in turn from the first, or only [request] when one is given, until one
         * fills; [scene] is the scene the load is for.
         */
        @JvmStatic
        suspend fun resumeLoad(holder: RewardHolder, request: AdRequestInfo?, scene: String?): Boolean {
            if (AdSdkState.resolveContext() == null) return false
            val order = if (request != null) listOf(request) else ArrayList(holder.requests)
            for (next in order) {
                holder.adRequest = next
                if (scene != null) next.sceneId = scene
                if (holder.load()) return true
            }
            return false
        }
    }
}
