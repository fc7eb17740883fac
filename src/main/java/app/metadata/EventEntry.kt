package app.metadata

/** One event message of a media stream: its scheme, value, duration, id and payload. */
class EventEntry(
    @JvmField val scheme: String,
    @JvmField val value: String,
    @JvmField val duration: Long,
    @JvmField val id: Long,
    @JvmField val payload: ByteArray
)
