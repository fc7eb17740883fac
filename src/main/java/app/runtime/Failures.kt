package app.runtime

import result.ResultFailure

object Failures {
    /** The failed result holding [e]. */
    @JvmStatic
    fun wrap(e: Throwable): Any = ResultFailure(e)
}
