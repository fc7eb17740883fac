package app.handler

import retrofit2.Call

/** Runs when a coroutine waiting on [target] is cancelled; kind 2 cancels the Retrofit call. */
class CancellationHandler(private val target: Any?, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 2) (target as Call<*>).cancel()
    }
}
