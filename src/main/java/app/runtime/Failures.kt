package app.runtime

object Failures {
    /** The failed result holding [e]. */
    @JvmStatic
    fun wrap(e: Throwable): Any = Result.failure<Any?>(e)
}
