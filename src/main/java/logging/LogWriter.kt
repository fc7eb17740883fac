package logging

import android.util.Log

/** Writes a log line under one tag. */
object LogWriter {
    @JvmStatic
    fun write(message: String) {
        Log.d("LogWriter", message)
    }
}
