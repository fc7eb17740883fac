/*
 * Passes the flag straight to PermissionState.showStaticNotification; the returned value, if any,
 * is ignored here.
 */
package push

suspend fun enableFlag(flag: Boolean) {
    PermissionState.showStaticNotification(flag)
}
