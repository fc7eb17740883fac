package app.util

import android.util.Log

/** Writes the start of an ad network load to the log. */
object AdLogger {
    @JvmStatic
    fun logLoad(placementId: String?) {
        Log.d("AdLogger", "load $placementId")
    }
}
