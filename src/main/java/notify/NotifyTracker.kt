package notify

import app.background.EventReporter

/** Reports that the user opened the app from one of its notifications. */
object NotifyTracker {
    /** [type] is the notification's KEY_NOTIFY_TYPE, [from] its KEY_NOTIFY_FROM (who sent it). */
    @JvmStatic
    fun trackClick(type: Int, from: Int) {
        if (type <= 0) return
        EventReporter.trackEventWithArg("HB_notify_click", "type=$type,from=$from")
    }
}
