package app.feed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** A news row's first load (its image and image state, [LoadStatusJob]) as a block to launch. */
internal fun NewsEntryLoadJob(item: NewsEntryItem): suspend CoroutineScope.() -> Unit = asBlock(LoadStatusJob(item, null))

/** A history row's first load ([UpdateTitleJob]) as a block to launch. */
internal fun HistoryEntryLoadJob(item: HistoryEntryItem): suspend CoroutineScope.() -> Unit = asBlock(UpdateTitleJob(item, null))

/** Runs a compiled coroutine body (a Function2 of scope and continuation) as a suspend block. */
private fun asBlock(body: Function2<Any?, Any?, Any?>): suspend CoroutineScope.() -> Unit =
    { suspendCoroutineUninterceptedOrReturn<Unit> { c -> body.invoke(this, c) } }
