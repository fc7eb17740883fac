package ads.mediation

import ads.callback.AdCallback
import com.google.android.gms.ads.AdView

/**
 * The AdMob banner adapter: it holds the banner view, reports an impression only once the view is
 * on screen ([attached]; an earlier one waits in [pendingImpression]) and the price it loaded at.
 */
open class BannerHolder(adSpec: Any?) : AdCallback(adSpec) {
    @JvmField var adView: AdView? = null
    @JvmField var adSourceId: String = ""
    @JvmField var unitName: String = ""
    @JvmField var sceneName: String = ""
    @JvmField var bidPrice: Double = 0.0
    /** The price band the bid price falls in. */
    @JvmField var priceLevel: Any? = null
    @JvmField var attached: Boolean = false
    @JvmField var pendingImpression: Boolean = false
    @JvmField val impressionTracker = AdRequestUtilsHolder()
    /** The record of the banner it loaded: unit, filling source and eCPM (an AdLoadState of kind 12). */
    @JvmField val loadState = app.data.AdLoadState(0.toByte(), 12)

    /** The view is on screen: an impression that came before it is reported now. */
    fun onAttached() {
        attached = true
        if (pendingImpression) {
            pendingImpression = false
            impressionTracker.onImpression()
            notifyImpression()
        }
    }

    override fun destroy() {
        adView?.destroy()
        adView = null
    }
}
