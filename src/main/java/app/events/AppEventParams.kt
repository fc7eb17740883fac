/*
 * Builds the Bundle for an app-event request: the event type and app id, plus, for custom app
 * events only, a JSON array of the events that pass filtering. buildParameters hands the list to
 * filterEvents, which works on a copy, drops deactivated events, and drops implicit events unless
 * the fetched app settings allow implicit logging. Both methods return null at once while
 * CrashGuard tracks them, and report any Throwable to CrashGuard and return null.
 */
package app.events

import android.os.Bundle
import app.crash.CrashGuard
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONArray

object AppEventParams {
    @JvmStatic
    fun buildParameters(
        eventType: EventType,
        applicationId: String,
        appEvents: List<AppEvent>
    ): Bundle? {
        if (CrashGuard.isTracked(AppEventParams::class.java)) return null
        return try {
            val parameters = Bundle()
            parameters.putString("event", eventType.toString())
            parameters.putString("app_id", applicationId)
            if (EventType.CUSTOM_APP_EVENTS == eventType) {
                // filterEvents returns null on failure, so the !! throws; the catch below reports
                // it and buildParameters returns null as well.
                val jsonArray: JSONArray = filterEvents(applicationId, appEvents)!!

                // When every event was filtered out, or the list was empty, no Bundle is returned
                // at all.
                if (jsonArray.length() == 0) {
                    return null
                }

                parameters.putString("custom_events", jsonArray.toString())
            }
            parameters
        } catch (t: Throwable) {
            CrashGuard.reportCrash(AppEventParams::class.java, t)
            null
        }
    }

    fun filterEvents(applicationId: String?, appEvents: List<AppEvent>?): JSONArray? {
        if (CrashGuard.isTracked(this)) return null
        return try {
            val jsonArray = JSONArray()
            // Deactivated events are dropped from a copy, so the caller's list keeps them. A null
            // list throws here and ends in the catch.
            val filteredEvents: MutableList<AppEvent> = ArrayList(appEvents)
            EventDeactivationManager.processEvents(filteredEvents)
            // A CrashGuard-tracked class, a failing settings query or null settings all leave
            // implicit logging off.
            val isAutoLoggingEnabled =
                !CrashGuard.isTracked(this) && try {
                    // A null applicationId throws here; the inner catch reports it and yields
                    // false.
                    val settings = FetchedAppSettingsManager.queryAppSettings(applicationId!!, false)
                    settings != null && settings.supportsImplicitLogging()
                } catch (t: Throwable) {
                    CrashGuard.reportCrash(this, t)
                    false
                }
            for (event in filteredEvents) {
                // The test reduces to isImplicit && !isAutoLoggingEnabled: explicit events are
                // kept, and implicit ones are kept only when implicit logging is enabled.
                if (event.isImplicit && (!event.isImplicit || !isAutoLoggingEnabled)) {
                    continue
                }
                jsonArray.put(event.jsonObject)
            }
            jsonArray
        } catch (t: Throwable) {
            CrashGuard.reportCrash(this, t)
            null
        }
    }
}
