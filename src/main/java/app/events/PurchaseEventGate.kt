package app.events

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.Utility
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

    /** True only when both SDK checks pass and the (cached) on-device service check finds the service. */
    @JvmStatic
    fun isRestricted(): Boolean {
        // Once CrashGuard tracks this class, the gate stops running and answers false.
        if (CrashGuard.isTracked(PurchaseEventGate::class.java)) return false
        return try {
            if (!FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) &&
                !Utility.isDataProcessingRestricted
            ) {
                val missing =
                    if (CrashGuard.isTracked(RemoteServiceWrapper::class.java)) false
                    else try {
                        // The service check runs once; RemoteServiceWrapper keeps its answer for
                        // later calls.
                        RemoteServiceWrapper.isServiceAvailable()
                    } catch (t: Throwable) {
                        // A failing check is reported and treated as not restricted.
                        CrashGuard.reportCrash(
                            RemoteServiceWrapper::class.java,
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
