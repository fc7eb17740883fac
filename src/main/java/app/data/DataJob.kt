package app.data

/** Work run by ActionDispatcher kind 5. */
fun interface DataJob {
    fun execute()
}
