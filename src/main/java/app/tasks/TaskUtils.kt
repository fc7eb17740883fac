package app.tasks

import androidx.arch.core.util.Function
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** Chaining of future results. */
object TaskUtils {
    /** [input]'s result passed through [function] on [executor]. */
    @JvmStatic
    fun <I, O> transform(input: ListenableFuture<I>, function: Function<in I, out O>, executor: Executor): ListenableFuture<O> =
        Futures.transform(input, function, executor)

    /** [future] as a chain further steps can be added to. */
    @JvmStatic
    fun <V> wrap(future: ListenableFuture<V>): FutureChain<V> = FutureChain.from(future)
}
