/*
 * Holds one observable integer count that starts at zero.
 */
package app.ui

import app.base.BaseViewModel
import app.widget.ObservableValue

class CountState : BaseViewModel() {
    var countState = ObservableValue(0)
}
