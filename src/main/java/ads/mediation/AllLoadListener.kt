package ads.mediation

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.LoadAdEveryLayerListener

/**
 * Follows the waterfall of a TradPlus interstitial load ([kind] 1): a load whose layers all failed
 * frees the placement for the next load.
 */
class AllLoadListener(
    @JvmField val placementId: String,
    @JvmField val adapter: InterstitialAdapter2,
    @JvmField val extras: String?,
    @JvmField val kind: Int,
) : LoadAdEveryLayerListener {
    @JvmField var failedLayers = 0

    override fun onAdAllLoaded(isSuccess: Boolean) {
        if (!isSuccess) adapter.clearLoadedFlag()
    }

    override fun onAdIsLoading(adUnitId: String?) {}
    override fun onAdStartLoad(adUnitId: String?) { failedLayers = 0 }
    override fun onBiddingEnd(info: TPAdInfo?, error: TPAdError?) {}
    override fun onBiddingStart(info: TPAdInfo?) {}
    override fun oneLayerLoadFailed(error: TPAdError?, info: TPAdInfo?) { failedLayers++ }
    override fun oneLayerLoadStart(info: TPAdInfo?) {}
    override fun oneLayerLoaded(info: TPAdInfo?) {}
}
