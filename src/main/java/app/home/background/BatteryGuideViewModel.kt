/*
 * Builds the battery-guide title once, in the constructor, and logs a show event. The tip string
 * is substituted into a format string and then searched for in the result. If it is found, that
 * range is made bold and coloured; otherwise the plain formatted text is used.
 */
package app.home.background

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.MutableLiveData
import app.background.EventReporter
import app.base.BaseViewModel
import androidx.core.content.ContextCompat as ContextColor
import app.util2.AppUtils
import app.widget.ObservableValue
import com.tools.web.hi.browser.R

class BatteryGuideViewModel : BaseViewModel() {

    val title: ObservableValue<CharSequence> = ObservableValue<CharSequence>("")
    val loading = MutableLiveData<Any?>()
    val result = MutableLiveData<Any?>()

    init {
        EventReporter.trackEvent("HB_Battery_guide_show", null)

        val context = AppUtils.getContext()

        val target = context.getString(R.string.tip)
        val firstText = context.getString(R.string.output, target)
        val spannable = SpannableString(firstText)

        // indexOf finds only the first occurrence. For a target of length 3 found at index 10,
        // both spans cover 10 up to 13, with the end excluded.
        val startIndex = firstText.indexOf(target)

        if (startIndex != -1) {
            val endIndex = startIndex + target.length
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val color = ContextColor.getColor(context, R.color.space3)
            spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            title.value = spannable
        } else {
            title.value = firstText
        }
    }

    /**
     * Declared after the init block, so it is created only after the title has been built.
     */
    val guideAction = ControllerRunnable()
}
