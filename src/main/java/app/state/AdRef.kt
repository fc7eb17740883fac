package app.state

/** Holds the native ad (a LoadedAd) shown in one news row once the show returns it ([kind] names the row's use). */
class AdRef(val kind: Int) {
    @JvmField
    var ad: Any? = null
}
