package ads.mediation

/**
 * A network's bid held under its bid token, which a bid adapter hands on when the mediation asks
 * for a token: [available] once the bid has come, at [price].
 */
class BidEntry {
    @JvmField var available = false
    @JvmField var price = 0.0

    /** Hands the bid's price to [callback], or null when no bid is held. */
    fun request(callback: (Double?) -> Unit) {
        callback(if (available) price else null)
    }
}
