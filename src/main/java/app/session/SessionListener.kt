package app.session

/** Told when a session's codec has been released. */
interface SessionListener {
    fun onReleased(mediaCodec: Any?)
}
