package app.futures

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

/** A future completed from a callback; listeners are added on [delegate]. */
class CompletableResult(
    @JvmField val delegate: SettableFuture<Any?> = SettableFuture.create()
) : ListenableFuture<Any?> by delegate
