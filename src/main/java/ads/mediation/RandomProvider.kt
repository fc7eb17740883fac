package ads.mediation

/**
 * The recent impression prices of one placement, newest last (at most [LIMIT]); their mean is
 * the price the placement is expected to pay next.
 */
class RandomProvider(@JvmField val placementId: String) {
    @JvmField val prices = ArrayList<Double>()

    fun record(price: Double) {
        if (price <= 0.0) return
        prices.add(price)
        while (prices.size > LIMIT) prices.removeAt(0)
        AdPriceResolver.store(placementId, this)
    }

    fun average(): Double = if (prices.isEmpty()) 0.0 else prices.sum() / prices.size

    companion object {
        const val LIMIT = 10
    }
}
