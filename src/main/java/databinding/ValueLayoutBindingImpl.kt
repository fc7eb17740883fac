package databinding

import android.widget.TextView

/** The binding of a layout with a number field bound both ways to [viewModel]. */
class ValueLayoutBindingImpl(@JvmField val valueView: TextView) {
    @JvmField
    var viewModel: FieldViewModel? = null
}
