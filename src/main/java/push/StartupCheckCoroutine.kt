/*
 * Shows NotificationHelper2's notification, without forcing, only when its shouldShowNotification
 * check passes.
 */
package push

import app.notify.NotificationHelper2

suspend fun checkStartup() {
    if (NotificationHelper2.shouldShowNotification()) {
        NotificationHelper2.showNotification(false)
    }
}
