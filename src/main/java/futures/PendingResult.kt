package futures

/** The result of [source], taken once the source tells it has ended. */
class PendingResult(private val source: ResultSource) {

    @Volatile
    var isDone = false
        private set

    @Volatile
    var value: Any? = null
        private set

    /** Takes the source's result. */
    fun complete() {
        value = source.getResult()
        isDone = true
    }
}
