package app.home.background

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import app.util2.AppUtils

/**
 * The battery guide's action: opens the system's battery-optimisation settings, where the app can
 * be set to run unrestricted as the guide's text asks.
 */
class ControllerRunnable : Runnable {
    override fun run() {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            AppUtils.getApplication().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
