package menu

import android.content.Context
import androidx.appcompat.widget.ListPopupWindow

/** The list window of a popup menu. */
class MenuListWindow(context: Context) : ListPopupWindow(context) {
    /** Whether the window takes all touches while showing. */
    val modal: Boolean
        get() = isModal
}
