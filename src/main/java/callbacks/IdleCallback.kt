package callbacks

/** Told when the work it waits on has gone idle. */
interface IdleCallback {
    fun onIdle()
}
