package ads.mediation

import app.model.AdRequestInfo
import java.util.Collections
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The bidding side of the mediation: each network's bidder, the bid state kept per bid token
 * ([configs], [entries]), and the waits of loads that want to know when a matching load ends
 * ([children] for running loads, [pending] for queued ones). [INSTANCE] is the app's registry; a
 * placement holder ([SplashHolder]) is a registry of its own loads.
 */
open class AdRegistry {
    @JvmField val configs = HashMap<String, Any?>()
    /** The ad slot state of each bid token. */
    @JvmField val entries = HashMap<String, IconItem>()
    @JvmField val children: MutableList<JobHandle> = Collections.synchronizedList(ArrayList())
    @JvmField val pending: MutableList<JobHandle> = Collections.synchronizedList(ArrayList())
    /** How many times a failed load is tried again. */
    @JvmField var retryLimit = 3
    /** The state of the slot this registry's ads fill. */
    @JvmField var item = IconItem()
    /** Starts this registry's loads (sessions made by [newSession]). */
    @JvmField val reporter = AdLoadReporter(this)

    /** The bidder of the network with this platform code, or null when it does not bid. */
    fun getBidder(platform: Int): CollectConsumer? = AdSdkRegistry.get(platform) as? CollectConsumer

    /** The session that loads [request] for [listener]; null when this registry loads no ads itself. */
    open fun newSession(request: AdRequestInfo, price: Double, listener: AdSessionListener): AbstractAdSession? = null

    /** Waits until the loads running now have ended (their waits in [children] are completed). */
    open suspend fun loadSuspend(): Any? {
        for (handle in ArrayList(children)) handle.await()
        return Unit
    }

    companion object {
        @JvmField val INSTANCE = AdRegistry()
        /** The same object under the name some Java callers use. */
        @JvmField val instance = INSTANCE

        /** Records a price a unit's ad paid, for the next price estimate of the unit. */
        @JvmStatic
        fun updatePrice(registry: AdRegistry, unitId: String, network: String?, price: Double, flags: Int) {
            val history = AdPriceResolver.cache.getOrPut(unitId) { AdPriceResolver.find(unitId) ?: RandomProvider(unitId) }
            history.record(price)
        }

        /** The price a unit is expected to pay (0 when none is known); [limit] and [flags] bound nothing here. */
        @JvmStatic
        fun measure(registry: AdRegistry, unitId: String, limit: Int, flags: Int): Double = AdPriceResolver.resolvePrice(unitId)
    }
}

/**
 * Starts the loads of [registry]: each load is a job that makes the registry's session for the
 * request and asks it for an ad once the job is started. A price of 0 or less means no bid price.
 */
class AdLoadReporter(private val registry: AdRegistry) {
    fun reportLoadToMaxIfNeeded(request: AdRequestInfo, price: Double, listener: AdSessionListener): Job =
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
            registry.newSession(request, price, listener)?.requestAd()
        }
}
