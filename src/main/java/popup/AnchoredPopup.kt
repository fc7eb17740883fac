package popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow

/** A popup window shown under an anchor view, aligned with its left edge. */
open class AnchoredPopup(context: Context) : PopupWindow(context) {
    fun show(anchor: View) {
        PopupPositioner.showAt(this, anchor, 2, 3, 0)
    }
}
