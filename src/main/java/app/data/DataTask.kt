package app.data

/** Work run by ActionDispatcher kind 4. */
fun interface DataTask {
    fun execute()
}
