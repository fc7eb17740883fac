package app.track

/** The tracks of [trackTypes] that [host] serves. */
class TrackSource(@JvmField val host: TrackHost, @JvmField val trackTypes: IntArray)
