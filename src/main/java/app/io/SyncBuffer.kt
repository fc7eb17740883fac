package app.io

/** Items waiting to be written, and how many of them were flushed; guarded by its own lock. */
class SyncBuffer {
    @JvmField
    val items = ArrayList<Any?>()

    @JvmField
    var filled = 0
}
