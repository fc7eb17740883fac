package app.ads

/** Told when an ad flow is over: it finished, or it was dismissed (with the dismissing screen's id). */
interface AdEventListener {
    fun onAdFinished()
    fun onAdDismissed(clubId: Int)
}
