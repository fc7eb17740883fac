package callbacks

/** A callback waiting for work to complete. */
fun interface PendingCallback {
    fun complete()
}
