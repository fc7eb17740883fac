/*
 * Forwards each TradPlus interstitial callback to the adapter as its load, load failure,
 * impression, click, close or show-failure notice.
 */
package core

import ads.mediation.InterstitialAdapter2
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener

/** Passes a TradPlus interstitial's events to its adapter ([kind] 8: interstitial). */
open class TradPlusAdListener(
    @JvmField val kind: Int,
    @JvmField val placementId: String,
    @JvmField val adapter: InterstitialAdapter2,
) : InterstitialAdListener {
    override fun onAdLoaded(info: TPAdInfo?) {
        // The price is taken from the load info before the adapter hears that the ad loaded.
        InterstitialAdapter2.applyPrice(adapter, info)
        adapter.notifyLoaded()
    }

    override fun onAdFailed(error: TPAdError?) {
        adapter.clearLoadedFlag()
        // A missing error is reported as code 0 with a null message.
        adapter.notifyLoadFailed(error?.errorCode ?: 0, error?.errorMsg)
    }

    override fun onAdImpression(info: TPAdInfo?) {
        // The loaded flag is cleared on impression, just as on a failed load, before the
        // impression is reported.
        adapter.clearLoadedFlag()
        adapter.notifyImpression()
    }

    override fun onAdClicked(info: TPAdInfo?) {
        adapter.notifyClicked()
    }

    override fun onAdClosed(info: TPAdInfo?) {
        adapter.notifyClosed(0)
    }

    override fun onAdVideoError(info: TPAdInfo?, error: TPAdError?) {
        // A video error during showing counts as a failed show, with code 0 when the error is
        // missing.
        adapter.onShowFailed(error?.errorCode ?: 0, error?.errorMsg)
    }
}
