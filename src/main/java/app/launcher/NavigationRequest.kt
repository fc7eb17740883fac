package app.launcher

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback

/**
 * A request a view model posts for its screen to start an activity; [callback] gets the result
 * when one is wanted.
 */
abstract class NavigationRequest(
    val options: Bundle?,
    val callback: ActivityResultCallback<*>?
)
