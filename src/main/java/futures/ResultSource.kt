package futures

/** Work that ends with a result; listeners run once it has ended. */
interface ResultSource {
    fun addCompletionListener(listener: Runnable)

    /** The result; null until the work has ended. */
    fun getResult(): Any?
}
