package ads.mediation

/**
 * Follows the loads and impressions of one placement: the price it loaded at and what its
 * impressions earned. Each impression's value goes into the placement's price history.
 */
class AdRequestUtilsHolder {
    @JvmField var placementId: String = ""
    @JvmField var loads = 0
    @JvmField var impressions = 0
    @JvmField var loadedPrice = 0.0
    @JvmField var revenue = 0.0

    /** A load of placementId filled at price. */
    fun onLoaded(placementId: String?, unitName: String?, adView: Any?, adSourceId: String?, sceneName: String?, price: Double, owner: Any?) {
        if (placementId != null) this.placementId = placementId
        loads++
        loadedPrice = price
    }

    /** The loaded ad was seen; it earns the price it loaded at. */
    fun onImpression() {
        recordImpression(loadedPrice, null)
    }

    fun recordLoad(session: Any?, info: Any?, price: Double) {
        loads++
        loadedPrice = price
    }

    fun recordImpression(value: Double, info: Any?) {
        impressions++
        if (value > 0) {
            revenue += value
            if (placementId.isNotEmpty()) AdRegistry.updatePrice(AdRegistry.INSTANCE, placementId, null, value, 0)
        }
    }
}
