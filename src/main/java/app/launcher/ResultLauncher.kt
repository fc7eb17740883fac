package app.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback

/** Starts activities, for a result when a callback is given. */
interface ResultLauncher {
    fun launch(request: NavigationRequest)

    fun launchActivity(
        targetClass: Class<*>,
        intent: Intent?,
        bundle: Bundle?,
        callback: ActivityResultCallback<*>?
    )
}
