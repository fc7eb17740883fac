/*
 * Holds an observable mode value and a FocusGuideActions instance built with this view model.
 */
package app.focus

import app.base.BaseViewModel
import app.widget.ObservableValue

class ResultViewModel : BaseViewModel() {
    /**
     * mode starts at 0.
     */
    val mode = ObservableValue(0)
    val actions = FocusGuideActions(this)
}
