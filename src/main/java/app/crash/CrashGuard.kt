/*
 * Records which objects have reported a crash and, when auto-logging is on, analyzes and saves the
 * throwable. Nothing is tracked or saved until enabled is set.
 */
package app.crash

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    @JvmField
    val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled = false

    @JvmStatic
    fun isTracked(obj: Any): Boolean = trackedObjects.contains(obj)

    @JvmStatic
    fun reportCrash(owner: Any, throwable: Throwable?) {
        if (!enabled) return

        trackedObjects.add(owner)

        // The owner is tracked even when the throwable is null or auto-logging is off.
        if (FacebookSdk.getAutoLogAppEventsEnabled() && throwable != null) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
    }
}
