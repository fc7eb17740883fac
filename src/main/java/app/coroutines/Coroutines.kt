package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executor

/**
 * The app's coroutine entry points. Blocks come either as Kotlin suspend lambdas or as
 * continuation-passing objects (a Function2 of scope and continuation that returns its result or
 * COROUTINE_SUSPENDED, such as a SuspendLambda subclass); both run the same way.
 */
object Coroutines {

    /** Marks a completion that is still waiting for its children (see [unbox]). */
    @JvmField
    val PENDING: Any = Any()

    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val main = MainScope()

    @JvmStatic
    fun scope(): CoroutineScope = applicationScope

    @JvmStatic
    fun appScope(): CoroutineScope = applicationScope

    @JvmStatic
    fun defaultScope(): CoroutineScope = applicationScope

    @JvmStatic
    fun mainScope(): CoroutineScope = main

    /**
     * launch with the defaults mask of a compiled call: bit 1 drops [context], bit 2 drops [start].
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Any,
        mask: Int,
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(ctx, st, suspendBlock<Unit>(block))
    }

    /** A scope running in [context]. */
    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmName("withContextBlock")
    suspend fun <T> withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        kotlinx.coroutines.withContext(context, suspendBlock(block))

    @JvmName("delaySuspending")
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    /** Continuation-passing delay: returns COROUTINE_SUSPENDED and resumes [continuation] later. */
    @JvmStatic
    fun delay(millis: Long, continuation: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (delayUnit as Function2<Long, Continuation<*>, Any?>).invoke(millis, continuation)
    }

    private val delayUnit: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) }

    @JvmStatic
    fun toDispatcher(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

    /** The value of a completed state, as a caller of a continuation-passing block returns it. */
    @JvmStatic
    fun unbox(state: Any?): Any? = state

    @Suppress("UNCHECKED_CAST")
    private fun <T> suspendBlock(block: Any): suspend CoroutineScope.() -> T {
        val f = block as Function2<CoroutineScope, Continuation<T>, Any?>
        return { suspendCoroutineUninterceptedOrReturn { c -> f.invoke(this, c) } }
    }
}
