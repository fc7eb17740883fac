package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope whose context is read by a call. */
interface Scope : CoroutineScope {
    fun context(): CoroutineContext = coroutineContext
}
