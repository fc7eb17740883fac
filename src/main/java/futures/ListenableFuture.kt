package futures

import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The future that [FutureCompleter] ends. Cancelling it ends the completer's [FutureCompleter.result]
 * too; it keeps the completer only weakly, so a lost completer does not keep the work alive.
 */
class ListenableFuture<T>(completer: FutureCompleter<T>) : com.google.common.util.concurrent.ListenableFuture<T> {
    private val completerRef = WeakReference(completer)
    @JvmField val delegate = SettableResult<T>()

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val cancelled = delegate.cancel(mayInterruptIfRunning)
        if (cancelled) {
            completerRef.get()?.result?.set(null)
        }
        return cancelled
    }

    override fun addListener(listener: Runnable, executor: Executor) = delegate.addListener(listener, executor)
    override fun isCancelled(): Boolean = delegate.isCancelled
    override fun isDone(): Boolean = delegate.isDone
    override fun get(): T = delegate.get()
    override fun get(timeout: Long, unit: TimeUnit): T = delegate.get(timeout, unit)
    override fun toString(): String = "ListenableFuture[tag=${completerRef.get()?.tag}, $delegate]"
}
