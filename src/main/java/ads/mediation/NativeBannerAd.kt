/*
 * Loads a TopOn banner view for a unit and keeps it in bannerView. Showing moves that view into
 * the screen's container, but only once the holder's loaded flag is set.
 */
package ads.mediation

import android.app.Activity
import android.view.ViewGroup
import com.anythink.banner.api.ATBannerView

/**
 * The TopOn banner renderer of a banner session; its banner's events go to [BannerAdListener2].
 * Its bid statistics log the ad type 2.
 */
class NativeBannerAd(callback: Any?) : BannerAdHolder(callback, 2) {

    override fun load(unitId: String, placementId: String?, params: HashMap<*, *>) {
        val ctx = getContext()
        // Without a context no view can be built, so the load fails at once and nothing is stored.
        if (ctx == null) {
            reportLoadFail(-10008, "ERROR_LOAD_NULL")
            return
        }
        unitKey = unitId
        placement = placementId ?: ""
        extra = params["zqin"]?.toString() ?: ""
        // A missing or non-numeric string gives 0.0.
        fallbackPrice = (params["TYcc9g2u"] as? String)?.toDoubleOrNull() ?: 0.0
        val view = ATBannerView(ctx)
        view.setPlacementId(unitId)
        view.setBannerAdListener(BannerAdListener2(this, unitId))
        bannerView = view
        view.loadAd()
    }

    override fun show(activity: Activity, container: ViewGroup?): Boolean {
        val view = bannerView ?: return false
        if (container == null || !loaded) return false
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        return true
    }

    override fun destroy() {
        bannerView?.destroy()
        bannerView = null
    }
}
