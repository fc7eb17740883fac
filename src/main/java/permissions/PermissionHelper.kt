package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionHelper {
    /** Whether the system would explain [permission] before asking for it again. */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
