/*
 * Filters uncaught exceptions by matching each throwable's toString() and stack-trace text against
 * a fixed set of platform errors. Matches are swallowed, and every other throwable goes to the
 * wrapped handler.
 */
package app.bootstrap

import android.os.Looper

class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val ex = throwable.toString()
        val rootCause = throwable.stackTraceToString()

        // Ignore specific IllegalArgumentException: "port out of range"
        if (throwable is IllegalArgumentException && throwable.message != null && throwable.message!!.contains(
                "port out of range"
            )
        ) {
            // Returning here drops the exception without calling the wrapped handler.
            return
        }

        // Known system/platform errors: keep the main looper running instead of crashing
        val keyword = "DeadSystemException"
        val exception = "CannotDeliverBroadcastException"
        val noSuchMethodError = "NoSuchMethodError"
        val spatializedSetter = "setIsContentSpatialized"
        val audioAttributes = "android.media.AudioAttributes"

        // Example: a NoSuchMethodError matches only when its trace also names both
        // setIsContentSpatialized and android.media.AudioAttributes.
        if (ex.contains(keyword) ||
            ex.contains(exception) ||
            (ex.contains(noSuchMethodError) && rootCause.contains(spatializedSetter) && rootCause.contains(
                audioAttributes
            )) ||
            ((ex.contains("NoClassDefFoundError") ||
                    ex.contains("NoSuchMethodError") ||
                    ex.contains("ClassNotFoundException"))
                    && (ex.contains("LocaleManager") || rootCause.contains("LocaleManager")))
        ) {
            // Only the main thread restarts its message loop; a match on any other thread is just
            // swallowed.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    // A throwable that escapes the resumed loop is filtered again by this same
                    // method.
                    uncaughtException(Thread.currentThread(), e)
                }
            }
        } else {
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }
}
