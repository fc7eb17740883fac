package app.camera

/**
 * The open state of a camera device: [state] 4 is open and idle, 9 waits to reopen. [close] and
 * [reopen] move it and tell [listener].
 */
class CameraController(private val listener: (Int) -> Unit = {}) {
    @JvmField var state: Int = 0

    fun close(abortCaptures: Boolean) {
        state = if (abortCaptures) 0 else 1
        listener(state)
    }

    fun reopen() {
        state = 2
        listener(state)
    }
}

/** The device callback of one [CameraController]. */
class CameraStateCallback(@JvmField val controller: CameraController)
