/*
 * Handles scrolling of the language list. While a scroll is in progress, a focused search input
 * loses the keyboard. Every scroll step's vertical delta is added to the activity's bannerMode.
 */
package app.translate

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchBarBinding as ActivityLanguageSelectBinding
import com.tools.web.hi.browser.ui.translate.LanguageSelectActivity

class LanguageScrollListener(val activity: LanguageSelectActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int)
    {
        super.onScrollStateChanged(recyclerView, state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            // Collapse search UI while scrolling
            val native = activity.binding!! as ActivityLanguageSelectBinding
            // Focus goes to historyLayout after the keyboard is hidden, so the input is no longer
            // focused and later scrolls skip this step.
            if (native.searchInput.isFocused()) {
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput((activity.binding!! as ActivityLanguageSelectBinding).searchInput)
                (activity.binding!! as ActivityLanguageSelectBinding).historyLayout.requestFocus()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val native = activity
        // bannerMode keeps a running sum of dy: deltas of 30 and then -10 raise it by 20 in total.
        native.bannerMode = native.bannerMode + dy
    }
}
