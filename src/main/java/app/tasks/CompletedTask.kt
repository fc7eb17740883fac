package app.tasks

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Results that are already there. */
object CompletedTask {
    /** An empty list, already completed. */
    @JvmField
    val EMPTY: ListenableFuture<List<Any?>> = Futures.immediateFuture(emptyList())
}
