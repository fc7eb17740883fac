package G9

/**
 * Listener of a full-screen ad (app code under a shrunk name): [B] when it shows, [onAdClose]
 * when it is closed and [k] when it was not shown.
 */
interface b_2 {
    fun B() {}

    fun k() {}

    fun onAdClose() {}
}
