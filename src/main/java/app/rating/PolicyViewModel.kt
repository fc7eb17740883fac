/*
 * Holds the text state for a policy screen: a version label, a flag for a new-feature marker, and
 * one line in which two labels become colored, clickable links. The init block builds that line
 * once from app resources and publishes it through policyText. The companion's two static entries
 * start InitWebViewActivity with a privacy or terms page URL as an extra.
 */
package app.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import app.base.BaseViewModel
import app.browser.ads.MmkvStore
import app.listener.LinkClickListener
import app.widget.ObservableValue
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.init.InitWebViewActivity

@StabilityInferred(parameters = 0)
class PolicyViewModel : BaseViewModel() {
    val versionLabel = ObservableValue("v1.5.7")
    val policyText = ObservableValue<SpannableString>()
    /**
     * Assigned once in init from a stored number compared against a fixed threshold.
     */
    val showNewFeature: ObservableValue<Boolean>

    companion object {
        @JvmStatic
        fun openPrivacy(context: Context, view: View) {
            launchPrivacyPage(context, view)
        }

        @JvmStatic
        fun openTerms(context: Context, view: View) {
            launchTermsPage(context, view)
        }

        private fun launchPrivacyPage(context: Context, view: View) {
            val intent = Intent(context, InitWebViewActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // without it startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("intent_welcome_url", "https://docs.example/privacy-policy.html")
            intent.putExtra("intent_welcome_to_main", false)
            context.startActivity(intent)
        }

        private fun launchTermsPage(context: Context, view: View) {
            val intent = Intent(context, InitWebViewActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("intent_welcome_url", "https://docs.example/terms-service.html")
            intent.putExtra("intent_welcome_to_main", false)
            context.startActivity(intent)
        }
    }

    init {
        // This is true only when the stored long is strictly greater than the threshold. A missing
        // key reads as 0, so the flag starts out false.
        showNewFeature = ObservableValue(10105007L < MmkvStore.getLong("zsfrertsrh", 0L))

        val appContext = AppUtils.getAppContext()
        val policyLabel = appContext.getString(R.string.discover_translate)
        val privacyLabel = appContext.getString(R.string.privacy_policy_label)
        val termsLabel = appContext.getString(R.string.report_title_about)
        // Joins three labels with single spaces. Only the first and the third get spans; the
        // middle label stays plain text.
        val clickableText = "$policyLabel $privacyLabel $termsLabel"
        val spannable = SpannableString(clickableText)

        // The text begins with policyLabel, so this finds 0 and the span covers 0 until
        // policyLabel.length. A result of -1 leaves the text unstyled.
        val privacyStart = clickableText.indexOf(policyLabel)
        if (privacyStart != -1) {
            val start = privacyStart
            val end = privacyStart + policyLabel.length
            val color = ContextCompat.getColor(appContext, R.color.lights)
            // Both spans share one range. The color span tints it, and ClickableLinkSpan's empty
            // updateDrawState adds no underline or link color, so the tint is the only visible
            // cue.
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val listener: View.OnClickListener = LinkClickListener(appContext, 1)
            spannable.setSpan(ClickableLinkSpan(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // indexOf finds the first occurrence. With the labels "A", "B" and "C" the text is "A B
        // C", so termsLabel is found at 4 and its spans cover 4 to 5.
        val privacyEnd = clickableText.indexOf(termsLabel)
        if (privacyEnd != -1) {
            val start = privacyEnd
            val end = privacyEnd + termsLabel.length
            val color = ContextCompat.getColor(appContext, R.color.lights)
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // This uses the same setup as the first link, except that LinkClickListener receives 2
            // instead of 1.
            val listener: View.OnClickListener = LinkClickListener(appContext, 2)
            spannable.setSpan(ClickableLinkSpan(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The text is published only after both spans are attached, so observers receive the
        // finished text.
        policyText.set(spannable)
    }
}
