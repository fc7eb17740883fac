/*
 * Holds an observable count starting at 0 and a FocusGuideBindings bound to this model.
 */
package app.focus

import app.base.BaseViewModel
import app.widget.ObservableValue

class FocusCountViewModel : BaseViewModel() {
    val countState = ObservableValue(0)
    val controller = FocusGuideBindings(this)
}
