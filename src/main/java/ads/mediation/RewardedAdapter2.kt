package ads.mediation

import app.data.LogTag
import com.tradplus.ads.open.TradPlusSdk

/**
 * Plain stand-in for the TradPlus rewarded adapter (an ad SDK is not rebuilt): it remembers the
 * placement it was asked for, fills no ad, and clears TradPlus' cache for that placement.
 */
class RewardedAdapter2(adTag: LogTag) : BaseAdAdapter(adTag) {

    private var placementId = ""

    override fun loadWithPayload(placementId: String, customMap: HashMap<String, Any?>) {
        this.placementId = placementId
        super.loadWithPayload(placementId, customMap)
    }

    override fun clearCache() {
        TradPlusSdk.clearCache(placementId)
    }
}
