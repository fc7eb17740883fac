/*
 * Supplies a shared zero-argument function whose invocation does nothing and returns Unit.
 */
package com.vungle.ads.internal.util

import runtime.FunctionImpl

private object SuspendableTimerNoOp : FunctionImpl(0), () -> Unit {
    override fun invoke() {}
}
