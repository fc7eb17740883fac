package app.crash

import app.instrument.ReportType
import app.report.NetworkChecker
import app.util.ResultUtils
import com.facebook.P_2
import com.facebook.v_2
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    /**
     * Weak-keyed set: a tracked owner can still be garbage-collected, and adding it twice keeps
     * one entry.
     */
    @JvmField
    val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    @JvmField
    var enabled = false

    @JvmStatic
    fun isTracked(obj: Any): Boolean = trackedObjects.contains(obj)

    @JvmStatic
    fun reportCrash(owner: Any, throwable: Throwable?) {
        // While disabled, nothing is tracked or reported.
        if (!enabled) return

        trackedObjects.add(owner)

        v_2.a
        if (P_2.c()) {
            ResultUtils.analyzeThrowable(throwable)
            NetworkChecker.create(throwable, ReportType.CrashShield).save()
        }
    }
}
