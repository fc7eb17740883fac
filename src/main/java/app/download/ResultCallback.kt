package app.download

/** Hears how a request ended: whether it worked, and what it produced (null on failure). */
fun interface ResultCallback {
    fun invoke(success: Boolean, value: Any?)
}
