package app.notification

import android.content.Context
import android.widget.RemoteViews
import android.widget.TextView

/**
 * The text colours of the system's notification template, as SubtitleHelper.detectNotificationStyle
 * finds them ([method] names the way it found them), so the app's custom notification views can
 * use the same colours on every device.
 */
class NotificationStyle(@Suppress("unused") private val context: Context) {
    @JvmField
    var method: String = ""

    @JvmField
    var debug: Boolean = false

    @JvmField
    var titleColor: Int = 0

    @JvmField
    var textColor: Int = 0

    /**
     * Takes the colours of the template's title and text views. Without a title view nothing is
     * found; without a text view the text takes the title's colour.
     */
    fun matches(title: TextView?, text: TextView?): Boolean {
        if (title == null) return false
        titleColor = title.textColors.defaultColor
        textColor = (text ?: title).textColors.defaultColor
        return true
    }

    /** Gives the title view [viewId] of [views] the template's title colour. */
    fun applyTitleColor(views: RemoteViews, viewId: Int) {
        views.setTextColor(viewId, titleColor)
    }

    /** Gives the text view [viewId] of [views] the template's text colour. */
    fun applyTo(views: RemoteViews, viewId: Int) {
        views.setTextColor(viewId, textColor)
    }

    override fun toString(): String =
        "NotificationStyle(method=$method, titleColor=${Integer.toHexString(titleColor)}, textColor=${Integer.toHexString(textColor)})"
}
