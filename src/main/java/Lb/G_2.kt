package Lb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The join for kotlinx.coroutines' builders under their shrunk holder: the callers pass the
 * coroutine bodies as Function2 objects with a mask of defaulted arguments (the form the compiled
 * default-argument builders take), so each member hands on to the real builder.
 */
object G_2 {
    /** launch: context and start may be null where the mask leaves them to their defaults. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun x(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block as suspend CoroutineScope.() -> Unit,
        )

    /** async, in the same form as launch without the start argument. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Deferred<Any?> =
        scope.async(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            CoroutineStart.DEFAULT,
            block as suspend CoroutineScope.() -> Any?,
        )

    /** withContext, called with its continuation. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun H(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? {
        val body: suspend () -> Any? = { withContext(context, block as suspend CoroutineScope.() -> Any?) }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** MainScope. */
    @JvmStatic
    fun d(): CoroutineScope = MainScope()

    /** SupervisorJob without a parent. */
    @JvmStatic
    fun e(): CompletableJob = SupervisorJob()

    /** CompletableDeferred without a parent. */
    @JvmStatic
    fun a(): CompletableDeferred<Any?> = CompletableDeferred()

    /** CoroutineScope of a context. */
    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
