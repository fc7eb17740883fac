package app.ads2

/** Told what happens to a banner a screen asked for; each event does nothing unless overridden. */
interface Callback {
    /** A banner was asked for. */
    fun onAdRequest() {}
    fun onAdLoaded() {}
    fun onAdShow() {}
    fun onAdFailed() {
        onAdLoadFailed()
    }

    /** The banner did not load (reached through [onAdFailed]). */
    fun onAdLoadFailed() {}
    fun onDestroy() {}

    /** The banner could not be shown. */
    fun onFailed() {
        onAdFailed()
    }
}
