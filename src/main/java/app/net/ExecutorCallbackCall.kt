/*
 * Wraps a Retrofit call so that enqueue reports both responses and failures through
 * callbackExecutor, while execute, cancel and the other queries go straight to delegate. The
 * wrapper, not delegate, is the call each callback receives.
 */
package app.net

import java.io.IOException
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A call whose callbacks run on [callbackExecutor] (Retrofit keeps its own such wrapper private):
 * a response that arrives after [cancel] is reported as a failure.
 */
class ExecutorCallbackCall<T>(@JvmField val callbackExecutor: Executor, @JvmField val delegate: Call<T>) : Call<T> {

    override fun enqueue(callback: Callback<T>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callbackExecutor.execute {
                    // Checked inside the executor task, so a cancel made after the response
                    // arrived but before the task runs still yields a failure.
                    if (delegate.isCanceled) {
                        callback.onFailure(this@ExecutorCallbackCall, IOException("Canceled"))
                    } else {
                        callback.onResponse(this@ExecutorCallbackCall, response)
                    }
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callbackExecutor.execute { callback.onFailure(this@ExecutorCallbackCall, t) }
            }
        })
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun execute(): Response<T> = delegate.execute()

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    /**
     * Clones delegate so the copy can run again under the same executor.
     */
    override fun clone(): Call<T> = ExecutorCallbackCall(callbackExecutor, delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
