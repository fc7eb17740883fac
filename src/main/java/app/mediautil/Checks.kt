package app.mediautil

import androidx.media3.common.util.Assertions

object Checks {
    /** Throws IllegalStateException when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean) = Assertions.checkState(expression)
}
