package app.data

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback

/**
 * Answer to the all-files access request: [callback] gets true once access is granted, [onDenied]
 * runs when it is refused.
 */
class StoragePermissionCallback(
    private val activity: FragmentActivity,
    private val callback: (Boolean) -> Unit,
    private val onDenied: () -> Unit,
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted && !activity.isFinishing) callback(true)
    }

    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        onDenied()
    }
}
