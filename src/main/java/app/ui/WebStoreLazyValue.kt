/*
 * Supplies, on each call, one of two values for the web store screen, chosen by caseIndex: a
 * boolean launch extra from the activity's intent, or the website list's measured height.
 */
package app.ui

import com.tools.web.hi.browser.ui.webstore.WebStoreActivity

internal class WebStoreLazyValue(
    private val activity: WebStoreActivity,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> activity.intent.getBooleanExtra("ikladijoiajawsdaaebkuc", false)
        else -> {
            // Falls back to 100 when the list cannot be measured.
            var height = 100
            try {
                // Before the list is laid out its height reads 0, not 100.
                height = activity.binding!!.websiteRecyclerView.height
            } catch (e: Exception) {
            }
            height
        }
    }
}
