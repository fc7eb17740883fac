package ads.mediation

/**
 * Keeps each placement's recent impression prices, in memory ([cache]) and in the ad SDK storage,
 * and answers the price a placement is expected to pay.
 */
object AdPriceResolver {
    private const val KEY_PREFIX = "om_price_"

    @JvmField val cache = HashMap<String, RandomProvider>()

    /** The persisted history of placementId, or null when none was stored. */
    @JvmStatic
    fun find(placementId: String): RandomProvider? {
        val text = AdSdkStorage.getString(KEY_PREFIX + placementId)
        if (text.isNullOrEmpty()) return null
        val provider = RandomProvider(placementId)
        text.split(',').mapNotNullTo(provider.prices) { it.toDoubleOrNull() }
        return provider
    }

    @JvmStatic
    fun store(placementId: String, provider: RandomProvider) {
        AdSdkStorage.putString(KEY_PREFIX + placementId, provider.prices.joinToString(","))
    }

    /** The mean recent price of placementId, or 0 when it has none. */
    @JvmStatic
    fun resolvePrice(placementId: String): Double {
        val provider = cache[placementId] ?: find(placementId)?.also { cache[placementId] = it }
        return provider?.average() ?: 0.0
    }
}
