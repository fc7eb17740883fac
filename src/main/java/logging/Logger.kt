package logging

import android.util.Log

/** The app's log lines: debug and warning lines under the app's tag, or a line under a given tag. */
object Logger {
    private const val TAG = "HiBrowser"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
