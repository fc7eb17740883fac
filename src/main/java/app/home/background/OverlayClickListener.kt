/*
 * Click handler for the guide overlay. For either value it hides the overlay's root view and then
 * calls checkOnce, so the mask and the action button both close the guide the same way.
 */
package app.home.background

import android.view.View
import home.feed.ExpandAppBarAction
import app.ui.binding.OverlayGuideBindingBase

class OverlayClickListener(
    private val binding: OverlayGuideBindingBase,
    private val checkOnce: ExpandAppBarAction,
    private val value: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (value) {
            0 -> {
                val view = p1 as View

                val root = binding.root
                root.visibility = View.GONE

                checkOnce()
            }

            else -> {
                val view = p1 as View

                val root = binding.root
                root.visibility = View.GONE

                checkOnce()
            }
        }
    }

}
