/*
 * View state for one web-store entry: its initial, pressed and checked flags, and its click
 * callbacks. CategoryAction posts checkedState after adding or removing the shortcut.
 */
package app.ui

import app.base.BaseViewModel
import app.data.NavigationEntity
import app.widget.ObservableValue
import kotlin.random.Random

class ItemState(var parent: WebStoreViewModel, var item: NavigationEntity) : BaseViewModel() {

    var position = dpToPx(10).toInt()
    var selected = false
    val spacing = Random.nextInt(6).dpToPx
    val pressedState = ObservableValue(false)
    val initialState: ObservableValue<String?> =
        ObservableValue(if (item.name.isNullOrEmpty()) "" else item.name?.substring(0, 1))
    val onToggle = ::togglePressed

    val checkedState = ObservableValue(false)

    val callbacks = ItemCallbacks(this)

    /**
     * Stores the opposite of the argument.
     */
    private fun togglePressed(pressed: Boolean) {
        if (pressed) {
            pressedState.value = false
        } else {
            pressedState.value = true
        }
    }
}
