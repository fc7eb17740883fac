package app.list

/** An item that chooses the row layout (view type) it is shown with. */
interface ItemContent {

    fun getViewType(): Int
}
