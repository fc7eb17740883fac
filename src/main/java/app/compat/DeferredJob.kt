package app.compat

/** Work handed on to run later. */
fun interface DeferredJob {
    fun execute()
}

/** Loads a detail page when started. */
fun interface LoadDetailJob {
    fun start()
}
