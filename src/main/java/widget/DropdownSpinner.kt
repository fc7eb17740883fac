package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text that opens its choices in a dropdown list, [popup] ([internalPopup] names the same list). */
class DropdownSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    @JvmField
    val popup = SpinnerDropdown(context, this)

    val internalPopup: SpinnerDropdown
        get() = popup
}
