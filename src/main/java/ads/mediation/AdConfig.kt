package ads.mediation

import app.timer.ActivityTimer

/** The flag a guide dialog raises while it shows (ActivityTimer.active); what waits for it polls it. */
object AdConfig {
    /** The dialog closed: the flag clears, so the next guide may show. */
    @JvmStatic
    fun reset() {
        ActivityTimer.active = false
    }
}
