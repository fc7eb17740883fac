/*
 * Loads an AdMob standard-size banner for the unit and, on show, puts the AdView into the
 * container and calls onAttached, so an impression that came earlier is reported then.
 */
package ads.mediation

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** The AdMob banner renderer of a banner session: it loads an AdView and shows it in the container. */
class DirectBannerAd(callback: Any?) : BannerHolder(callback) {

    override fun load(unitId: String, placementId: String?, params: HashMap<*, *>) {
        val ctx = getContext()
        if (ctx == null) {
            // Without a context no AdView can be built, so the session gets a load failure right
            // away.
            reportLoadFail(-10008, "ERROR_LOAD_NULL")
            return
        }
        unitName = unitId
        val view = AdView(ctx)
        view.setAdUnitId(unitId)
        view.setAdSize(AdSize.BANNER)
        view.setAdListener(AdEventForwarder(1, this, placementId ?: unitId))
        adView = view
        view.loadAd(AdRequestUtils.buildRequest(params["rusd"]?.toString().orEmpty()))
    }

    override fun show(activity: Activity, container: ViewGroup?): Boolean {
        val view = adView ?: return false
        if (container == null) return false
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        showing = true
        onAttached()
        return true
    }
}
