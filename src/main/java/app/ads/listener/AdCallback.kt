package app.ads.listener

/** Told what happens to an ad a screen asked for: load, show, click, revenue, close. */
interface AdCallback {
    fun onAdLoadFailed(code: Int)
    fun onAdRevenue(value: Double)
    fun onAdClicked(placement: String)
    fun onAdLoaded(success: Boolean)
    fun onAdPaid(value: Double, precision: Int)
    fun onRewardVerified(verified: Boolean)
    fun onAdImpression(placement: String)
    fun onAdError(code: String, message: String)
    fun onAdSkipped(reason: Int)
    fun onAdStart(placement: String)
    fun onAdRevenuePaid(value: Double, currency: String)
    fun onAdShown()
    fun onAdShowFailed()
    fun onAdClose()
}
