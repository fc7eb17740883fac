/*
 * Runs one action on a MeViewModel host, chosen by a numeric id. Every branch that needs a screen
 * goes through host.hostActivity and does nothing while it is null. Ids 2 to 4 only write 1 into
 * an observable on the host and leave the reaction to its observers. Dialogs are shown with
 * showSafely on the activity's supportFragmentManager.
 */
package app.home.background

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import app.background.EventReporter
import app.bookmark.DispatchLambda
import app.browser.ads.DefaultBrowserHelper
import app.browser.ads.MmkvStore
import app.browser.ads.SessionManager
import app.dialogs.ListFragment as DefaultAppsFragment
import app.dialogs.DefaultAppsFragment as DefaultBrowserDialog
import widget.IntentUtils
import com.tools.web.hi.browser.ui.account.LoginActivity
import com.tools.web.hi.browser.ui.feedback.FeedbackActivity
import com.tools.web.hi.browser.widget.HomeWidgetProvider
import login.LoginFragment

class MeActionCallback(
    private val host: MeViewModel,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        // Any id not listed, for example 8 or -1, falls to the else branch and opens
        // FeedbackActivity.
        when (actionId) {
            0 -> host.hostActivity?.let { activity ->
                if (SessionManager.apiType == 0) {
                    LoginFragment().showSafely(activity.supportFragmentManager)
                } else {
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
            1 -> host.hostActivity?.let { activity ->
                DefaultAppsFragment().apply {
                    // The picked item is forwarded through DispatchLambda with the host and code
                    // 20.
                    onItemSelected = { DispatchLambda(this@MeActionCallback.host, 20)(it) }
                }.showSafely(activity.supportFragmentManager)
            }
            2 -> host.tabCount.value = 1
            3 -> host.bookmarkCount.value = 1
            4 -> host.historyCount.value = 1
            5 -> host.hostActivity?.let { activity ->
                val fragmentManager = activity.supportFragmentManager
                // Nothing happens when the app is already the default browser.
                if (!DefaultBrowserHelper.isDefaultBrowser()) {
                    // Once the stored count reaches 3, the system default-app settings open
                    // directly. A count of 2 still shows the dialog.
                    if (MmkvStore.getLong("xchsretrwear", 0L) >= 3L) {
                        DefaultBrowserHelper.openDefaultSettings(activity)
                    } else {
                        // A failed cast or show is ignored, and the show event below is still
                        // tracked.
                        try {
                            (DefaultBrowserHelper.defaultDialog.value as DefaultBrowserDialog).showSafely(fragmentManager)
                        } catch (e: Throwable) {
                            // ignored
                        }
                        EventReporter.trackEvent("HB_Perm_default_show", null)
                    }
                }
            }
            6 -> {
                host.hostActivity?.let { activity ->
                    HomeFragment().apply { showSafely(activity.supportFragmentManager) }
                }
            }
            7 -> host.hostActivity?.let { activity ->
                try {
                    val manager = AppWidgetManager.getInstance(activity)
                    // Without pin support nothing happens. The callback intent and the options
                    // bundle both carry EXTRA_FROM set to "me".
                    if (manager.isRequestPinAppWidgetSupported) {
                        val provider = ComponentName(activity, HomeWidgetProvider::class.java)
                        val intent = Intent(activity, HomeWidgetProvider::class.java).apply {
                            action = "ACTION_WIDGET_ADDED"
                            putExtra("EXTRA_FROM", "me")
                        }
                        val sender = IntentUtils.createPending(activity, intent)
                        manager.requestPinAppWidget(provider, Bundle().apply {
                            putString("EXTRA_FROM", "me")
                        }, sender)
                    }
                } catch (e: Throwable) {
                    // Any error from the widget manager or from building the pending intent is
                    // printed and otherwise ignored.
                    e.printStackTrace()
                }
            }
            else -> host.hostActivity?.let { activity ->
                activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            }
        }
    }
}
