package ads.mediation

import java.util.Collections

/** The TopOn network: the ad units that hold a loaded ad (a unit loads once until taken out). */
open class AnyThinkBidder : CollectConsumer() {
    @JvmField val loadedUnits: MutableSet<String> = Collections.synchronizedSet(HashSet())

    override fun buildWinUrl(price: Double, url: String?): String? = url

    override fun buildLossUrl(url: String?, price: Double, reason: LossReason?): String? = url

    override fun buildBillingUrl(price: Double, url: String?): String? = url

    override fun getSdkVersion(): String = "topon"

    override fun initSdk(initCallbackHolder: InitCallbackHolder) {
        onInitFinished(AdSdkState.getContext() != null, null)
    }
}
