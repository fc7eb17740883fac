package G9

/**
 * Listener of a banner ad (app code under a shrunk name): [k] when an ad is loaded, [c] when a
 * load failed, [onAdShow] when it shows and [onDestroy] when the ad is torn down.
 */
interface f_2 {
    fun c() {}

    fun k() {}

    fun onAdShow() {}

    fun onDestroy() {}
}
