package app.textfield

import android.widget.AutoCompleteTextView

/** The drop-down end icon of a text field (Material keeps its own private): a click opens or closes the list. */
class IconClickHandler(private val field: AutoCompleteTextView) {

    fun handleClick() {
        if (field.isPopupShowing) field.dismissDropDown() else field.showDropDown()
    }
}
