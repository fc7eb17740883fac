package push

/** The app-wide ad revenue tracker; touching [shared] at start creates it. */
class AdRevenueTracker private constructor() {
    companion object {
        @JvmStatic
        val shared: AdRevenueTracker by lazy { AdRevenueTracker() }
    }
}
