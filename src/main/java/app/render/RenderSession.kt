package app.render

/** A render session; once [closed], [update] tells [onUpdate] it has ended. */
class RenderSession(private val onUpdate: (Boolean) -> Unit = {}) {
    @JvmField var closed = false

    fun update() = onUpdate(closed)
}
