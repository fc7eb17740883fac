package actions

import utils.ToastSettings

/** Runs on the main thread before a toast shows (kind 3): the toast shown last is hidden. */
class IndexedAction(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) ToastSettings.cancelCurrent()
    }
}
