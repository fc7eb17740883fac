/*
 * Keeps the loaded rewarded ad and reports the load to [adapter]. Unlike the non-bid listener, it
 * sets no price.
 */
package ads.mediation

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener

/** Answers a Pangle rewarded load made with a bid's ad string. */
class RewardedBidLoadListener(@JvmField val slotId: String, @JvmField val adapter: RewardedAdapter) : PAGRewardedAdLoadListener {
    @JvmField var ad: PAGRewardedAd? = null

    override fun onAdLoaded(ad: Any?) {
        // A null or non-rewarded object counts as a failed load with code -1.
        this.ad = ad as? PAGRewardedAd
        if (this.ad == null) adapter.notifyLoadFailed(-1, "rewarded ad loaded without an ad") else adapter.notifyLoaded()
    }

    override fun onError(code: Int, message: String?) {
        adapter.notifyLoadFailed(code, message)
    }
}
