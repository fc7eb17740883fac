package b6

/**
 * A shrunk static holder of the first commit: its k (a view binding's findChildViewById) is
 * reached as app.util.ViewFinder. Its no-arg r is called once, by the all-files access request
 * (PermissionRequestAction) right before it sends the user to the settings page; nothing in the
 * app tells what it did there, so it does nothing.
 */
object a_2 {
    @JvmStatic
    fun r() {}
}
