package databinding

import android.widget.EditText

/** The binding of a layout with an edit field bound both ways to [viewModel]. */
class EditLayoutBindingImpl(@JvmField val editView: EditText) {
    @JvmField
    var viewModel: FieldViewModel? = null
}
