package app.ads

/** A request session; once [closed], [update] tells [onUpdate] it has ended. */
class AdRequestSession(private val onUpdate: (Boolean) -> Unit = {}) {
    @JvmField var closed = false

    fun update() = onUpdate(closed)
}
