/*
 * Acts as a no-argument function that starts one of two permission flows, chosen by mode. Mode 0
 * asks XXPermissions for MANAGE_EXTERNAL_STORAGE and reports through StoragePermissionCallback
 * with callback and onDenied. Any other mode binds callback to the activity through AppHelper and
 * adds an AdPermissionObserver that carries a MultiActionListener built from callback and
 * onDenied.
 */
package app.browser.ads

import androidx.fragment.app.FragmentActivity
import app.data.StoragePermissionCallback
import app.sniff.MultiActionListener
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

internal class PermissionRequestAction(
    private val activity: FragmentActivity,
    private val callback: (Boolean) -> Unit,
    private val onDenied: () -> Unit,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            val activity = activity
            XXPermissions.with(activity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(
                    StoragePermissionCallback(
                        activity = activity,
                        callback = callback,
                        onDenied = onDenied
                    )
                )
        } else {
            b6.a_2.r()
            AppHelper.bindToLifecycle(activity, callback)
            activity.lifecycle.addObserver(
                AdPermissionObserver(
                    1,
                    activity,
                    MultiActionListener(4, callback, onDenied)
                )
            )
        }
    }
}
