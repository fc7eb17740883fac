package app.textfield

import android.view.View
import android.widget.EditText

/**
 * The clear-text end icon of a text field (Material keeps its own private): a click empties
 * [editText], then the icon's drawable state is refreshed.
 */
class ClearButtonHandler(@JvmField val editText: EditText?, private val icon: View) {

    /** Shows the icon only while there is text to clear. */
    fun refreshIconState() {
        icon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        icon.refreshDrawableState()
    }
}
