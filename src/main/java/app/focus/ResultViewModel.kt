package app.focus

import app.base.BaseViewModel
import app.widget.ObservableValue

class ResultViewModel : BaseViewModel() {
    /**
     * pageState starts at 0.
     */
    val pageState = ObservableValue(0)
    val actions = FocusGuideActions(this)
}
