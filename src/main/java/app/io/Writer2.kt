package app.io

/** Told when a writer has flushed what it buffered. */
interface Writer2 {
    fun onFlushed()
}
