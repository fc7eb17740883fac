/*
 * Loads a Pangle native ad through NativeAdLoadListener with the unit and the request under
 * "ad_info" (null when absent or another type). It counts as cached while [ad] is set.
 */
package ads.mediation

import app.model.AdRequestInfo
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest

/** The Pangle native adapter; a bid token ("gipAsAJt") loads the bid's ad. */
class PangleNativeAdapter(adSpec: Any?) : BaseAdAdapter(adSpec) {
    @JvmField var ad: PAGNativeAd? = null

    override fun loadAd(unitId: String, params: HashMap<String, Any?>) {
        val request = PAGNativeRequest()
        params["gipAsAJt"]?.toString()?.takeIf { it.isNotEmpty() }?.let { request.setAdString(it) }
        PAGNativeAd.loadAd(unitId, request, NativeAdLoadListener(unitId, this, params["ad_info"] as? AdRequestInfo))
    }

    override fun isCached(): Boolean = ad != null

    override fun releaseAd() {
        // Only the reference is dropped; nothing is destroyed here.
        ad = null
    }
}
