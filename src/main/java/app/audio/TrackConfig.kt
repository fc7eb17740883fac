package app.audio

/** The configuration of a released audio track, handed to the listener. */
class TrackConfig(@JvmField val sampleRate: Int, @JvmField val channelCount: Int, @JvmField val encoding: Int)
