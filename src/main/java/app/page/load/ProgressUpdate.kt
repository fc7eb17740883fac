package app.page.load

/**
 * Hands a progress report of the page's player (seconds) to the controller's listener on the main
 * thread, in milliseconds as the player-backed holder reports it.
 */
class ProgressUpdate(
    private val controller: WebPlayerController,
    private val position: Float,
    private val duration: Float,
) : Runnable {

    override fun run() {
        controller.listener?.onProgress((position * 1000).toLong(), (duration * 1000).toLong())
    }
}
