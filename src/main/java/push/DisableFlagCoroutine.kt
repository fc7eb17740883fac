/*
 * Passes the flag straight to PermissionState.showStaticNotification and discards whatever that
 * call returns.
 */
package push

suspend fun disableFlag(flag: Boolean) {
    PermissionState.showStaticNotification(flag)
}
