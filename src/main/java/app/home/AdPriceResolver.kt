package app.home

import app.base.BindingState
import app.base.BindingState2

/**
 * The commands of a home shortcut tile: a click opens it, a long press switches editing on or off,
 * and the corner mark asks to delete it.
 */
class AdPriceResolver(owner: EntryViewModel) {
    @JvmField
    val click = BindingState2(0, ClickAction(owner, 1))

    @JvmField
    val longClick = BindingState(0, ClickAction(owner, 2))

    @JvmField
    val indicatorClick = BindingState2(0, ClickAction(owner, 3))
}
