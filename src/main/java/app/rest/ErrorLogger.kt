package app.rest

import android.util.Log

/** Logs the errors that the request callbacks swallow. */
object ErrorLogger {
    @JvmStatic
    fun log(error: Throwable) {
        Log.e("Request", error.toString(), error)
    }
}
