/*
 * Callback for the Me screen that runs one of three actions, chosen by action, when it receives a
 * result of 1. Any other result, including null, does nothing. Action 0 shows an item list dialog,
 * action 1 opens the About screen, and every other value handles the privacy options.
 */
package app.home.background

import android.content.Intent
import app.background.EventReporter
import app.dialog.ItemListFragment
import app.dispatch.AdAnalyticsLogger
import app.sniff.MultiActionListener
import app.web2.MultiCallbackAdapter
import ads.mediation.AdEventFlags
import ads.mediation.AdEventLogger
import ads.mediation.AdEventType
import app.core.AccessManager as ConsentManager
import ads.mediation.TransBinding
import com.google.android.ump.UserMessagingPlatform
import com.tools.web.hi.browser.ui.about.AboutActivity
import com.tools.web.hi.browser.ui.home.MeActivity

class MeActivityAction(
    private val activity: MeActivity,
    private val action: Int
) : (Int?) -> Unit {

    override fun invoke(result: Int?) {
        when (action) {
            0 -> {
                if (result != 1) return
                val dialog = ItemListFragment()
                dialog.items = MultiActionListener(16, dialog, activity)
                val fm = activity.supportFragmentManager
                dialog.showSafely(fm)
            }
            1 -> {
                if (result != 1) return
                val intent = Intent(activity, AboutActivity::class.java)
                if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            else -> {
                if (result != 1) return
                val adapter = MultiCallbackAdapter(activity)
                val consentMgr = ConsentManager.getInstance(activity)
                val gdprRequired = consentMgr.isPrivacyFormRequired()
                // If the consent manager reports that no privacy form is required, the adapter
                // gets flag -305 and no form is shown. Otherwise the event is logged, and the
                // privacy options form is shown with TransBinding receiving its outcome.
                if (!gdprRequired) {
                    adapter.applyFlag(-305)
                } else {
                    // c7 is logged only while EVENT_C is off. The cast throws if the holder's
                    // value is not AdEventFlags.
                    if (!(AdEventLogger.configHolder.value as AdEventFlags).isEnabled(AdEventType.EVENT_C)) {
                        AdAnalyticsLogger.logEvent("c7", null)
                    }
                    EventReporter.trackEvent("HB_Gdpr_show", null)
                    ConsentManager.getInstance(activity)
                    val callback = TransBinding(activity, adapter)
                    UserMessagingPlatform.showPrivacyOptionsForm(activity, callback)
                }
            }
        }
    }
}
