package ads.mediation

/** Told how an ad network SDK's start ended. */
interface InitListener {
    fun onInitSuccess()
    fun onInitFailed(reason: String?)
}
