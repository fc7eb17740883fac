package ads.mediation

/**
 * Answers an SDK start for [target]: kind 0 for the [AdSdkInitializer2] that started it (it then
 * answers every queued listener), kind 1 for an [AbstractAdSession] waiting to send its request.
 */
class InitCallback(@JvmField val target: Any?, @JvmField val kind: Int) : InitListener {

    override fun onInitSuccess() {
        when (kind) {
            0 -> (target as AdSdkInitializer2).completeInit(true, null)
            1 -> (target as AbstractAdSession).requestAd()
        }
    }

    override fun onInitFailed(reason: String?) {
        when (kind) {
            0 -> (target as AdSdkInitializer2).completeInit(false, reason)
            1 -> {
                val session = target as AbstractAdSession
                // requestAd sets the pending state that failLoad reports from
                session.state = AdState.OM_PENDING
                session.failLoad(-10002, "ERROR_SDK_INIT_FAILED" + (reason?.let { ": $it" } ?: ""))
            }
        }
    }
}
