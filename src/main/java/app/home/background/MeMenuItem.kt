/*
 * State of one menu row: its owning HomeViewModel, its position and label, a visibility flag
 * starting true, and actions built from the row itself.
 */
package app.home.background

import app.base.BaseViewModel
import app.widget.ObservableValue

class MeMenuItem(
    var parent: HomeViewModel,
    var position: Int,
    var text: String,
) : BaseViewModel() {

    var visible = ObservableValue(true)

    val actionCallback = ControllerActions(this)
}
