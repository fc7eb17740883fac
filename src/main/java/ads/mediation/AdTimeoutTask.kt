package ads.mediation

import java.util.TimerTask

/** Fails a session's load when its network has not answered in time (kind 0). */
class AdTimeoutTask(@JvmField val session: AbstractAdSession, @JvmField val kind: Int) : TimerTask() {
    override fun run() {
        session.failLoad(-10004, "ERROR_LOAD_TIMEOUT")
    }
}
