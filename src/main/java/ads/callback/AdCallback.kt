package ads.callback

import ads.mediation.BaseAdAdapter

/**
 * The adapters that report to the session under the names of this API (the Google and
 * interstitial adapters): each report is one of [BaseAdAdapter]'s.
 */
abstract class AdCallback(adSpec: Any?) : BaseAdAdapter(adSpec) {
    /** Whether the loaded ad has been shown. */
    @JvmField var displayed: Boolean = false

    fun setNetworkCode(code: Int) = setSource(code)

    override fun notifyImpression() {
        displayed = true
        super.notifyImpression()
    }

    fun markDisplayed() {
        displayed = true
    }

    /** The held ad may not be shown again. */
    fun evictCache() {
        loaded = false
        removeCached()
    }

    /** Drops the held ad so that it cannot be shown. */
    open fun invalidate() {
        loaded = false
    }

    /** Runs right before the ad shows; extras are the request's custom data. */
    open fun onBeforeShow(extras: String?) {
        markDisplayed()
    }

    companion object {
        /** A load of [adapter] failed: it holds no ad and none of its ads has been shown. */
        @JvmStatic
        fun resetState(adapter: AdCallback) {
            adapter.loaded = false
            adapter.displayed = false
        }
    }
}
