package databinding

import androidx.lifecycle.ViewModel
import app.widget.ObservableValue

/**
 * The view model of a layout that binds one field both ways: [getText] holds the text of an input
 * field, [getValue] the number of a value field; the layout's binding copies the field into them
 * as the user changes it.
 */
open class FieldViewModel : ViewModel() {
    private val text = ObservableValue<String>()
    private val value = ObservableValue<Int>()

    fun getText(): ObservableValue<String> = text

    /** The input's text under the name a dialog's binding reads it by. */
    val query: ObservableValue<String> get() = text

    fun getValue(): ObservableValue<Int> = value
}
