package ads.mediation

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.banner.api.ATBannerExListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError

/** The TopOn banner renderer of a banner session. */
class NativeBannerAd(callback: Any?) : BaseAdAdapter(callback) {
    @JvmField var bannerView: ATBannerView? = null

    override fun load(unitId: String, placementId: String?, params: HashMap<*, *>) {
        val ctx = getContext()
        if (ctx == null) {
            reportLoadFail(-10008, "ERROR_LOAD_NULL")
            return
        }
        val view = ATBannerView(ctx)
        view.setPlacementId(unitId)
        view.setBannerAdListener(object : ATBannerExListener {
            override fun onBannerLoaded() {
                view.checkAdStatus().atTopAdInfo?.let { reportLoadPrice(it.ecpm) }
                notifyLoaded()
            }

            override fun onBannerFailed(error: AdError?) = reportLoadFail(error?.code?.toIntOrNull() ?: -1, error?.desc)
            override fun onBannerClicked(info: ATAdInfo?) = onClicked()
            override fun onBannerShow(info: ATAdInfo?) = onImpression()
            override fun onBannerClose(info: ATAdInfo?) = onClosed(0)
            override fun onBannerAutoRefreshed(info: ATAdInfo?) {}
            override fun onBannerAutoRefreshFail(error: AdError?) {}
            override fun onDeeplinkCallback(isRefresh: Boolean, info: ATAdInfo?, isSuccess: Boolean) {}
            override fun onDownloadConfirm(context: Context?, info: ATAdInfo?, confirmInfo: ATNetworkConfirmInfo?) {}
        })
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
