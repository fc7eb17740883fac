package app.notification

import android.content.Context
import android.content.pm.ApplicationInfo
import android.widget.RemoteViews
import android.widget.TextView

/**
 * The title and text colours of the system's notification template, so the app's own notification
 * layouts can match them. [method] names the way they were found (see
 * SubtitleHelper.detectNotificationStyle).
 */
class NotificationStyle(context: Context) {
    var method: String = ""
    var titleColor: Int = 0
    var textColor: Int = 0

    /** True for a debuggable build: the detection then also works out what it logs. */
    val debug: Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Takes the colours of the template's title and text views. Both must be found; then true.
     */
    fun matches(title: TextView?, text: TextView?): Boolean {
        if (title == null || text == null) return false
        titleColor = title.currentTextColor
        textColor = text.currentTextColor
        return true
    }

    /** Gives the view [viewId] of [views] the title colour. */
    fun applyTo(views: RemoteViews, viewId: Int) {
        views.setTextColor(viewId, titleColor)
    }

    /** [applyTo] under the name some callers use. */
    fun applyTitleColor(views: RemoteViews, viewId: Int) = applyTo(views, viewId)

    override fun toString(): String =
        "NotificationStyle(method=$method, titleColor=#${Integer.toHexString(titleColor)}, textColor=#${Integer.toHexString(textColor)})"
}
