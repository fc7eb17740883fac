@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package qb

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The join for the coroutine lambda base under its shrunk name: the app's coroutine bodies (Java
 * and Kotlin) extend it and override create as e and invokeSuspend as i; Kotlin cannot name the
 * internal SuspendLambda, so this class extends it and hands the calls on.
 */
abstract class h_2(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        e(value, completion) as Continuation<Unit>

    /** create(value, completion); bodies that take an argument override it. */
    open fun e(value: Any?, completion: Continuation<*>): Continuation<*> = super.create(value, completion)

    /** invokeSuspend, given the raw result (a value or a failure) as the compiled bodies expect. */
    final override fun invokeSuspend(result: Result<Any?>): Any? = i(result.value)

    abstract fun i(result: Any?): Any?
}
