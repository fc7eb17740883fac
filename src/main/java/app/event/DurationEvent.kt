package app.event

/** A media file's length became known: [duration] in milliseconds. */
class DurationEvent(@JvmField val duration: Long)
