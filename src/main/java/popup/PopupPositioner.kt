package popup

import android.view.View
import android.widget.PopupWindow

/**
 * Shows a popup next to an anchor view. Vertical place: 1 above the anchor, 2 below it, else over
 * its centre; horizontal place: 3 aligned with the anchor's left edge, 4 with its right edge, else
 * centred on it. [offsetY] moves the popup down (negative: up).
 */
object PopupPositioner {
    @JvmStatic
    fun showAt(popup: PopupWindow, anchor: View, yPlace: Int, xPlace: Int, offsetY: Int) {
        val content = popup.contentView
        if (content != null && (popup.height < 0 || popup.width < 0)) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        val w = if (popup.width > 0) popup.width else content?.measuredWidth ?: 0
        val h = if (popup.height > 0) popup.height else content?.measuredHeight ?: 0
        val x = when (xPlace) {
            3 -> 0
            4 -> anchor.width - w
            else -> (anchor.width - w) / 2
        }
        // showAsDropDown places the popup below the anchor; y is measured from there.
        val y = when (yPlace) {
            1 -> -(anchor.height + h)
            2 -> 0
            else -> -(anchor.height + h) / 2
        }
        popup.showAsDropDown(anchor, x, y + offsetY)
    }
}
