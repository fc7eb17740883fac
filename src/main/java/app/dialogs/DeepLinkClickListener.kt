/*
 * Forwards any click, whichever view was tapped, to DeepLinkDialogFragment.handleDeepLinkClick.
 */
package app.dialogs

import android.view.View

class DeepLinkClickListener(
	private val owner: DeepLinkDialogFragment,
	private val index: Int,
): (View) -> Unit {
	override fun invoke(view: View) {
		owner.handleDeepLinkClick()
	}
}
