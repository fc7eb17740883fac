package app.ui

import app.base.BindingState

/** A web store category's click: it becomes the selected category (the id all categories share). */
class CategoryCallbacks(private val state: CategoryState) {
    val onClick: () -> Unit = { state.durationState.value = state.categoryId }

    /** [onClick] as the command the category item's layout binds. */
    @JvmField
    val action = BindingState(0, onClick)
}
