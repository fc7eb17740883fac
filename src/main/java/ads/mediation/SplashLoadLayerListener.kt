package ads.mediation

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.LoadAdEveryLayerListener

/**
 * Follows the waterfall of a splash load: it keeps the best price a layer bid and, when the whole
 * load failed, drops the placement's cached state in the adapter so the next load starts fresh.
 */
class SplashLoadLayerListener(
    @JvmField val placementId: String,
    @JvmField val adapter: TradPlusSplashAdapter,
    @JvmField val preToken: String,
    @JvmField val kind: Int,
) : LoadAdEveryLayerListener {
    @JvmField var bestPrice = 0.0
    @JvmField var failedLayers = 0

    override fun onAdAllLoaded(isSuccess: Boolean) {
        if (!isSuccess) adapter.removeCachedAd()
    }

    override fun onAdIsLoading(adUnitId: String?) {}

    override fun onAdStartLoad(adUnitId: String?) {
        bestPrice = 0.0
        failedLayers = 0
    }

    override fun onBiddingEnd(info: TPAdInfo?, error: TPAdError?) {
        if (info != null && (error == null || error.errorCode == 0)) {
            bestPrice = maxOf(bestPrice, AdSdkState.getPrice(info))
        }
    }

    override fun onBiddingStart(info: TPAdInfo?) {}

    override fun oneLayerLoadFailed(error: TPAdError?, info: TPAdInfo?) {
        failedLayers++
    }

    override fun oneLayerLoadStart(info: TPAdInfo?) {}

    override fun oneLayerLoaded(info: TPAdInfo?) {
        if (info != null) bestPrice = maxOf(bestPrice, AdSdkState.getPrice(info))
    }
}
