/*
 * Maps DefaultAppsFragment taps by kind: 0 and 1 call requestDefaultApp, and any other kind
 * dismisses the dialog.
 */
package app.dialogs

import android.view.View

internal class ViewClickAction(
    private val fragment: DefaultAppsFragment,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> fragment.requestDefaultApp()
            1 -> fragment.requestDefaultApp()
            else -> fragment.dismissAllowingStateLoss()
        }
    }
}
