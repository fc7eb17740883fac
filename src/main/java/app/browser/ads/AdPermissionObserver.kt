/*
 * Lifecycle observer that waits for the user to leave an activity and come back, then rechecks a
 * permission and removes itself. kind 0 handles the install-unknown-apps permission and installs
 * an APK; any other kind checks storage access and tells a listener the result. callback must
 * match kind, a String path for 0 and a MultiActionListener otherwise, or the cast throws.
 */
package app.browser.ads

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.background.EventReporter
import app.sniff.MultiActionListener
import app.util2.AppUtils
import com.hjq.permissions.XXPermissions
import com.tools.web.hi.browser.app.BaseApplication

class AdPermissionObserver(
    val kind: Int,
    val context: Context,
    val callback: Any?
) : LifecycleEventObserver {

    /**
     * Set on the first ON_PAUSE; the check runs only on a later ON_RESUME, so the resume right
     * after registration is ignored.
     */
    var resumed: Boolean = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                // Events from any owner other than the given activity are ignored.
                if (source === context) {
                    if (event === androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                        if (resumed) {
                            val pm = (context as FragmentActivity).packageManager
                            // Without the permission nothing is installed, but the observer is
                            // still removed.
                            if (pm.canRequestPackageInstalls()) {
                                AppHelper.installApk(context, callback as String)
                            }
                            (source as FragmentActivity).lifecycle.removeObserver(this)
                        }
                    } else if (event === androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
                        resumed = true
                    }
                }
            }
            else -> {
                val fragment = context as FragmentActivity
                if (source === fragment) {
                    if (!resumed && event === androidx.lifecycle.Lifecycle.Event.ON_PAUSE) {
                        resumed = true
                    } else if (resumed && event === androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                        val view = BaseApplication.appState
                        val app = AppUtils.getApplication()
                        val hasAllFiles = XXPermissions.isGranted(app, "android.permission.MANAGE_EXTERNAL_STORAGE")
                        // Either all-files access or video-read permission counts as allowed; only
                        // an allowed result is tracked as an event.
                        val allowed = hasAllFiles || XXPermissions.isGranted(app, "android.permission.READ_MEDIA_VIDEO")

                        val callbackFn = callback as MultiActionListener
                        if (allowed) {
                            EventReporter.trackEvent("HB_Perm_storage_enable", null)
                            callbackFn.invoke(true)
                        } else {
                            callbackFn.invoke(false)
                        }
                        fragment.lifecycle.removeObserver(this)
                    } else if (event === androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                        fragment.lifecycle.removeObserver(this)
                    }
                }
            }
        }
    }
}
