/*
 * Loads a TradPlus banner with auto-show off and reports each SDK event to the session through the
 * base adapter; show places the loaded banner in the container and displays it, and destroy frees
 * it.
 */
package ads.mediation

import android.app.Activity
import android.view.ViewGroup
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.banner.BannerAdListener
import com.tradplus.ads.open.banner.TPBanner

/** The TradPlus banner renderer of a banner session. */
class ExpressBannerAd(callback: Any?) : BaseAdAdapter(callback) {
    @JvmField var banner: TPBanner? = null

    override fun load(unitId: String, placementId: String?, params: HashMap<*, *>) {
        val ctx = getContext()
        if (ctx == null) {
            reportLoadFail(-10008, "ERROR_LOAD_NULL")
            return
        }
        val view = TPBanner(ctx)
        // With auto-show off, the banner waits until show has put it in a container.
        view.closeAutoShow()
        view.setAdListener(object : BannerAdListener() {
            override fun onAdLoaded(info: TPAdInfo?) {
                // The price is read from the ad info only when the SDK passes one; the load is
                // reported in either case.
                if (info != null) reportLoadPrice(AdSdkState.getPrice(info))
                notifyLoaded()
            }

            override fun onAdLoadFailed(error: TPAdError?) = reportLoadFail(error?.errorCode ?: 0, error?.errorMsg)
            override fun onAdImpression(info: TPAdInfo?) = onImpression()
            override fun onAdClicked(info: TPAdInfo?) = onClicked()
            override fun onAdClosed(info: TPAdInfo?) = onClosed(0)
            override fun onAdShowFailed(error: TPAdError?, info: TPAdInfo?) = onShowFailed(error?.errorCode ?: 0, error?.errorMsg)
        })
        banner = view
        view.loadAd(unitId)
    }

    override fun show(activity: Activity, container: ViewGroup?): Boolean {
        val view = banner ?: return false
        // Shows only after a load reported success; a load failure or a close clears loaded again.
        if (container == null || !loaded) return false
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        view.showAd()
        return true
    }

    override fun destroy() {
        banner?.onDestroy()
        banner = null
    }
}
