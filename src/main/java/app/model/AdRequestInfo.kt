package app.model

import ads.mediation.AdLoadCallback
import ads.mediation.BidInfo

/**
 * One ad request of the waterfall: the placement and the network unit asked, the ad type, the
 * network (platform), the price it stands at and its rank. The show fills in the scene and format.
 */
class AdRequestInfo(
    @JvmField var placementId: String = "",
    @JvmField var unitId: String = "",
    @JvmField var adType: Int = 0,
    @JvmField var platform: Int = 0,
    @JvmField var price: Double = 0.0,
) {
    @JvmField var rank: Int = 0
    @JvmField var formatType: Int = 0
    @JvmField var priority: Int = 0
    @JvmField var requestKey: String = ""
    @JvmField var sourceTime: Long = 0L
    @JvmField var extraData: String = ""
    @JvmField var isBidding: Boolean = false
    @JvmField var isUsed: Boolean = false
    @JvmField var bidInfo: BidInfo? = null
    @JvmField var adNetworkId: String = ""
    /** Told how the load of this request ended. */
    @JvmField var loadCallback: AdLoadCallback? = null
    /** The banner size code sent to banner renderers. */
    @JvmField var bannerType: Int = 0
    /** Whether the request may use the network's own preloaded ads. */
    @JvmField var enabled: Boolean = false

    /** Set by the show. */
    @JvmField var sceneId: String = ""
    @JvmField var format: AdFormat? = null
    @JvmField var loadSuccess: Boolean = false

    /** The cache the listeners of this request's scene see; set by attachCache. */
    @JvmField var sceneInfoCache: AdInfoCache? = null

    /** The network, as the SDK registry keys it. */
    val adPlatform: Int get() = platform

    /** The unit id under the name the registries use. */
    val adUnitId: String get() = unitId

    /** Sets the price and copies this request into cache, which becomes the scene's cache. */
    fun attachCache(price: Double, cache: AdInfoCache) {
        this.price = price
        cache.placementId = placementId
        cache.unitId = unitId
        cache.price = price
        cache.platform = platform
        cache.rank = rank
        cache.format = format
        sceneInfoCache = cache
    }

    /** Copies the scene and format of this show from source into target. */
    fun applyCache(source: AdInfoCache?, target: AdInfoCache) {
        target.sceneId = sceneId
        target.format = format
        if (source != null && source !== target) {
            source.sceneId = sceneId
            source.format = format
        }
    }
}
