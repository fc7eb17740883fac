package ads.mediation

/** Ranks the bids held for a load. */
class BidManager {
    /**
     * The bids of [entries], highest price first; with [availableOnly] only those that have come.
     * [token] and [timeoutMs] name the load they are ranked for.
     */
    suspend fun runBids(
        entries: List<BidEntry>?,
        @Suppress("UNUSED_PARAMETER") token: Any?,
        @Suppress("UNUSED_PARAMETER") timeoutMs: Int,
        availableOnly: Boolean,
    ): List<BidEntry> =
        (entries ?: emptyList()).filter { !availableOnly || it.available }.sortedByDescending { it.price }
}
