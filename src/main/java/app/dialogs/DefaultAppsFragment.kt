/*
 * Asks the user to make this app the default browser and closes itself once that is true.
 * initObservers caches whether the app already holds the role. The buttons go through
 * ViewClickAction: two of them call requestDefaultApp and the later button dismisses.
 * requestDefaultApp launches either the role request or the default apps settings screen for a
 * result, tagged with a request code. onFragmentResult and onResume both recheck
 * DefaultBrowserHelper.isDefaultBrowser, report the enable event and dismiss when it holds.
 */
package app.dialogs

import android.app.role.RoleManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.background.EventReporter
import app.base.BaseDialogFragment
import app.base.BaseViewModel
import app.base.DefaultViewModel
import app.browser.ads.DefaultBrowserHelper
import app.browser.ads.MmkvStore
import app.download.BrowserRoleUtils
import app.ui.binding.DialogDefaultAppsBinding
import androidx.viewbinding.ViewBinding
import app.util.ViewUtils

// Popup asking the user to make the app the default browser
class DefaultAppsFragment :
    BaseDialogFragment<DialogDefaultAppsBinding, DefaultViewModel>() {
    // Check if app is already default browser

    private var isDefaultApp: Boolean = false

    override fun createViewModel(): BaseViewModel {
        val provider = ViewModelProvider(
            viewModelStore, defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = DefaultViewModel::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass.java]
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ViewBinding =
        DialogDefaultAppsBinding.inflate(layoutInflater)

    override fun initObservers() {
        // Computes isDefaultApp once. With no activity attached, both branches end up false,
        // because the role manager or the package manager lookup is null.
        val activity = activity

        // Check if app is already default using proper RoleManager API
        isDefaultApp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager =
                activity?.getSystemService(RoleManager::class.java)
            // A device that does not offer the browser role counts as not default here.
            if (roleManager != null && BrowserRoleUtils.isBrowserRoleAvailable(roleManager)) {
                BrowserRoleUtils.isBrowserRoleHeld(roleManager)
            } else {
                false
            }
        } else {
            // For older versions, use the common approach to check default app
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
            val pm = activity?.packageManager
            // Resolves a plain web view intent. The app counts as default only when the resolved
            // activity belongs to this app's own package.
            val info = pm?.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            info != null && info.activityInfo.packageName == activity?.applicationContext?.packageName
        }
    }

    override fun bindViews() {
        ViewUtils.setOnClick(
            binding.llAll,
            ViewClickAction(
                fragment = this,
                kind = 0,
            )
        )
        ViewUtils.setOnClick(
            binding.btnSubmit,
            ViewClickAction(
                fragment = this,
                kind = 1,
            )
        )
        ViewUtils.setOnClick(
            binding.tvLater,
            ViewClickAction(
                fragment = this,
                kind = 2,
            )
        )
    }

    // Handle result from default browser selection
    override fun onFragmentResult(requestCode: Int, resultCode: Int) {
        val activity = activity ?: return

        // A result that DefaultBrowserHelper.handleRoleResult consumes ends handling here, before
        // any default check.
        if (DefaultBrowserHelper.handleRoleResult(activity, requestCode, resultCode)) return

        if (DefaultBrowserHelper.isDefaultBrowser()) {
            EventReporter.trackEventWithArg("HB_Perm_default_enable", "popup")
            dismissAllowingStateLoss()
            return
        }

        val context = requireContext()
        if (!DefaultBrowserHelper.isDefaultBrowser()) {
            // Reads a stored counter that is 0 when absent. A still-declined result opens the
            // default app settings only when the counter is 3 or more; at 2 nothing further
            // happens and the dialog stays up.
            val count: Long = MmkvStore.getLong("xchsretrwear", 0)
            if (count >= 3) {
                DefaultBrowserHelper.openDefaultAppSettings(context)
            }
        }
    }

    fun requestDefaultApp() {
        val activity = activity ?: return

        // isDefaultApp is the value cached by initObservers, and on Q and above the role is also
        // checked live. Before Q the settings screen is launched under the role request code, and
        // no request time is recorded.
        if (!isDefaultApp) {
            // Launch appropriate intent based on Android version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager =
                    activity.getSystemService(RoleManager::class.java)

                if (BrowserRoleUtils.isBrowserRoleAvailable(roleManager)) {
                    if (!BrowserRoleUtils.isBrowserRoleHeld(roleManager)) {
                        // Records the request time under the same code that the launch below uses.
                        DefaultBrowserHelper.recordRoleRequestTime(REQUEST_CODE_BROWSER_ROLE)
                        @Suppress("DEPRECATION")
                        startActivityForResult(
                            BrowserRoleUtils.createBrowserRoleIntent(roleManager),
                            REQUEST_CODE_BROWSER_ROLE
                        )
                    } else {
                        // The role is already held even though the cached flag said otherwise, so
                        // the settings screen opens instead of a role request.
                        openDefaultAppsSettings()
                    }
                } else {
                    // Role not available, open settings directly
                    openDefaultAppsSettings()
                }
            } else {
                // For older versions
                @Suppress("DEPRECATION")
                startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS),
                    REQUEST_CODE_BROWSER_ROLE
                )
            }
        } else {
            // Already default, open settings
            openDefaultAppsSettings()
        }
    }

    fun openDefaultAppsSettings() {
        // Each settings launch made through here first records its time under the settings code.
        DefaultBrowserHelper.recordRoleRequestTime(REQUEST_CODE_DEFAULT_SETTINGS)
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS),
            REQUEST_CODE_DEFAULT_SETTINGS
        )
    }

    // Handle resume to check if user has completed the default app setting
    override fun onResume() {
        super.onResume()

        // Check if the user just returned and if app is now set as default
        if (!isAdded) return

        // Rechecks on every resume, including a return from a launched screen, so the dialog
        // closes as soon as the app is default. The isAdded guard keeps a detached fragment from
        // being dismissed.
        if (DefaultBrowserHelper.isDefaultBrowser()) {
            // Track event and dismiss if set as default
            EventReporter.trackEventWithArg("HB_Perm_default_enable", "popup")
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Distinct codes tell the role request apart from the settings screen when results and
         * recorded times come back.
         */
        private const val REQUEST_CODE_BROWSER_ROLE =
            100
        private const val REQUEST_CODE_DEFAULT_SETTINGS =
            70
    }
}
