package app.focus

/** Restarts focusing of its [controller] when run. */
class FocusTask(@JvmField val controller: Controller) {
    /** Focuses again on [start]; [focusing] is true while a pass runs. */
    class Controller(private val onStart: () -> Unit = {}) {
        @JvmField var focusing = false

        fun start() {
            focusing = true
            onStart()
        }
    }
}
