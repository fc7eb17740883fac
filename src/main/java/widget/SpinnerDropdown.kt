package widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ListAdapter
import androidx.appcompat.widget.ListPopupWindow

/**
 * The dropdown list of a [DropdownSpinner], shown under [anchorView]; [visibleRect] takes the
 * anchor's visible area when the list checks that it can still be seen.
 */
class SpinnerDropdown(context: Context, @JvmField val anchorView: View) {
    @JvmField
    val visibleRect = Rect()
    private val window = ListPopupWindow(context)

    init {
        window.anchorView = anchorView
        window.isModal = true
    }

    fun isShowing(): Boolean = window.isShowing

    /** The choices the list shows. */
    fun setAdapter(adapter: ListAdapter?) = window.setAdapter(adapter)

    /** The list takes the anchor's width, less its padding. */
    fun computeContentWidth() {
        window.width = anchorView.width - anchorView.paddingLeft - anchorView.paddingRight
    }

    fun show() = window.show()

    /** Shows the list with its rows laid out in the anchor's text direction and alignment. */
    fun show(textDirection: Int, textAlignment: Int) {
        window.show()
        window.listView?.let {
            it.textDirection = textDirection
            it.textAlignment = textAlignment
        }
    }

    fun dismiss() = window.dismiss()
}
