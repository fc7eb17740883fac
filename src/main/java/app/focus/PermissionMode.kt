package app.focus

/**
 * Which camera-permission request a denial answers: FIRST shows the explanation dialog that can ask
 * again, SECOND (the request made from that dialog) re-checks the permission and gives up.
 */
enum class PermissionMode {
    FIRST,
    SECOND,
}
