package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Completes a future once: with a value on [succeed], with the failure on [fail]. */
class ResultSink(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
    fun succeed(value: Any?): Boolean = completer.set(value)

    fun fail(error: Throwable): Boolean = completer.setException(error)
}

/** A future that a newer one can replace; compared by identity. */
class PendingResult(@JvmField val future: Any?)
