package app.browser.ads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import app.dialogs.DefaultAppsFragment
import app.util2.AppUtils

/**
 * Asking to become the default browser: the system role request (request code 100) or the
 * default-apps settings page (70). A role request that comes back at once was refused without a
 * dialog; such refusals are counted under "xchsretrwear", and from three on the settings page is
 * used instead.
 */
object DefaultBrowserHelper {
    const val REQUEST_ROLE = 100
    const val REQUEST_SETTINGS = 70
    private const val KEY_REFUSALS = "xchsretrwear"
    private const val KEY_PROMPT_TIME = "KEY_DEFAULT_BROWSER_PROMPT_TIME"

    /** A role answer faster than this came without the system dialog. */
    private const val INSTANT_ANSWER_MS = 500L

    private val requestTimes = HashMap<Int, Long>()

    /** The prompt dialog, made once. */
    @JvmStatic
    val defaultDialog: Lazy<DefaultAppsFragment> = lazy { DefaultAppsFragment() }

    @JvmStatic
    fun isRoleRequestCode(requestCode: Int): Boolean =
        requestCode == REQUEST_ROLE || requestCode == REQUEST_SETTINGS

    /** Whether web links open in this app by default. */
    @JvmStatic
    fun isDefaultBrowser(): Boolean {
        val context = AppUtils.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return info?.activityInfo?.packageName == context.packageName
    }

    /** Remembers when a request with [requestCode] was started. */
    @JvmStatic
    fun recordRoleRequestTime(requestCode: Int) {
        requestTimes[requestCode] = SystemClock.elapsedRealtime()
    }

    /**
     * Looks at the answer to a role request. An instant refusal is counted; from the third on the
     * settings page opens instead, and true says the answer was dealt with here.
     */
    @JvmStatic
    fun handleRoleResult(activity: Activity, requestCode: Int, resultCode: Int): Boolean {
        if (requestCode != REQUEST_ROLE || resultCode == Activity.RESULT_OK || isDefaultBrowser()) return false
        val startedAt = requestTimes.remove(requestCode) ?: return false
        if (SystemClock.elapsedRealtime() - startedAt >= INSTANT_ANSWER_MS) return false
        val refusals = MmkvStore.getLong(KEY_REFUSALS, 0L) + 1
        MmkvStore.put(refusals, KEY_REFUSALS)
        if (refusals < 3) return false
        openDefaultSettings(activity)
        return true
    }

    /** Opens the default-apps settings page for a result. */
    @JvmStatic
    fun openDefaultSettings(activity: Activity) {
        recordRoleRequestTime(REQUEST_SETTINGS)
        try {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS), REQUEST_SETTINGS)
        } catch (e: ActivityNotFoundException) {
            openAppDetails(activity)
        }
    }

    /** Opens the default-apps settings page. */
    @JvmStatic
    fun openDefaultAppSettings(context: Context) {
        if (context is Activity) {
            openDefaultSettings(context)
            return
        }
        try {
            context.startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            openAppDetails(context)
        }
    }

    private fun openAppDetails(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }

    /**
     * Shows the prompt to become the default browser, at most once a day unless [force]d, and
     * never while the app already is the default. True when it was shown.
     */
    @JvmStatic
    fun showRolePrompt(force: Boolean, manager: FragmentManager?): Boolean {
        if (manager == null || manager.isStateSaved || isDefaultBrowser()) return false
        val now = System.currentTimeMillis()
        if (!force && now - MmkvStore.getLong(KEY_PROMPT_TIME, 0L) < 24 * 60 * 60 * 1000L) return false
        val dialog = defaultDialog.value
        if (dialog.isAdded) return false
        MmkvStore.put(now, KEY_PROMPT_TIME)
        dialog.showSafely(manager)
        return true
    }

    @JvmStatic
    fun tryShowSystemRoleDialog(force: Boolean, manager: FragmentManager?): Boolean =
        showRolePrompt(force, manager)
}
