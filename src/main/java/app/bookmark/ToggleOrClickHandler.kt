package app.bookmark

import android.view.View

// Kind 0 flips the item's enabled state from a toggle; any other kind opens the item menu for a view.
class ToggleOrClickHandler(
    val owner: FileItemViewModel,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The enabled state is the inverse of the toggle: true disables the item and false
                // enables it.
                if (value as Boolean) {
                    owner.enabled.value = false
                }else {
                    owner.enabled.value = true
                }
            }
            else -> {
                // Any kind other than 0 expects a View here. Any other type throws
                // ClassCastException.
                val it = value as View
                owner.host.showItemMenu(it, owner.entity)
            }
        }
    }
}
