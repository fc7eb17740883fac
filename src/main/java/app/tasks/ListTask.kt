package app.tasks

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/**
 * The results of [futures] as one list, in their order. With [allMustSucceed] one failure fails the
 * whole; otherwise a failed or cancelled future gives null in its place.
 */
@Suppress("UNCHECKED_CAST")
class ListTask(futures: List<*>, allMustSucceed: Boolean, executor: Executor) :
    ListenableFuture<List<Any?>> by combine(futures as List<ListenableFuture<Any?>>, allMustSucceed)

private fun combine(futures: List<ListenableFuture<Any?>>, allMustSucceed: Boolean): ListenableFuture<List<Any?>> =
    if (allMustSucceed) Futures.allAsList(futures) else Futures.successfulAsList(futures)
