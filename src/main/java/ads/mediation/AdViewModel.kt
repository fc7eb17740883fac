package ads.mediation

/**
 * What the app knows about one ad slot's earnings, stored as JSON: the last price, the revenue
 * its impressions made and how many loads filled (with the price of the last one).
 */
class AdViewModel(@JvmField var slotId: String = "") {
    @JvmField var price: Double = 0.0
    @JvmField var revenue: Double = 0.0
    @JvmField var count: Int = 0
    @JvmField var lastFilledPrice: Double = 0.0

    fun updatePrice(value: Double) {
        price = value
    }

    fun updateRevenue(value: Double) {
        if (value > 0) revenue += value
    }

    fun updateCount(value: Double) {
        count++
        lastFilledPrice = value
    }
}
