package ads.mediation

/** What one paid impression earned: the price (an eCPM) and the rank of the network that paid. */
class AdValueInfo(@JvmField val price: Double, @JvmField val rank: Int) {
    /** The same price under the name the paid-event callers read. */
    @JvmField val value: Double = price
    @JvmField val revenue: Double = price
    @JvmField val ecpm: Double = price
}
