package ads.mediation

import java.util.Collections

/**
 * The TradPlus network: the placements that hold a loaded ad (a placement loads only once until it
 * is taken out again). [requests], [placements],
 * [ids] and [loadedIds] name the same set.
 */
open class AdRequestSet : CollectConsumer() {
    @JvmField val requests: MutableSet<String> = Collections.synchronizedSet(HashSet())
    @JvmField val placements: MutableSet<String> = requests
    @JvmField val ids: MutableSet<String> = requests
    @JvmField val loadedIds: MutableSet<String> = requests

    override fun buildWinUrl(price: Double, url: String?): String? = url

    override fun buildLossUrl(url: String?, price: Double, reason: LossReason?): String? = url

    override fun buildBillingUrl(price: Double, url: String?): String? = url

    override fun getSdkVersion(): String = "tradplus"

    override fun initSdk(initCallbackHolder: InitCallbackHolder) {
        onInitFinished(AdSdkState.getContext() != null, null)
    }
}
