package ads.mediation

import app.ads2.AdManager

/** The app-open ad as the screens ask after it. */
object AppOpenFetcher {
    /** Where the app-open ad stands this foreground (0 once reset on each return to the app). */
    @JvmStatic
    fun currentState(): Int = AdManager.openAdState
}
