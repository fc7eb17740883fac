/*
 * Forwards each TopOn interstitial callback to the adapter as its load, load failure, click,
 * impression, close or show-failure notice; video start and end are ignored.
 */
package core

import ads.mediation.InterstitialAdapter2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener

/** Passes a TopOn interstitial's events to its adapter ([kind] 8: interstitial). */
class TopOnAdListener(
    @JvmField val kind: Int,
    @JvmField val adapter: InterstitialAdapter2,
    @JvmField val placementId: String,
) : ATInterstitialListener {
    override fun onInterstitialAdLoaded() = adapter.notifyLoaded()

    override fun onInterstitialAdLoadFail(error: AdError?) {
        adapter.clearLoadedFlag()
        // TopOn gives the error code as text, so a code that does not parse as an integer, or a
        // missing error, is reported as -1; for example "4001" becomes 4001 and "abc" becomes -1.
        adapter.notifyLoadFailed(error?.code?.toIntOrNull() ?: -1, error?.desc)
    }

    override fun onInterstitialAdClicked(info: ATAdInfo?) = adapter.notifyClicked()

    override fun onInterstitialAdShow(info: ATAdInfo?) {
        // The shown ad's eCPM is set as the adapter's price before the impression is reported;
        // with a null info only the impression is reported.
        if (info != null) adapter.setPrice(info.ecpm)
        adapter.notifyImpression()
    }

    /**
     * A close is always reported with 0.
     */
    override fun onInterstitialAdClose(info: ATAdInfo?) = adapter.notifyClosed(0)

    override fun onInterstitialAdVideoStart(info: ATAdInfo?) {}

    override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {}

    override fun onInterstitialAdVideoError(error: AdError?) {
        adapter.onShowFailed(error?.code?.toIntOrNull() ?: -1, error?.desc)
    }
}
