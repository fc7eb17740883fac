package logging

import android.util.Log

/** Debug logging under a tag. */
object DebugLog {
    @JvmStatic
    fun log(message: String, tag: String) {
        Log.d(tag, message)
    }
}
