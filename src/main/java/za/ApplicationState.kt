package za

import app.base.BindingState
import app.base.BindingState2

/**
 * The tab switcher's callbacks: the header's two actions, the tab rows' click, select and close,
 * the mode switch, and what the list reports (a tab moved to the top, a row removed at a position,
 * the list left empty). Unset callbacks are skipped.
 */
class ApplicationState {
    var onFirstAction: BindingState? = null
    var onSecondAction: BindingState? = null
    var onItemClick: BindingState? = null
    var onItemSelect: BindingState? = null
    var onItemClose: BindingState? = null
    var onModeSwitch: BindingState2? = null
    /** A row tapped: its tab is now the first, which the open-the-page command the screen sets as [onItemClose] opens. */
    var onMoveToTop: (() -> Unit)? = { onItemClose?.execute() }
    /** A row closed at its tab index: the close command the screen sets as [onModeSwitch] closes that tab. */
    var onRemoved: ((Int) -> Unit)? = { index -> onModeSwitch?.invoke(index) }
    var onEmpty: (() -> Unit)? = null
}
