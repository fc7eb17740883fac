package ads.mediation

import app.model.AdRequestInfo

/** An ad session of its own kind: a banner session that refreshes its ad on a timer, through one adapter. */
class Refresher(adInfo: AdRequestInfo, bidPrice: Double, listener: AdSessionListener) :
    AbstractAdSession(adInfo, bidPrice, listener) {

    /** The network adapter that loads and shows this session's ad. */
    @JvmField var adapter: BaseAdAdapter? = null

    override fun loadAd() {
        adapter?.clearCache()
    }

    override fun buildRequest(extraParams: HashMap<String, Any?>) {
        val a = adapter
        if (a == null) failLoad(-10003, "ERROR_NOT_SUPPORTED_PLATFORM") else a.load(adInfo.unitId, extraParams)
    }

    override fun release() {
        adapter?.releaseAd()
        adapter = null
        adDelegate = null
    }
}
