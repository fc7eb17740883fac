/*
 * Handles the back key on the edit dialog so that, while the soft keyboard is open, back closes
 * only the keyboard and the dialog stays. It detects the keyboard from the gap between the decor
 * view's bottom and its visible frame. That gap is compared with a resting inset stored in
 * AdAnalyticsLogger.baseInset, which persists between calls.
 */
package app.download

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import app.dispatch.AdAnalyticsLogger
import app.AppUtils
import app.util.ViewUtils

class KeyboardDismissListener(val owner: EditTextDialogFragment) : DialogInterface.OnKeyListener {
    override fun onKey(p0: DialogInterface, p1: Int, p2: KeyEvent?): Boolean {
        // Only the release of back is handled here; presses and other keys return false and get
        // default handling.
        if (p1 == KeyEvent.KEYCODE_BACK && p2 != null && p2.action == KeyEvent.ACTION_UP) {
            // With no host activity, default handling runs.
            val activity: Activity = owner.activity ?: return false
            val diff = activity.window.decorView.bottom
            val rect = Rect().also(activity.window.decorView::getWindowVisibleDisplayFrame)
            // Example: decor bottom 2400 and visible bottom 1500 give 900, which is above a
            // system-bar total of 200. With a stored resting inset of 150, the keyboard height is
            // 750, so the keyboard is closed.
            val height = diff - rect.bottom
            val max = ViewUtils.getStatusBarHeight() + AppUtils.getNavigationBarHeight()
            // Insets up to the system bars are remembered as the resting inset; anything above it is the keyboard.
            val calculated: Int
            if (height <= max) {
                AdAnalyticsLogger.baseInset = height
                calculated = 0
            } else {
                calculated = height - AdAnalyticsLogger.baseInset
            }
            if (calculated > 0) {
                val context = owner.requireBinding().searchInput.context
                val etEdit = owner.requireBinding().searchInput
                try {
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).let {
                        etEdit.requestFocus()
                        it.hideSoftInputFromWindow(etEdit.windowToken, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returning true consumes this back press, so the dialog is not dismissed by it.
                return true
            }
        }
        return false
    }
}
