package app.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback

/**
 * A request to start an activity by opening the given class.
 *
 * @param targetClass The activity class associated with this request.
 * @param intent The intent associated with this request.
 */
class IntentRequest(
    val targetClass: Class<*>,
    val intent: Intent?,
    options: Bundle?,
    callback: ActivityResultCallback<*>?
) : NavigationRequest(options, callback)
