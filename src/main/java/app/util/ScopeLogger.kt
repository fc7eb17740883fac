package app.util

import android.util.Log

/** Notes in the log which coroutine scope reached a step. */
object ScopeLogger {
    @JvmStatic
    fun log(scope: Any?) {
        Log.d("ScopeLogger", scope.toString())
    }
}
