package scope

/**
 * A coroutine a block runs in undispatched (the coroutine library keeps its scope coroutine internal):
 * [complete] takes the block's result and answers Coroutines.PENDING while its children still run, a
 * coroutines.ResultActionRunnable when it failed, else the value.
 */
interface ItemClickListener {
    fun complete(result: Any?): Any?
}
