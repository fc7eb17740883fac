package app.download

import android.os.SystemClock

/**
 * The state of one file download that a [DownloadTask] writes: whether it runs, when bytes were
 * last written, and whether its whole length is known (so that the file can be checked for
 * completion).
 */
class DownloadInfo(@JvmField val url: String, @JvmField val lengthKnown: Boolean = true) {
    @JvmField
    var running = true

    @JvmField
    var lastWriteTime = 0L

    /** Notes that bytes were just written. */
    fun cl() {
        lastWriteTime = SystemClock.elapsedRealtime()
    }

    /** Whether the file's full length is known, so that its size tells whether it is complete. */
    fun hp(): Boolean = lengthKnown

    /** The download stops running. */
    fun zPa() {
        running = false
    }

    /** The download leaves the running set of [DownloadManager]. */
    fun vCE() {
        DownloadManager.remove(this)
    }
}
