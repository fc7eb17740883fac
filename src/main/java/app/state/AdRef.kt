package app.state

import ads.mediation.LoadedAd

/** Holds the native ad shown in one news row once the show returns it ([kind] names the row's use). */
class AdRef(val kind: Int) {
    @JvmField
    var ad: LoadedAd? = null
}
