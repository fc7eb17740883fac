package app.ui

import app.base.BindingState

/** A web store category's click (ActionRunner kind 14): it becomes the selected category and the grid goes to its header. */
class CategoryCallbacks(private val state: CategoryState) {
    val onClick: () -> Unit = { app.translate.ActionRunner(state, 14).invoke() }

    /** [onClick] as the command the category item's layout binds. */
    @JvmField
    val action = BindingState(0, onClick)
}
