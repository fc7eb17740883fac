package ads.mediation

import com.facebook.ads.AudienceNetworkAds

/** Passes the Audience Network start's outcome to the bidder that asked for it. */
class AudienceInitListener(private val holder: InitCallbackHolder) : AudienceNetworkAds.InitListener {
    override fun onInitialized(result: AudienceNetworkAds.InitResult) {
        holder.bidder.onInitFinished(result.isSuccess, result.message)
    }
}
