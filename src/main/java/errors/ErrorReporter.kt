package errors

import android.util.Log

/** Records an error the app caught and carried on from (a non-fatal), in the log. */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(error: Throwable?) {
        if (error == null) return
        Log.w(TAG, error.toString(), error)
    }
}
