package ads.mediation

/**
 * The notices of one bid: the URLs to call when it wins, loses or is billed, and its score (the
 * price it bid), by which bids are ranked.
 */
class BidTracker(
    @JvmField val winUrl: String? = null,
    @JvmField val lossUrl: String? = null,
    @JvmField val billingUrl: String? = null,
    private val score: Double = 0.0,
) {
    fun getScore(): Double = score
}
