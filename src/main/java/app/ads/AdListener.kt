package app.ads

/** Told what a shown ad does: it was closed, clicked, or counted as seen. */
interface AdListener {
    fun onAdClosed()
    fun onAdClicked()
    fun onAdImpression()
}
