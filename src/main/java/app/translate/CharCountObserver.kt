/*
 * Watches the translation input text and caps it at 500 characters by writing the cut text back
 * into the input field. It then publishes a "count/500" label to the view model, with only the
 * count digits colored.
 */
package app.translate

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import app.text.StringHelper
import app.browser.ads.ToastHelper
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.TransActivity

class CharCountObserver(private val activity: TransActivity) : Observer<Any?> {
    /**
     * Time of the last limit toast, in wall-clock milliseconds. It starts at 0, so the first
     * overflow always shows the toast.
     */
    private var lastToastTime = 0L
    override fun onChanged(value: Any?) {
        val text = value as String
        val length = text.length
        var safeLength = length
        // Input is cut to 500 characters; the toast shows at most once every 5 seconds.
        if (text.length > 500) {
            safeLength = 500
            if (System.currentTimeMillis() - lastToastTime > 5000L) {
                lastToastTime = System.currentTimeMillis()
                ToastHelper.showToastRes(activity, R.string.txt_25438)
            }
            activity.binding.input.setText(text.subSequence(0, safeLength))
            // Moves the cursor to the end of the shortened text, at position 500.
            activity.binding.input.setSelection(safeLength)
        }
        val formatted = StringHelper.concat(safeLength, "/500")
        val span = SpannableString(formatted)
        // The color span covers only the digits of the count. For example, with 42 characters the
        // label is "42/500" and the span runs from 0 to 2.
        span.setSpan(ForegroundColorSpan(activity.getColor(R.color.colorTextClient5)), 0, safeLength.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        activity.viewModel.charCountText.k(span)
    }
}
