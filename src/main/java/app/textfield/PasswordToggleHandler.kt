package app.textfield

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

/**
 * The password-toggle end icon of a text field (Material keeps its own private): a click shows or
 * masks [textView]'s text; the icon is checked while the text shows.
 */
class PasswordToggleHandler(@JvmField val textView: EditText, private val icon: View) {

    fun refreshIconState() {
        icon.isActivated = textView.transformationMethod !is PasswordTransformationMethod
        icon.refreshDrawableState()
    }
}
