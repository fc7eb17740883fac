package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Completes the future behind [completer] with a value. */
class Canceller(private val completer: CallbackToFutureAdapter.Completer<Any?>) {
    fun complete(value: Any?): Boolean = completer.set(value)
}
