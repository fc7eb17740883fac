package app.capture

/** A capture that is told once it has finished. */
fun interface CaptureTask {
    fun complete()
}
