/*
 * Loads a Mintegral banner view and moves it into a container on show. load builds the view and
 * keeps it in bannerView. show needs both that view and the loaded flag. destroy releases the
 * view, so a show after destroy returns false.
 */
package ads.mediation

import android.app.Activity
import android.view.ViewGroup
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView

/**
 * The Mintegral banner renderer of a banner session. A bid token ("gipAsAJt") loads the bid's ad;
 * [variant] 1 asks for the smart size, 0 for the standard one.
 */
class StandardBannerAd(callback: Any?, @JvmField val variant: Int) : BaseAdAdapter(callback) {
    @JvmField var bannerView: MBBannerView? = null

    override fun load(unitId: String, placementId: String?, params: HashMap<*, *>) {
        val ctx = getContext()
        // With no context, no view is built: the load fails with -10008 and bannerView keeps its
        // earlier value.
        if (ctx == null) {
            reportLoadFail(-10008, "ERROR_LOAD_NULL")
            return
        }
        val view = MBBannerView(ctx)
        val size = if (variant == 1) BannerSize(BannerSize.SMART_TYPE, 0, 0) else BannerSize(BannerSize.STANDARD_TYPE, 320, 50)
        view.init(size, placementId ?: "", unitId)
        view.setBannerAdListener(SwitchAdapter(this, unitId))
        bannerView = view
        val token = params["gipAsAJt"]?.toString()
        if (token.isNullOrEmpty()) view.load() else view.loadFromBid(token)
    }

    override fun show(activity: Activity, container: ViewGroup?): Boolean {
        val view = bannerView ?: return false
        if (container == null || !loaded) return false
        (view.parent as? ViewGroup)?.removeView(view)
        // Clearing the container leaves the banner as its only child.
        container.removeAllViews()
        container.addView(view)
        showing = true
        return true
    }

    override fun destroy() {
        bannerView?.release()
        bannerView = null
    }
}
