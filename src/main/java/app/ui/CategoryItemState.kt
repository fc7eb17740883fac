/*
 * View state for a category header: a random spacing, an expanded flag, and the first letter of
 * the name as an initial.
 */
package app.ui

import app.base.BaseViewModel
import app.widget.ObservableValue
import kotlin.random.Random

class CategoryItemState(
    var categoryId: Long,
    var categoryName: String = "",
    var iconUrl: String = "",
) : BaseViewModel() {
    val spacing = Random.nextInt(6).dpToPx
    val expandedState = ObservableValue(false)
    val initialState: ObservableValue<String> =
        ObservableValue(
            if (categoryName.isEmpty()) {
                ""
            } else {
                // Computed once at construction, so later changes to categoryName do not update
                // it.
                categoryName.substring(0, 1)
            },
        )
    val onToggle = ::toggleExpanded

    /** The header's category id, as a tab's click (ActionRunner kind 14) matches it. */
    val id: Long get() = categoryId

    /**
     * Sets the flag to the opposite of the argument: passing true stores false.
     */
    private fun toggleExpanded(expanded: Boolean) {
        if (expanded) {
            expandedState.value = false
        } else {
            expandedState.value = true
        }
    }

    companion object {
        @JvmStatic
        fun onCheckedChanged(state: CategoryItemState, checked: Boolean) = state.toggleExpanded(checked)
    }
}
