package ads.mediation

/** The bids held for ad units (by unit id), which a load asks for before it starts. */
class AdConfig3 {
    @JvmField val bids = HashMap<String, BidEntry>()

    /** The bid held for [unitId] when it has come, else null; [extras] are the load's extras. */
    suspend fun loadBid(unitId: String?, @Suppress("UNUSED_PARAMETER") extras: Any?): BidEntry? =
        unitId?.let { bids[it] }?.takeIf { it.available }
}
