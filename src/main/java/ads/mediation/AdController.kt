package ads.mediation

/**
 * The TradPlus rewarded ad of one placement, under the name the reward listener role of
 * MultiRoleAdapter uses: the SDK's events come in here and go on to the ad session through
 * [BaseAdAdapter]. [key] is the id of its load in the loaded-id set, [placementKey] the scene the
 * load reports and [networkId] the ad type its bid reports carry.
 */
class AdController @JvmOverloads constructor(
    adSpec: Any?,
    @JvmField val key: String,
    @JvmField val placementKey: String? = null,
    @JvmField val networkId: Int = 0,
) : BaseAdAdapter(adSpec) {
    /** Gates this placement's loads (an [AdLoader2]). */
    @JvmField var loader: Any? = AdLoader2(adSpec, null, 1)
    @JvmField var bidStats: Any? = BidStatsTracker()
    /** The extras the load reports with the loaded ad. */
    @JvmField var errorRateMonitor: String? = null

    fun onClick() = onClicked()

    fun onClose(position: Int) = onClosed(position)

    fun onError(code: Int, message: String?) = reportLoadFail(code, message)

    fun onVideoError(code: Int, message: String?) = onShowFailed(code, message)

    fun applyPrice(price: Double) = setPrice(price)

    /** The held ad is used up (shown or broken): it is no longer a cached one. */
    fun reset() {
        loaded = false
        clearCache()
    }

    /** The paid value of the shown ad reaches the session as its price and impression. */
    fun handleBundle(info: AdValueInfo) {
        reportLoadPrice(info.price)
        onImpression()
    }

    /** After a load the loader let through: what the SDK kept is dropped, as the other adapters do. */
    fun refresh() = reload()
}
