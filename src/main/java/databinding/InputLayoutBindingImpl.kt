package databinding

import android.widget.TextView

/** The binding of a layout with an input field bound both ways to [viewModel]. */
class InputLayoutBindingImpl(@JvmField val inputView: TextView) {
    @JvmField
    var viewModel: FieldViewModel? = null
}
