package app.dispatch

import ads.mediation.AdLoadResult

/** The report of a shown ad's content (AdShowCoroutine): an "ad_show" event of AdAnalyticsLogger. */
object ResultUtils {
    /**
     * Logs that [result] was shown for [searchKey] in [placementId]: [platform] is the network's
     * code, [key] the slot, [price] the eCPM and [isBidding] whether the ad came through a bid.
     */
    @JvmStatic
    fun reportAdShow(result: AdLoadResult, searchKey: String?, placementId: String?, platform: Int, key: Int?, price: Double, isBidding: Boolean) {
        AdAnalyticsLogger.logEvent(
            "ad_show",
            listOf(
                "id" to (result.id ?: ""),
                "key" to (searchKey ?: ""),
                "placement" to (placementId ?: ""),
                "platform" to platform.toString(),
                "slot" to (key?.toString() ?: ""),
                "price" to price.toString(),
                "bid" to isBidding.toString(),
                "advertiser" to (result.advertiserName ?: ""),
            ),
        )
    }
}
