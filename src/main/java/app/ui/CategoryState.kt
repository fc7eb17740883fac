package app.ui

import app.base.BaseViewModel
import app.widget.ObservableValue
import kotlin.random.Random

class CategoryState(
    var parent: WebStoreViewModel,
    var index: Int = 0,
    var categoryId: Long = 0,
    var categoryName: String = "",
    var subtitle: String? = null,
) : BaseViewModel() {
    /**
     * These pixel sizes are worked out once, when the state is created.
     */
    val padding = dpToPx(16).toInt()
    val paddingSmall = dpToPx(8).toInt()
    val paddingMedium = dpToPx(12).toInt()
    var durationState = ObservableValue(0L)
    /**
     * A value from 0 to 5 before dpToPx, picked once for each instance.
     */
    val spacing = Random.nextInt(6).dpToPx
    val expandedState = ObservableValue(false)
    /**
     * An empty name gives "", so substring(0, 1) never throws.
     */
    val initialState: ObservableValue<String> =
        ObservableValue(
            if (categoryName.isEmpty()) {
                ""
            } else {
                categoryName.substring(0, 1)
            },
        )
    val onToggle = ::toggleExpanded

    val callbacks = CategoryCallbacks(this)

    // The tab's click (ActionRunner kind 14) and its binding read these under the names below:
    // the selected id is the store's shared durationState.
    val id: Long get() = categoryId
    val title: String get() = categoryName
    val selectedId: ObservableValue<Long> get() = durationState
    /** The image shown while the tab's image loads: the item image placeholder the lists use. */
    val placeholder: Int get() = 2131232367

    /**
     * Sets the opposite of the argument, not of the current value.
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
        fun onCheckedChanged(state: CategoryState, checked: Boolean) = state.toggleExpanded(checked)
    }
}
