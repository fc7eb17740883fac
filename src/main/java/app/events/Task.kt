package app.events

import app.audio.TrackConfig

/** Told when an audio track has been released. */
fun interface Task {
    fun onTrackReleased(config: TrackConfig?)
}
