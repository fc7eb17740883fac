/*
 * Holds the feedback sheet's state: a prompt text styled at construction, a badge counter and a
 * navigation action set. It also sends a URL or message as feedback. submitFeedback drops null or
 * empty input; anything else launches SubmitFeedbackJob on AppScope, which sends it to the
 * error-URL endpoint on the IO dispatcher and swallows any error from the request flow.
 */
package app.home.background

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.base.BaseViewModel
import app.browser.ads.AppScope
import androidx.core.content.ContextCompat as ContextColor
import app.util2.AppUtils
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel() {

    val text: ObservableValue<CharSequence> = ObservableValue<CharSequence>(
        "").apply {
        val context = AppUtils.getContext()
        val firstText = context.getString(R.string.profile, context.getString(R.string.tip))
        val spannable = SpannableString(firstText)

        // The styled range is wherever the R.string.maps text appears, and this need not be the
        // R.string.tip argument substituted above. When the maps text is absent, the unstyled text
        // is used.
        val target = context.getString(R.string.maps)
        val startIndex = firstText.indexOf(target)

        if (startIndex != -1) {
            val endIndex = startIndex + target.length
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val color = ContextColor.getColor(context, R.color.font0)

            spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            value = spannable
        } else {
            value = firstText
        }
    }
    val badgeCount = ObservableValue(0)
    val inputHandler = NavigationActionSet(this)

    /** Reports the page at [url] as not working (the page feedback row). */
    fun handleUrl(url: String) = submitFeedback(url)

    fun submitFeedback(message: String?) {
        // A message made only of spaces is not empty, so it is still sent.
        if (!message.isNullOrEmpty()) {
            AppScope.launch(block = SubmitFeedbackJob(message))
        }
    }
}
