package ads.mediation

/** The splash bids held by bid token (SplashBidAdapter answers token requests from them). */
object BaseBinding {
    @JvmField val bidResponses = HashMap<String, BidEntry>()
}
