package ads.mediation

import app.model.AdRequestInfo

/**
 * The loaded ad sessions of the placements one holder loads, by placement, oldest first;
 * [adRequest] is the request of the latest load.
 */
class EventStore(@JvmField var adRequest: AdRequestInfo) {
    private val ads = LinkedHashMap<String, MutableList<LoadedAd>>()

    @Synchronized
    fun add(ad: LoadedAd) {
        ads.getOrPut(ad.adInfo.placementId) { ArrayList() }.add(ad)
    }

    /** The placement's loaded ads that may still be shown. */
    @Synchronized
    fun getAds(placementId: String): List<LoadedAd> =
        ads[placementId].orEmpty().filter { it.state == AdState.OM_SUCCESS && !it.isExpired() }
}
