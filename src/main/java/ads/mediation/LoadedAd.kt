package ads.mediation

import app.model.AdRequestInfo

/**
 * An ad session that the app shows: it keeps the adapter that loaded it, the listener of the
 * current show and the request under the name the showers use (filterInfo).
 */
abstract class LoadedAd(adInfo: AdRequestInfo, bidPrice: Double, listener: AdSessionListener) :
    AbstractAdSession(adInfo, bidPrice, listener) {

    @JvmField val filterInfo: AdRequestInfo = adInfo
    @JvmField var mAdapterOfAdFactory: BaseAdAdapter? = null
    /** The app's listener for the current show (a result, banner or native listener). */
    @JvmField var localAdListener: Any? = null
    @JvmField val tracker: AdShowTracker = AdShowTracker()

    /** The price this ad stands at (an eCPM). */
    val ecpm: Double get() = adInfo.price

    override fun loadAd() {
        mAdapterOfAdFactory?.clearCache()
    }

    override fun buildRequest(extraParams: HashMap<String, Any?>) {
        val adapter = mAdapterOfAdFactory
        if (adapter == null) {
            failLoad(-10003, "ERROR_NOT_SUPPORTED_PLATFORM")
        } else {
            adapter.load(adInfo.unitId, extraParams)
        }
    }

    override fun release() {
        mAdapterOfAdFactory?.releaseAd()
        mAdapterOfAdFactory = null
        adDelegate = null
    }

    /** An ad held past its validity may not be shown. */
    fun isIntervalTimeException(): Boolean = isExpired()

    /** Reports a failed show to the session listener and the show's delegate. */
    fun notifyErrorShow(code: Int, message: String) {
        reportError(code, message)
    }

    /** Drops the adapter and the show's listener; the ad cannot be shown after this. */
    open fun destroy() {
        localAdListener = null
        tracker.detach()
        release()
    }
}
