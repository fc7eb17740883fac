/*
 * Click listener whose fixed mode picks the action: 0 goes back, 1 shows the adLazy dialog, 2
 * calls handleBack, and any other value loads content.
 */
package app.news

import android.view.View
import com.tools.web.hi.browser.ui.news.NewsDetailActivity

class NewsDetailClickHandler(
    private val activity: NewsDetailActivity,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> activity.onBackPressed()
            1 -> activity.adLazy.value.showSafely(activity.supportFragmentManager)
            2 -> activity.handleBack()
            else -> activity.loadContent()
        }
    }
}
