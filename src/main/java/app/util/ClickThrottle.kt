package app.util

import android.os.SystemClock

/** Lets a click through only when [intervalMs] have passed since the last one it let through. */
class ClickThrottle(private val intervalMs: Int) {

    private var lastPass = Long.MIN_VALUE / 2

    fun pass(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastPass < intervalMs) return false
        lastPass = now
        return true
    }

    companion object {
        const val DEFAULT_INTERVAL_MS = 500
    }
}
