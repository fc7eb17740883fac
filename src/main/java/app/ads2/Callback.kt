package app.ads2

/** Told what happens to a banner a screen asked for; each event does nothing unless overridden. */
interface Callback {
    fun onAdLoaded() {}
    fun onAdShow() {}
    fun onAdFailed() {}
    fun onDestroy() {}

    /** The banner could not be shown. */
    fun onFailed() {
        onAdFailed()
    }
}
