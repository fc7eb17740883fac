package push

import android.app.PendingIntent
import android.graphics.Bitmap

/**
 * What one push notification shows: its three layouts (the collapsed content, the heads-up banner
 * and the expanded view), its texts, its picture and the intent a tap sends.
 */
class NotificationConfig {
    /** The collapsed notification's layout. */
    @JvmField var layoutId = 0
    /** The heads-up banner's layout. */
    @JvmField var altLayoutId = 0
    /** The expanded view's layout. */
    @JvmField var expandedLayoutId = 0

    @JvmField var title = ""
    @JvmField var subTitle = ""
    @JvmField var timeText = ""
    @JvmField var bigImg: Bitmap? = null
    /** A drawable shown when there is no picture. */
    @JvmField var iconRes = 0
    /** The push's type code, as text. */
    @JvmField var type = ""
    lateinit var pendingIntent: PendingIntent

    companion object {
        /** The pictures of each shown notification, by its id, recycled when it is cleared. */
        @JvmField
        val bitmapsByNotifyId = HashMap<Int, ArrayList<Bitmap>>()
    }
}
