/*
 * Builds the PendingIntents that notification views use to open InitActivity, and logs analytics
 * for notification clicks. createPendingIntent puts the type, source, id and an optional string
 * into the intent extras, and takes a fresh request code from a shared atomic counter so that
 * every call yields its own PendingIntent. trackPushClick maps a click's type and id to an event
 * name and label; for some cases it also reports that label through TaskHolder with the reporter's
 * config.
 */
package push

import android.app.PendingIntent
import android.content.Intent
import app.background.EventReporter
import app.background.config
import app.data.TaskHolder
import app.util2.AppUtils
import com.tools.web.hi.browser.ui.init.InitActivity
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

object NotificationIntents {

    /**
     * The start value is the current time masked to its low 30 bits, so it is non-negative and
     * leaves at least 2^30 increments before the Int passes Int.MAX_VALUE; incrementAndGet gives
     * distinct codes even to concurrent callers.
     */
    private val nextRequestCode = AtomicInteger((System.currentTimeMillis() and 0x3fffffff).toInt())

    fun createPendingIntent(type: Int, from: Int, id: Int, other: String?): PendingIntent {
        val context = AppUtils.getApplication()
        val intent = Intent(context, InitActivity::class.java)
        intent.putExtra("KEY_NOTIFY_TYPE", type)
        intent.putExtra("KEY_NOTIFY_FROM", from)
        intent.putExtra("KEY_NOTIFY_ID", id)
        // A new random UUID per intent puts a different nonce extra on every intent built.
        intent.putExtra(
            "KEY_NOTIFY_NOUNCE",
            UUID.randomUUID().toString()
        )
        // The extra is left out entirely when other is null, rather than stored as null.
        if (other != null) {
            intent.putExtra("KEY_NOTIFY_OTHER", other)
        }
        // Each call takes the next request code, so calls resolve to separate PendingIntents even
        // though extras do not count when matching intents.
        return PendingIntent.getActivity(
            AppUtils.getApplication(),
            nextRequestCode.incrementAndGet(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Type 2 logs nothing. Type 1 logs HB_Stay_Push_Click and reports a pause id. Type 3 logs only
     * HB_3dtouch_Click. Any other type goes to the id checks below, which log HB_push_click and
     * report a play id. An unlisted id logs nothing; for example, type 1 with id 406 does nothing.
     */
    fun trackPushClick(id: Int, type: Int) {
        if (type == 2) {
            return
        } else if (type == 1) {
            if (id == 410) {
                EventReporter.trackEventWithArg("HB_Stay_Push_Click", "Search")
                TaskHolder.reportPauseId(EventReporter.config, "Search")
            } else if (id == 409) {
                EventReporter.trackEventWithArg("HB_Stay_Push_Click", "AI tools")
                TaskHolder.reportPauseId(EventReporter.config, "AI tools")
            } else if (id == 402) {
                EventReporter.trackEventWithArg("HB_Stay_Push_Click", "News")
                TaskHolder.reportPauseId(EventReporter.config, "News")
            } else if (id == 411) {
                EventReporter.trackEventWithArg("HB_Stay_Push_Click", "Files")
                TaskHolder.reportPauseId(EventReporter.config, "Files")
            }
        } else if (type == 3) {
            if (id == 410) {
                EventReporter.trackEventWithArg("HB_3dtouch_Click", "Search")
            } else if (id == 409) {
                EventReporter.trackEventWithArg("HB_3dtouch_Click", "AI tools")
            } else if (id == 402) {
                EventReporter.trackEventWithArg("HB_3dtouch_Click", "News")
            } else if (id == 411) {
                EventReporter.trackEventWithArg("HB_3dtouch_Click", "Files")
            } else if (id == 413) {
                EventReporter.trackEventWithArg("HB_3dtouch_Click", "Uninstall")
            }
        } else if (id == 406) {
            EventReporter.trackEventWithArg("HB_push_click", "today")
            TaskHolder.reportPlayId(EventReporter.config, "today")
        } else if (id == 401) {
            EventReporter.trackEventWithArg("HB_push_click", "downloaded")
            TaskHolder.reportPlayId(EventReporter.config, "downloaded")
        } else if (id == 403) {
            EventReporter.trackEventWithArg("HB_push_click", "downloading")
            TaskHolder.reportPlayId(EventReporter.config, "downloading")
        } else if (id == 402) {
            EventReporter.trackEventWithArg("HB_push_click", "news")
            TaskHolder.reportPlayId(EventReporter.config, "news")
        } else if (id == 408) {
            EventReporter.trackEventWithArg("HB_push_click", "newfile")
            TaskHolder.reportPlayId(EventReporter.config, "newfile")
        } else if (id == 404) {
            EventReporter.trackEventWithArg("HB_push_click", "short")
            TaskHolder.reportPlayId(EventReporter.config, "short")
        } else if (id == 407) {
            EventReporter.trackEventWithArg("HB_push_click", "weather")
            TaskHolder.reportPlayId(EventReporter.config, "weather")
        }
    }
}
