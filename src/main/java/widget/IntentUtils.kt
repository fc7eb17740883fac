package widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.util2.AppUtils
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import java.util.concurrent.atomic.AtomicInteger

/** PendingIntents for the home screen widget, and the broadcast that redraws it. */
object IntentUtils {
    private val requestCodes = AtomicInteger(0)

    /** Immutable, and updating an existing one with the same request code. */
    @JvmField
    val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /** A request code not handed out before in this process, so intents differing in extras stay apart. */
    @JvmStatic
    fun nextRequestCode(): Int = requestCodes.incrementAndGet()

    @JvmStatic
    fun broadcastPendingIntent(context: Context, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(context, nextRequestCode(), intent, pendingIntentFlags)

    /** The broadcast sent back when the launcher has pinned the widget. */
    @JvmStatic
    fun createPending(context: Context, intent: Intent): PendingIntent = broadcastPendingIntent(context, intent)

    /** Asks the widget to redraw itself. */
    @JvmStatic
    fun updateWidget() {
        val context = AppUtils.getApplication()
        context.sendBroadcast(Intent(context, HomeWidgetProvider::class.java).setAction("ACTION_WIDGET_UPDATE"))
    }
}
