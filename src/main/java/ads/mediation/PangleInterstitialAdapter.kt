/*
 * Loads a Pangle interstitial through InterstitialLoadListener, handing it the request under
 * "ad_info" (null when absent or another type). It shows the ad held in [ad] and counts as cached
 * while one is held.
 */
package ads.mediation

import android.app.Activity
import app.model.AdRequestInfo
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest

/** The Pangle interstitial adapter; a bid token ("gipAsAJt") loads the bid's ad. */
class PangleInterstitialAdapter(adSpec: Any?) : BaseAdAdapter(adSpec) {
    @JvmField var ad: PAGInterstitialAd? = null

    override fun loadAd(unitId: String, params: HashMap<String, Any?>) {
        val request = PAGInterstitialRequest()
        params["gipAsAJt"]?.toString()?.takeIf { it.isNotEmpty() }?.let { request.setAdString(it) }
        PAGInterstitialAd.loadAd(unitId, request, InterstitialLoadListener(unitId, this, params["ad_info"] as? AdRequestInfo))
    }

    override fun isCached(): Boolean = ad != null

    override fun show(activity: Activity): Boolean {
        // Returns false when no ad is held. The ad stays held after showing, so isCached stays
        // true until releaseAd.
        val shown = ad ?: return false
        shown.show(activity)
        return true
    }

    override fun releaseAd() {
        ad = null
    }
}
