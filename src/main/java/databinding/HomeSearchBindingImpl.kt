package databinding

import android.view.View
import androidx.lifecycle.ViewModel
import app.widget.ObservableValue

/** The binding of a search bar whose input's focus is bound to [viewModel]. */
class HomeSearchBindingImpl(@JvmField val searchInput: View) {
    @JvmField
    var viewModel: SearchFocusViewModel? = null
}

/** The view model of a search bar: whether its input has focus, copied in by the binding. */
open class SearchFocusViewModel : ViewModel() {
    val searchFocused = ObservableValue(false)
}
