package session

import callbacks.PendingCallback
import java.util.concurrent.atomic.AtomicInteger

/** A session whose [pendingCallbacks] wait, under [lock], for the session's work to flush. */
class SessionEntry {
    @JvmField val lock = Any()
    @JvmField var pendingCallbacks: ArrayList<PendingCallback>? = null
    @Volatile private var active = true

    fun isActive(): Boolean = active

    fun close() {
        active = false
    }

    companion object {
        private val flushes = AtomicInteger()

        /** Counts a flush of the sessions' pending callbacks. */
        @JvmStatic
        fun notifyFlush(): Int = flushes.incrementAndGet()
    }
}
