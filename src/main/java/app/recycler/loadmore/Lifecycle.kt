package app.recycler.loadmore

/** Told once the work it waits for is done. */
interface Lifecycle {
    fun notifyDone()
}
