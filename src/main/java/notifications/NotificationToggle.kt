package notifications

/** Turns notifications on. */
interface NotificationToggle {
    fun enableNotifications()
}
