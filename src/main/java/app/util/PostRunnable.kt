package app.util

import app.audio.TrackConfig
import app.events.Task

/** Posted work chosen by [kind]: 15 tells a [Task] that its track was released. */
class PostRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            15 -> (first as Task).onTrackReleased(second as TrackConfig?)
        }
    }
}
