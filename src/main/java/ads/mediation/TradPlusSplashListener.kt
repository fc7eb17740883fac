/*
 * Turns TradPlus splash callbacks into calls on the adapter; mode and placementId are kept, but no
 * callback here reads them.
 */
package ads.mediation

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.splash.SplashAdListener

/** Passes a TradPlus splash ad's events to its adapter (mode 0: normal load, 1: bid payload load). */
class TradPlusSplashListener(
    @JvmField val adapter: TradPlusSplashAdapter,
    @JvmField val placementId: String,
    @JvmField val mode: Int,
) : SplashAdListener() {

    override fun onAdLoaded(info: TPAdInfo?, baseAd: Any?) {
        // The price is taken from info before the adapter hears of the load.
        adapter.updateLoadPrice(info)
        adapter.notifyLoaded()
    }

    override fun onAdLoadFailed(error: TPAdError?) {
        // A missing error is reported as code 0 with a null message.
        adapter.reportLoadFail(error?.errorCode ?: 0, error?.errorMsg)
    }

    override fun onAdImpression(info: TPAdInfo?) {
        // The adapter's cached state is dropped before the impression is passed on.
        adapter.removeCachedAd()
        adapter.onImpression()
    }

    override fun onAdShowFailed(info: TPAdInfo?, error: TPAdError?) {
        adapter.onShowFailed(error?.errorCode ?: 0, error?.errorMsg)
    }

    override fun onAdClicked(info: TPAdInfo?) {
        adapter.onClicked()
    }

    override fun onAdClosed(info: TPAdInfo?) {
        adapter.onClosed(0)
    }
}
