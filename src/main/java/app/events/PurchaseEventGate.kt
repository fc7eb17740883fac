package app.events

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.internal.E_2
import app.crash.CrashGuard

/**
 * Gate that decides whether purchase-type events are restricted. Any failure, or CrashGuard
 * tracking this class, makes it report not restricted.
 */
object PurchaseEventGate {

    /**
     * Event names treated as purchase-type by this gate.
     */
    val PURCHASE_EVENT_NAMES: Set<String> = setOf(
        AppEventsConstants.EVENT_NAME_PURCHASED, // fb_mobile_purchase
        AppEventsConstants.EVENT_NAME_START_TRIAL, // StartTrial
        AppEventsConstants.EVENT_NAME_SUBSCRIBE, // Subscribe
    )

    /** True only when both SDK checks pass and the (cached) [AutoLoggingChecker] check finds a result. */
    @JvmStatic
    fun isRestricted(): Boolean {
        // Once CrashGuard tracks this class, the gate stops running and answers false.
        if (CrashGuard.isTracked(PurchaseEventGate::class.java)) return false
        return try {
            if (!FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) &&
                !E_2.A()
            ) {
                val missing =
                    if (CrashGuard.isTracked(AutoLoggingChecker::class.java)) false
                    else try {
                        // A null cache means the check has not run yet; after the first run the
                        // stored answer is reused.
                        if (AutoLoggingChecker.cached == null) {
                            AutoLoggingChecker.cached = AutoLoggingChecker.check(
                                FacebookSdk.getApplicationContext()
                            ) != null
                        }
                        AutoLoggingChecker.cached ?: false
                    } catch (t: Throwable) {
                        // A failing check is reported and treated as not restricted, and the cache
                        // stays unset.
                        CrashGuard.reportCrash(
                            AutoLoggingChecker::class.java,
                            t
                        )
                        false
                    }
                missing
            } else {
                false
            }
        } catch (t: Throwable) {
            CrashGuard.reportCrash(PurchaseEventGate::class.java, t)
            false
        }
    }
}
