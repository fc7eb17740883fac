package notify

import app.background.EventReporter
import push.NotificationIntents

/** Reports that the user opened the app from one of its notifications. */
object NotifyTracker {
    /** [type] is the notification's KEY_NOTIFY_TYPE, [from] its KEY_NOTIFY_FROM (who sent it). */
    @JvmStatic
    fun trackClick(type: Int, from: Int) {
        if (type <= 0) return
        EventReporter.trackEventWithArg("HB_notify_click", "type=$type,from=$from")
        // The static notification's buttons (from 1), the shortcuts (from 3) and the pushes (from 0).
        NotificationIntents.trackPushClick(type, from)
    }
}
