package ads.mediation

import adinfo.AdSlotInfo
import app.model.AdRequestInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The load of one app-open slot ([config]; [slotInfo] is the same slot under the name its event
 * tracker reads): every layer of [requests] is loaded at once as a [SplashAd] session that
 * [delegate] loads, each followed by an [AdEventTracker], and the load ends with the first layer
 * that shows (true) or fails to load (false). The frames ContinuationState, RequestContinuation
 * and LoadStateContinuation re-enter the suspend functions below.
 */
class AdManager2(@JvmField val config: AdSlotInfo, @JvmField val delegate: BaseAdAdapter) {
    @JvmField val slotInfo: AdSlotInfo = config
    @JvmField val requests = ArrayList<AdRequestInfo>()
    /** The sessions of the latest load. */
    @JvmField val sessions = ArrayList<SplashAd>()

    companion object {
        /** Loads the layers together; true when the first of them to report showed, false when it failed to load. */
        @JvmStatic
        suspend fun loadSuspend(manager: AdManager2): Boolean {
            val layers = ArrayList(manager.requests)
            if (layers.isEmpty() || AdSdkState.resolveContext() == null) return false
            val startTime = System.currentTimeMillis()
            return suspendCancellableCoroutine { cont ->
                val done = AtomicBoolean()
                manager.sessions.clear()
                for (layer in layers) {
                    val session = SplashAd(layer, layer.price, AdEventTracker(manager, layer, startTime, done, cont))
                    session.mAdapterOfAdFactory = manager.delegate
                    manager.sessions.add(session)
                    session.requestAd()
                }
            }
        }

        /** A new load of the slot: it is counted, then the layers load. */
        @JvmStatic
        suspend fun loadRequest(manager: AdManager2): Boolean {
            manager.config.count++
            return loadSuspend(manager)
        }

        /**
         * Loads the slot with [layers] in place of its requests when given, for [scene] when given;
         * null keeps what the manager holds.
         */
        @JvmStatic
        suspend fun loadState(manager: AdManager2, layers: List<AdRequestInfo>?, scene: String?): Boolean {
            if (layers != null) {
                manager.requests.clear()
                manager.requests.addAll(layers)
            }
            if (scene != null) manager.requests.forEach { it.sceneId = scene }
            return loadRequest(manager)
        }
    }
}
