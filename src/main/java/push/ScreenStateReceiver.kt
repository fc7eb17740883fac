package push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import app.browser.ads.ToastHelper
import kotlinx.coroutines.launch

/**
 * Screen on, off and unlock: once the user unlocks the phone, the push check runs (it shows a
 * notification only when one is due); turning the screen off drops a check not yet run.
 */
class ScreenStateReceiver : BroadcastReceiver() {
    /** The main-thread handler the check is posted on. */
    var handler: Handler? = null

    private val check = Runnable { ToastHelper.appScope.launch { PushCheckCoroutine().run() } }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_USER_PRESENT -> {
                handler?.removeCallbacks(check)
                handler?.postDelayed(check, 1000L)
            }
            Intent.ACTION_SCREEN_OFF -> handler?.removeCallbacks(check)
        }
    }

    companion object {
        @JvmField
        var instance: ScreenStateReceiver? = null
    }
}
