package ads.mediation

import java.util.TimerTask

/**
 * Ends a session's wait on its network: kind 0 fails the load that has not answered in time; kind
 * 1 (StartAdShowCoroutine's display timer, cancelled once the show starts) reports the show that
 * has not started in time.
 */
class AdTimeoutTask(@JvmField val session: AbstractAdSession, @JvmField val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            1 -> session.reportError(-20013, "ERROR_AD_SHOW_TIMEOUT")
            else -> session.failLoad(-10004, "ERROR_LOAD_TIMEOUT")
        }
    }
}
