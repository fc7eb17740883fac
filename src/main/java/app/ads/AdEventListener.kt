package app.ads

/**
 * Told when an ad step of a screen is over: onAdFinished once ad consent is settled
 * (AdManager.requestUmpConsent), onAdDismissed once the resume's ad check has run (AdManager.loadAd
 * with a delay; the id is not read).
 */
interface AdEventListener {
    fun onAdFinished()
    fun onAdDismissed(clubId: Int)
}
