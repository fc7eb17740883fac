package app.net

import app.holder.TaggedWrapper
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

    /** The delegate's result reaches [callback] through the app's callback hub (TaggedWrapper's call role). */
    override fun enqueue(callback: Callback<T>) {
        @Suppress("UNCHECKED_CAST")
        delegate.enqueue(TaggedWrapper(CALL_ROLE, callback, this) as Callback<T>)
    }

    companion object {
        /** The hub's tag for this role; its call methods do not switch on it. */
        const val CALL_ROLE = 11
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun execute(): Response<T> = delegate.execute()

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun clone(): Call<T> = ExecutorCallbackCall(callbackExecutor, delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
