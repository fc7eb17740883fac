package ads.mediation

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

/**
 * Follows the ad sources of a TopOn placement for its adapter ([kind] 2: interstitial): the best
 * price a source filled at becomes the adapter's price.
 */
class SourceStatusListener(
    @JvmField val kind: Int,
    @JvmField val adapter: BaseAdAdapter,
    @JvmField val placementId: String,
) : ATAdSourceStatusListener {
    @JvmField var bestPrice = 0.0

    private fun filled(info: ATAdInfo?) {
        val price = info?.ecpm ?: return
        if (price > bestPrice) {
            bestPrice = price
            adapter.price = price
        }
    }

    override fun onAdSourceAttempt(info: ATAdInfo?) {}
    override fun onAdSourceLoaded(info: ATAdInfo?) = filled(info)
    override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}
    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}
    override fun onAdSourceBiddingFilled(info: ATAdInfo?) = filled(info)
    override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {}
}
