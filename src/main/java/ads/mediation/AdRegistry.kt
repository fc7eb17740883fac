package ads.mediation

import java.util.Collections

/**
 * The bidding side of the mediation: each network's bidder, the bid state kept per bid token
 * ([configs]), and the waits of loads that want to know when a matching load ends ([children]
 * for running loads, [pending] for queued ones).
 */
object AdRegistry {
    /** The same object under the name some Java callers use. */
    @JvmField val instance = this

    @JvmField val configs = HashMap<String, Any?>()
    @JvmField val children: MutableList<JobHandle> = Collections.synchronizedList(ArrayList())
    @JvmField val pending: MutableList<JobHandle> = Collections.synchronizedList(ArrayList())
    /** How many times a failed load is tried again. */
    @JvmField var retryLimit = 3

    /** The bidder of the network with this platform code, or null when it does not bid. */
    fun getBidder(platform: Int): CollectConsumer? = AdSdkRegistry.get(platform) as? CollectConsumer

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
