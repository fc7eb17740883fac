package app.data

/** An item of a list that holds several kinds of rows; [getViewType] picks the row layout. */
interface ListEntry {
    fun getViewType(): Int = 0
}
