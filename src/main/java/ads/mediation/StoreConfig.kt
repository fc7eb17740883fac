package ads.mediation

/**
 * The bid state of one bid token ([name]) that a banner bid adapter reads: [loaded] once the bid
 * has come, at [price]. [keys] are the extras a bid carries (PreferenceKeys.keySet).
 */
class StoreConfig(@JvmField val name: String?, @JvmField val keys: Set<String>, @JvmField val kind: Int) {
    @JvmField var loaded = false
    @JvmField var price = 0.0

    /** Hands the bid's price to [callback], or null when it has not come. */
    fun requestToken(callback: (Double?) -> Unit) {
        callback(if (loaded) price else null)
    }
}
