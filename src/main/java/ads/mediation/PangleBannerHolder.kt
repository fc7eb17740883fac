/*
 * Loads a Pangle banner for a unit, and PangleBannerLoadListener2 answers the load. show moves the
 * view of the ad held in bannerAd into the container and returns false when either is missing.
 */
package ads.mediation

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest

/** The Pangle banner renderer of a banner session; a bid token ("gipAsAJt") loads the bid's ad. */
class PangleBannerHolder(callback: Any?) : BaseAdAdapter(callback) {
    @JvmField var bannerAd: PAGBannerAd? = null

    override fun load(unitId: String, placementId: String?, params: HashMap<*, *>) {
        val request = PAGBannerRequest()
        // A missing or empty token leaves the request plain, so an ordinary load is made.
        params["gipAsAJt"]?.toString()?.takeIf { it.isNotEmpty() }?.let { request.setAdString(it) }
        PAGBannerAd.loadAd(unitId, request, PangleBannerLoadListener2(unitId, this))
    }

    override fun show(activity: Activity, container: ViewGroup?): Boolean {
        val view = bannerAd?.bannerView ?: return false
        if (container == null) return false
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        // This is set only after the view is placed, so a refused show leaves it unchanged.
        showing = true
        return true
    }

    override fun destroy() {
        bannerAd?.destroy()
        bannerAd = null
    }
}
