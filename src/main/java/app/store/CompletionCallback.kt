package app.store

/** Told that the scope an actor runs in has completed, with the cause if it failed. */
fun interface CompletionCallback {
    fun onComplete(cause: Throwable?)
}
