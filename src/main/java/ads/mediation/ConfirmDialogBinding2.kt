package ads.mediation

import app.model.AdRequestInfo
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener

/**
 * Answers a Pangle app-open load made without a bid: the ad goes to the adapter, and its price
 * (from the ad's extras) to the request when one was given.
 */
class ConfirmDialogBinding2(
    @JvmField val slotId: String,
    @JvmField val adapter: PangleAppOpenAdapter,
    @JvmField val request: AdRequestInfo?,
) : PAGAppOpenAdLoadListener {
    override fun onAdLoaded(ad: Any?) {
        val loaded = ad as? PAGAppOpenAd
        if (loaded == null) {
            adapter.notifyLoadFailed(-1, "app open ad loaded without an ad")
            return
        }
        val price = (loaded.mediaExtraInfo["price"] as? Double) ?: 0.0
        if (price > 1e-10) {
            adapter.setPrice(price)
            request?.price = price
        }
        adapter.ad = loaded
        adapter.notifyLoaded()
    }

    override fun onError(code: Int, message: String?) {
        adapter.notifyLoadFailed(code, message)
    }
}
