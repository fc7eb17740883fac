package ads.mediation

/**
 * A network that takes part in bidding: it builds the win, loss and billing notice URLs of its
 * bids and starts its SDK. These are the [AdSdkInitializer2] operations under the bidding names.
 */
abstract class CollectConsumer : AdSdkInitializer2() {

    abstract fun buildWinUrl(price: Double, url: String?): String?

    abstract fun buildLossUrl(url: String?, price: Double, reason: LossReason?): String?

    abstract fun buildBillingUrl(price: Double, url: String?): String?

    abstract fun initSdk(initCallbackHolder: InitCallbackHolder)

    /** The SDK start has ended; every listener waiting on it is answered. */
    fun onInitFinished(success: Boolean, message: String?) {
        completeInit(success, message)
    }

    final override fun buildToken(value: Double, str: String?): String? = buildWinUrl(value, str)

    final override fun buildPriceKey(value: Double, str: String?): String? = buildBillingUrl(value, str)

    final override fun buildNetworkId(str: String?, value: Double, reason: LossReason?): String? = buildLossUrl(str, value, reason)

    final override fun startInit(initCallback: InitCallback) {
        initSdk(InitCallbackHolder(this))
    }
}
