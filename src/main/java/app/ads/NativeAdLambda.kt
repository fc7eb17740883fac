package app.ads

import android.view.View
import app.ads2.AdListener2

/**
 * The listener a list row hands to its native ad show, chosen by [kind]: 15, the history detail
 * row, hides its ad slot [target] when no ad could be shown.
 */
class NativeAdLambda(private val target: Any, private val kind: Int) : AdListener2 {

    override fun onAdClose() = update(true)

    override fun onAdNotShown() = update(false)

    private fun update(shown: Boolean) {
        when (kind) {
            15 -> if (!shown) (target as View).visibility = View.GONE
        }
    }
}
