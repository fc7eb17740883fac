/*
 * Watches the close-system-dialogs broadcast. When its reason extra is homekey, recentapps or
 * fs_gesture, it schedules the shared dismissRunnable on a main-looper handler after 500 ms. Other
 * reasons, a missing extra, or a null context or intent are ignored.
 */
package push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.background.BackgroundTask

class HomeKeyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
            val reason = intent.getStringExtra("reason")
            if (reason != null) {
                when (reason) {
                    "homekey", "recentapps", "fs_gesture" -> {
                        val h = handler
                        val r = dismissRunnable
                        // Removing any pending run first collapses repeated presses into one run,
                        // timed 500 ms from the last press; two presses 300 ms apart give one run
                        // at 800 ms.
                        h.removeCallbacks(r)
                        h.postDelayed(r, 500)
                    }
                }
            }
        }
    }

    companion object {
        var instance: HomeKeyReceiver? = null
        var lastDismissTime: Long = 0
        /**
         * Bound to the main looper, so the delayed runnable always runs on the main thread.
         */
        val handler = Handler(Looper.getMainLooper())

        val dismissRunnable = BackgroundTask(8)
    }
}
