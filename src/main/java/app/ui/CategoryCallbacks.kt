package app.ui

/** A web store category's click: it becomes the selected category (the id all categories share). */
class CategoryCallbacks(private val state: CategoryState) {
    val onClick: () -> Unit = { state.durationState.value = state.categoryId }
}
