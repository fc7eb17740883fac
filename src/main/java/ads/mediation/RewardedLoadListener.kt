/*
 * Keeps the loaded rewarded ad, reads its price from the ad's media extras, and reports the load
 * to [adapter].
 */
package ads.mediation

import app.model.AdRequestInfo
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener

/** Answers a Pangle rewarded load made without a bid; the ad's price goes to the request. */
class RewardedLoadListener(
    @JvmField val slotId: String,
    @JvmField val adapter: RewardedAdapter,
    @JvmField val request: AdRequestInfo?,
) : PAGRewardedAdLoadListener {
    @JvmField var ad: PAGRewardedAd? = null

    override fun onAdLoaded(ad: Any?) {
        val loaded = ad as? PAGRewardedAd
        this.ad = loaded
        if (loaded == null) {
            adapter.notifyLoadFailed(-1, "rewarded ad loaded without an ad")
            return
        }
        // A missing price, or one not stored as a Double (such as a boxed Integer 2), gives 0.0.
        val price = (loaded.mediaExtraInfo["price"] as? Double) ?: 0.0
        // Prices at or below 1e-10 count as none and leave both prices unchanged. The load is
        // still reported as a success.
        if (price > 1e-10) {
            adapter.setPrice(price)
            request?.price = price
        }
        adapter.notifyLoaded()
    }

    override fun onError(code: Int, message: String?) {
        adapter.notifyLoadFailed(code, message)
    }
}
