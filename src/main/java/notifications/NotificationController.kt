/*
 * Combines the app's own switch, kept in the "notifications" preferences, with the system's
 * per-app setting; notifications count as enabled only when both allow them.
 */
package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app shows its notifications; kept in shared preferences. */
class NotificationController(context: Context) {

    private val prefs = context.getSharedPreferences("notifications", Context.MODE_PRIVATE)
    private val manager = NotificationManagerCompat.from(context)

    /**
     * An unset switch counts as on, so the system setting alone decides until setEnabled is first
     * called.
     */
    val isEnabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, true) && manager.areNotificationsEnabled()

    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    private companion object {
        const val KEY_ENABLED = "enabled"
    }
}
