/*
 * A TradPlus waterfall listener whose every callback does nothing, for loads that react to none of
 * the layer, bidding or completion events.
 */
package ads.mediation

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.LoadAdEveryLayerListener

/** Takes the waterfall layer events of a load that reports none of them. */
class EmptyLoadLayerListener : LoadAdEveryLayerListener {
    override fun onAdAllLoaded(isSuccess: Boolean) {}
    override fun onAdIsLoading(adUnitId: String?) {}
    override fun onAdStartLoad(adUnitId: String?) {}
    override fun onBiddingEnd(info: TPAdInfo?, error: TPAdError?) {}
    override fun onBiddingStart(info: TPAdInfo?) {}
    /**
     * Failed layers are not counted here, unlike in AllLoadListener.
     */
    override fun oneLayerLoadFailed(error: TPAdError?, info: TPAdInfo?) {}
    override fun oneLayerLoadStart(info: TPAdInfo?) {}
    override fun oneLayerLoaded(info: TPAdInfo?) {}
}
